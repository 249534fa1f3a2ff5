/*
 * Empty class whose annotations make GrammarTestRunner run the statements in calc.grammartest.
 */
package org.example.calc;

import org.hibernate.hql.testing.ForGrammar;
import org.hibernate.hql.testing.GrammarTestRunner;
import org.junit.runner.RunWith;

@RunWith(GrammarTestRunner.class)
@ForGrammar("org/example/calc/calc.grammartest")
public class CalcGrammarTest {
}
