/*
 * One grammar-rule test that JUnit can describe and run against a rule's statements.
 */
package org.hibernate.hql.testing.internal.junit;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;

public interface GrammarRuleTest {
	Description getDescription();
	void run(GrammarRuleStatements rule, final RunNotifier notifier);
}
