/*
 * Checks GrammarTestRunner from outside: the description tree it builds for the calc test class,
 * the failure messages it reports for a file of wrong expectations, and the file:line:column
 * message it gives for a malformed file. The nested classes only bind the runner to those two test
 * files so that JUnitCore.runClasses can run them.
 */
package org.hibernate.hql.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;

public class GrammarTestRunnerTest {

	@RunWith(GrammarTestRunner.class)
	@ForGrammar("org/example/calc/wrong.grammartest")
	public static class Wrong {
	}

	@RunWith(GrammarTestRunner.class)
	@ForGrammar("org/example/calc/malformed.grammartest")
	public static class Malformed {
	}

	@Test
	public void rulesBecomeSuitesOfStatements() {
		// The runner's top-level children are expected in exactly this order, so reordering the
		// rules, or how the runner collects them, breaks this check.
		assertEquals( "[INT, ID, expr, atom]", Request.aClass( org.example.calc.CalcGrammarTest.class )
				.getRunner().getDescription().getChildren().toString() );
	}

	@Test
	public void wrongExpectationsAreReportedAsFailures() {
		Result result = JUnitCore.runClasses( Wrong.class );
		List<Failure> failures = result.getFailures();
		// Five statements run and four fail; the index-based checks below depend on the order in
		// which the failures are reported.
		assertEquals( 5, result.getRunCount() );
		assertEquals( 4, failures.size() );
		assertEquals( "expected a failure but INT accepted: 42", failures.get( 0 ).getMessage() );
		assertTrue( failures.get( 1 ).getMessage(), failures.get( 1 ).getMessage().startsWith( "tree differs" ) );
		assertTrue( failures.get( 2 ).getMessage(), failures.get( 2 ).getMessage().startsWith( "expr rejected: 1+ [1:2 " ) );
		assertEquals( "no lexer rule NUM", failures.get( 3 ).getMessage() );
	}

	@Test
	public void malformedFileIsReportedWithLineAndColumn() {
		Result result = JUnitCore.runClasses( Malformed.class );
		assertEquals( 1, result.getFailureCount() );
		assertTrue( result.getFailures().get( 0 ).getMessage(),
				result.getFailures().get( 0 ).getMessage().startsWith( "org/example/calc/malformed.grammartest:3:12 " ) );
	}
}
