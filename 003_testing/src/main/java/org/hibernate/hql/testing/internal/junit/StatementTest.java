/*
 * Runs one statement against its rule with the grammar's own lexer and parser, found by
 * reflection, and turns the outcome into JUnit notifications. check collects syntax errors instead
 * of throwing. It adds errors of its own when a lexer rule does not yield exactly one token of
 * that rule's type, or when a parser rule leaves input unread. The error list is then held against
 * the expected outcome, and a given expected tree is compared with the parsed one after both are
 * normalized.
 */
package org.hibernate.hql.testing.internal.junit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ParseTree;
import org.hibernate.hql.testing.internal.model.RuleType;
import org.junit.Assert;
import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;

/**
 * One statement of a grammar-test file, run against its rule and checked against the expected
 * result: accepted, rejected, or accepted with the given tree.
 */
public class StatementTest implements GrammarRuleTest {

	private final Description description;
	private final String statement;
	private final boolean expectSuccess;
	private final String expectedTree;

	public StatementTest(Description description, String statement, boolean expectSuccess, String expectedTree) {
		this.description = description;
		this.statement = statement;
		this.expectSuccess = expectSuccess;
		this.expectedTree = expectedTree;
	}

	@Override
	public Description getDescription() {
		return description;
	}

	@Override
	public void run(GrammarRuleStatements rule, final RunNotifier notifier) {
		// Started, then a failure if any, then finished in every case.
		notifier.fireTestStarted( description );
		try {
			check( rule );
		}
		catch (Throwable e) {
			notifier.fireTestFailure( new Failure( description, e ) );
		}
		finally {
			notifier.fireTestFinished( description );
		}
	}

	private void check(GrammarRuleStatements rule) throws Exception {
		List<String> errors = new ArrayList<>();
		// Errors are collected rather than thrown, so the lexer and parser carry on and the
		// failure message lists every error.
		BaseErrorListener collector = new BaseErrorListener() {
			@Override
			public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
					int charPositionInLine, String msg, RecognitionException e) {
				errors.add( line + ":" + charPositionInLine + " " + msg );
			}
		};
		Lexer lexer = rule.newLexer( CharStreams.fromString( statement ) );
		lexer.removeErrorListeners();
		lexer.addErrorListener( collector );
		String actual;
		if ( rule.getRuleType() == RuleType.LEXER ) {
			// A rule name the lexer does not know fails here at once, even when a failure is
			// expected, since this assertion comes before the expectSuccess check.
			Assert.assertTrue( "no lexer rule " + rule.getRuleName(),
					Arrays.asList( lexer.getRuleNames() ).contains( rule.getRuleName() ) );
			List<? extends Token> tokens = lexer.getAllTokens();
			// The statement must lex to exactly one token; input that lexes to two tokens records
			// the error "2 tokens".
			if ( tokens.size() != 1 ) {
				errors.add( tokens.size() + " tokens" );
			}
			else if ( !rule.getRuleName().equals( lexer.getVocabulary().getSymbolicName( tokens.get( 0 ).getType() ) ) ) {
				errors.add( "token " + lexer.getVocabulary().getSymbolicName( tokens.get( 0 ).getType() ) );
			}
			// Only used for a lexer rule when an expected tree is given; with no tokens it is
			// empty.
			actual = tokens.isEmpty() ? "" : tokens.get( 0 ).getText();
		}
		else {
			Parser parser = rule.newParser( new CommonTokenStream( lexer ) );
			parser.removeErrorListeners();
			parser.addErrorListener( collector );
			// Calls the parser method named after the rule, so a rule expr runs parser.expr().
			ParseTree tree = (ParseTree) parser.getClass().getMethod( rule.getRuleName() ).invoke( parser );
			// A rule may stop before the end; any token left after it counts as an error.
			if ( parser.getInputStream().LA( 1 ) != Token.EOF ) {
				errors.add( "input left at " + parser.getCurrentToken().getText() );
			}
			// toStringTree gives the LISP-style form with rule names taken from the parser, such
			// as (expr 1 + 2).
			actual = tree.toStringTree( parser );
		}
		// An expected failure passes on any error, whether from the lexer, the parser or the
		// checks above.
		if ( !expectSuccess ) {
			Assert.assertFalse( "expected a failure but " + rule.getRuleName() + " accepted: " + statement, errors.isEmpty() );
			return;
		}
		Assert.assertTrue( rule.getRuleName() + " rejected: " + statement + " " + errors, errors.isEmpty() );
		// The tree is compared only when the file gives one.
		if ( expectedTree != null ) {
			Assert.assertEquals( "tree differs", normalize( expectedTree ), normalize( actual ) );
		}
	}

	private static String normalize(String tree) {
		// For example, "(expr\n   1 )" becomes "(expr 1)", so layout in the file does not matter.
		return tree.trim().replaceAll( "\\s+", " " ).replace( "( ", "(" ).replace( " )", ")" );
	}
}
