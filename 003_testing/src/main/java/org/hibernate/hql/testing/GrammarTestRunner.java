/*
 * A JUnit runner that turns a grammar-test file into a test tree. The constructor finds the file
 * named by @ForGrammar on the test class's class path and has GrammarTestReader parse it into one
 * GrammarRuleStatements per rule. JUnit then gets these as children, describes each as a suite of
 * its statement tests, and runs them one after another.
 */
package org.hibernate.hql.testing;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.hibernate.hql.testing.internal.GrammarTestReader;
import org.hibernate.hql.testing.internal.junit.GrammarRuleStatements;
import org.hibernate.hql.testing.internal.junit.GrammarRuleTest;
import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.ParentRunner;
import org.junit.runners.model.InitializationError;

/**
 * Runs the grammar-test file that the test class names with {@link ForGrammar} (a class-path
 * resource): one suite per tested rule, one test per statement.
 * <pre>
 * &#64;RunWith(GrammarTestRunner.class)
 * &#64;ForGrammar("org/example/calc/calc.grammartest")
 * public class CalcGrammarTest { }
 * </pre>
 */
public class GrammarTestRunner extends ParentRunner<GrammarRuleStatements> {

	private final List<GrammarRuleStatements> rules;

	public GrammarTestRunner(Class<?> testClass) throws InitializationError {
		super( testClass );
		ForGrammar forGrammar = testClass.getAnnotation( ForGrammar.class );
		// Without the annotation there is no file to read, so the class fails as an initialization
		// error.
		if ( forGrammar == null ) {
			throw new InitializationError( testClass.getName() + " has no @ForGrammar" );
		}
		// The value is a class-path resource path, resolved by the test class's loader;
		// try-with-resources closes the stream.
		try ( InputStream in = testClass.getClassLoader().getResourceAsStream( forGrammar.value() ) ) {
			if ( in == null ) {
				throw new InitializationError( "grammar test file not found: " + forGrammar.value() );
			}
			rules = GrammarTestReader.read( testClass, forGrammar.value(), in );
		}
		catch (IOException | ParseCancellationException e) {
			throw new InitializationError( e );
		}
	}

	@Override
	protected List<GrammarRuleStatements> getChildren() {
		return rules;
	}

	@Override
	protected Description describeChild(GrammarRuleStatements rule) {
		// A suite named after the rule, with each statement's own Description as a child; run
		// reports on those same objects, so the notifications match the tree.
		Description description = Description.createSuiteDescription( rule.getRuleName() );
		for ( GrammarRuleTest test : rule.getTests() ) {
			description.addChild( test.getDescription() );
		}
		return description;
	}

	@Override
	protected void runChild(GrammarRuleStatements rule, RunNotifier notifier) {
		// Each statement test reports to the notifier itself and catches its own failures, so one
		// failing statement does not stop the rest.
		for ( GrammarRuleTest test : rule.getTests() ) {
			test.run( rule, notifier );
		}
	}
}
