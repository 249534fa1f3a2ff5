/*
 * Gives every callback of the grammar-test listener an empty body, so a subclass walked over a
 * parsed test file overrides only the rules it needs and inherits no-ops for the rest. The
 * rule-specific methods and the generic every-rule, terminal and error-node hooks all do nothing
 * here.
 */
package org.hibernate.hql.testing.internal;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class GrammarTestBaseListener implements GrammarTestListener {
@Override public void enterTest(GrammarTestParser.TestContext ctx) { }
@Override public void exitTest(GrammarTestParser.TestContext ctx) { }
@Override public void enterGrammarTest(GrammarTestParser.GrammarTestContext ctx) { }
@Override public void exitGrammarTest(GrammarTestParser.GrammarTestContext ctx) { }
@Override public void enterTestGroup(GrammarTestParser.TestGroupContext ctx) { }
@Override public void exitTestGroup(GrammarTestParser.TestGroupContext ctx) { }
@Override public void enterStatement(GrammarTestParser.StatementContext ctx) { }
@Override public void exitStatement(GrammarTestParser.StatementContext ctx) { }
@Override public void enterHeader(GrammarTestParser.HeaderContext ctx) { }
@Override public void exitHeader(GrammarTestParser.HeaderContext ctx) { }
@Override public void enterPakkage(GrammarTestParser.PakkageContext ctx) { }
@Override public void exitPakkage(GrammarTestParser.PakkageContext ctx) { }
@Override public void enterTestSubGroup(GrammarTestParser.TestSubGroupContext ctx) { }
@Override public void exitTestSubGroup(GrammarTestParser.TestSubGroupContext ctx) { }
@Override public void enterTestResult(GrammarTestParser.TestResultContext ctx) { }
@Override public void exitTestResult(GrammarTestParser.TestResultContext ctx) { }
@Override public void enterExpectedAst(GrammarTestParser.ExpectedAstContext ctx) { }
@Override public void exitExpectedAst(GrammarTestParser.ExpectedAstContext ctx) { }

/**
 * ANTLR's ParseTreeWalker calls this before the rule-specific enter method on each rule node, and
 * exitEveryRule after the specific exit, so an override here sees every node whatever its rule.
 */
@Override public void enterEveryRule(ParserRuleContext ctx) { }
@Override public void exitEveryRule(ParserRuleContext ctx) { }
/**
 * Called for each token leaf; nodes for tokens the parser could not match go to visitErrorNode
 * instead.
 */
@Override public void visitTerminal(TerminalNode node) { }
@Override public void visitErrorNode(ErrorNode node) { }
}
