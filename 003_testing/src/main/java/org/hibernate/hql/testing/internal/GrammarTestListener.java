/*
 * Callback contract for walking a parse tree of the grammar-test language: each of its rules, from
 * the whole test down to statement, header, package, sub-group, result and expected AST, has one
 * enter and one exit method taking that rule's context node.
 */
package org.hibernate.hql.testing.internal;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface GrammarTestListener extends ParseTreeListener {
/**
 * Enter fires before a node's children are walked and exit after them, so the calls nest like the
 * tree.
 */
void enterTest(GrammarTestParser.TestContext ctx);
void exitTest(GrammarTestParser.TestContext ctx);
void enterGrammarTest(GrammarTestParser.GrammarTestContext ctx);
void exitGrammarTest(GrammarTestParser.GrammarTestContext ctx);
void enterTestGroup(GrammarTestParser.TestGroupContext ctx);
void exitTestGroup(GrammarTestParser.TestGroupContext ctx);
void enterStatement(GrammarTestParser.StatementContext ctx);
void exitStatement(GrammarTestParser.StatementContext ctx);
void enterHeader(GrammarTestParser.HeaderContext ctx);
void exitHeader(GrammarTestParser.HeaderContext ctx);
void enterPakkage(GrammarTestParser.PakkageContext ctx);
void exitPakkage(GrammarTestParser.PakkageContext ctx);
void enterTestSubGroup(GrammarTestParser.TestSubGroupContext ctx);
void exitTestSubGroup(GrammarTestParser.TestSubGroupContext ctx);
void enterTestResult(GrammarTestParser.TestResultContext ctx);
void exitTestResult(GrammarTestParser.TestResultContext ctx);
void enterExpectedAst(GrammarTestParser.ExpectedAstContext ctx);
void exitExpectedAst(GrammarTestParser.ExpectedAstContext ctx);
}
