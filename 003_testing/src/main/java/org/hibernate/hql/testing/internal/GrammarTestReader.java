/*
 * Builds the tests from a parse of the grammar-test file. read wires a lexer and a parser that
 * throw on the first syntax error, walks the tree with this listener, and returns the rules it
 * collected. The listener keeps state across callbacks. The grammar name and package prefix are
 * set first, then each test group sets the current rule, and each subgroup adds its statements to
 * it. A rule named in several groups gets a single GrammarRuleStatements, and the LinkedHashMap
 * keeps first-seen order.
 */
package org.hibernate.hql.testing.internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.hibernate.hql.testing.internal.junit.GrammarRuleStatements;
import org.hibernate.hql.testing.internal.junit.StatementTest;
import org.junit.runner.Description;

/**
 * Reads a grammar-test file into one {@link GrammarRuleStatements} per tested rule, in the order
 * the rules first appear. A syntax error stops the reading with a
 * {@link ParseCancellationException} whose message names the file, line and column.
 */
public class GrammarTestReader extends GrammarTestBaseListener {

	private final Class<?> testClass;
	/**
	 * Keyed by rule name.
	 */
	private final Map<String, GrammarRuleStatements> rules = new LinkedHashMap<>();
	private String grammarName;
	/**
	 * Stays empty when the file names no package, so the class prefix is the grammar name alone.
	 */
	private String packagePrefix = "";
	private GrammarRuleStatements currentRule;

	private GrammarTestReader(Class<?> testClass) {
		this.testClass = testClass;
	}

	public static List<GrammarRuleStatements> read(Class<?> testClass, String fileName, InputStream in) throws IOException {
		BaseErrorListener failFast = new BaseErrorListener() {
			@Override
			public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
					int charPositionInLine, String msg, RecognitionException e) {
				throw new ParseCancellationException( fileName + ":" + line + ":" + charPositionInLine + " " + msg );
			}
		};
		GrammarTestLexer lexer = new GrammarTestLexer( CharStreams.fromStream( in ) );
		// The default listeners are removed so that only failFast sees errors.
		lexer.removeErrorListeners();
		lexer.addErrorListener( failFast );
		GrammarTestParser parser = new GrammarTestParser( new CommonTokenStream( lexer ) );
		parser.removeErrorListeners();
		parser.addErrorListener( failFast );
		GrammarTestReader reader = new GrammarTestReader( testClass );
		// test() parses the whole file before the walk starts, so a syntax error is thrown before
		// any rule is collected.
		ParseTreeWalker.DEFAULT.walk( reader, parser.test() );
		return new ArrayList<>( reader.rules.values() );
	}

	@Override
	public void enterGrammarTest(GrammarTestParser.GrammarTestContext ctx) {
		grammarName = ctx.ID().getText();
	}

	@Override
	public void enterPakkage(GrammarTestParser.PakkageContext ctx) {
		StringBuilder name = new StringBuilder();
		// For example, a package org.example.calc gives the prefix "org.example.calc.", and
		// grammar Calc then gives the class prefix org.example.calc.Calc.
		for ( TerminalNode part : ctx.ID() ) {
			name.append( part.getText() ).append( '.' );
		}
		packagePrefix = name.toString();
	}

	@Override
	public void enterTestGroup(GrammarTestParser.TestGroupContext ctx) {
		// A later group for the same rule reuses its entry, adding to that rule's tests.
		currentRule = rules.computeIfAbsent(
				ctx.ID().getText(), name -> new GrammarRuleStatements( name, packagePrefix + grammarName ) );
	}

	@Override
	public void enterTestSubGroup(GrammarTestParser.TestSubGroupContext ctx) {
		GrammarTestParser.TestResultContext result = ctx.testResult();
		GrammarTestParser.ExpectedAstContext ast = result.expectedAst();
		// The expected tree is the raw source text from the AST's first token to its last, with
		// whitespace kept; StatementTest normalizes it before comparing. It is null when the
		// result gives no tree.
		String expectedTree = ast == null ? null
				: ast.start.getInputStream().getText( Interval.of( ast.start.getStartIndex(), ast.stop.getStopIndex() ) );
		// Any result whose text is not exactly FAIL counts as expected success, including one that
		// gives a tree.
		boolean expectSuccess = !"FAIL".equals( result.getText() );
		for ( GrammarTestParser.StatementContext statement : ctx.statement() ) {
			String quoted = statement.STRING().getText();
			// Drops the surrounding quotes and unescapes each backslash pair. For example, the
			// literal "a \"b\"" becomes a "b", and a doubled backslash becomes one.
			String text = quoted.substring( 1, quoted.length() - 1 ).replaceAll( "\\\\(.)", "$1" );
			Description description = Description.createTestDescription(
					testClass, currentRule.getRuleName() + " line " + statement.start.getLine() + ": " + text );
			currentRule.getTests().add( new StatementTest( description, text, expectSuccess, expectedTree ) );
		}
	}
}
