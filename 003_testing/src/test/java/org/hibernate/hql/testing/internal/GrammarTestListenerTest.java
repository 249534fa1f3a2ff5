/*
 * Parses a small grammar test text with the generated GrammarTestLexer and GrammarTestParser,
 * walks the tree with a listener that records each callback, and checks that there are no syntax
 * errors and that the callbacks arrive in the exact expected order.
 */
package org.hibernate.hql.testing.internal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

public class GrammarTestListenerTest {

	@Test
	public void walkSeesEveryPartOfTheFile() {
		// A grammar header, a package header, and one rule with two statements that share an OK
		// result and a third statement with an expected tree.
		String file = "grammar Calc;\n@header { package org.example.calc; }\nexpr: \"1\" \"2\" OK\n  \"1+\" -> (expr 1 +)\n";
		GrammarTestParser parser = new GrammarTestParser( new CommonTokenStream( new GrammarTestLexer( CharStreams.fromString( file ) ) ) );
		List<String> seen = new ArrayList<>();
		ParseTreeWalker.DEFAULT.walk( new GrammarTestBaseListener() {
			@Override public void enterGrammarTest(GrammarTestParser.GrammarTestContext ctx) { seen.add( "grammar " + ctx.ID() ); }
			@Override public void exitPakkage(GrammarTestParser.PakkageContext ctx) { seen.add( "package " + ctx.ID() ); }
			@Override public void enterTestGroup(GrammarTestParser.TestGroupContext ctx) { seen.add( "rule " + ctx.ID() ); }
			@Override public void enterStatement(GrammarTestParser.StatementContext ctx) { seen.add( ctx.getText() ); }
			@Override public void exitTestResult(GrammarTestParser.TestResultContext ctx) { seen.add( "result " + ctx.getChild( 0 ) ); }
			@Override public void enterExpectedAst(GrammarTestParser.ExpectedAstContext ctx) { seen.add( "tree " + ctx.getChildCount() ); }
		}, parser.test() );
		assertEquals( 0, parser.getNumberOfSyntaxErrors() );
		// Both statements are entered before result OK is recorded, because that is added on exit
		// of the test result; the package entry prints as a list because ctx.ID() gives all of its
		// ID tokens.
		assertEquals( "[grammar Calc, package [org, example, calc], rule expr, \"1\", \"2\", result OK, \"1+\", tree 5, result ->]",
				seen.toString() );
	}
}
