/*
 * Runs CalcGrammarTest through JUnitCore with a listener that prints one line per statement: a
 * FAILED line with the message when it fails, otherwise an ok line once it finishes, then the
 * counts of statements run and failed.
 */
package org.example.calc;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Runs the toy grammar's test file through the runner and prints each statement's result.
 */
public class CalcExample {

	public static void main(String[] args) {
		JUnitCore core = new JUnitCore();
		core.addListener( new RunListener() {
			// Reset in testStarted and read in testFinished, so a failure in one statement cannot
			// suppress the ok line of the next.
			private boolean failed;

			@Override
			public void testStarted(Description description) {
				failed = false;
			}

			@Override
			public void testFailure(Failure failure) {
				failed = true;
				System.out.println( "FAILED " + failure.getDescription().getMethodName() + " - " + failure.getMessage() );
			}

			@Override
			public void testFinished(Description description) {
				if ( !failed ) {
					System.out.println( "ok     " + description.getMethodName() );
				}
			}
		} );
		Result result = core.run( CalcGrammarTest.class );
		System.out.println( result.getRunCount() + " statements, " + result.getFailureCount() + " failed" );
	}
}
