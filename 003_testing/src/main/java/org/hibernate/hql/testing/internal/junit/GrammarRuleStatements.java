package org.hibernate.hql.testing.internal.junit;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.TokenStream;
import org.hibernate.hql.testing.internal.model.RuleType;

/**
 * One rule of the grammar under test with the statements tested against it. The grammar's
 * generated lexer and parser are found by name: {@code <package>.<Grammar>Lexer} and
 * {@code <package>.<Grammar>Parser}.
 */
public class GrammarRuleStatements {

	private final String ruleName;
	private final String grammarClassPrefix;
	private final List<GrammarRuleTest> tests = new ArrayList<>();

	public GrammarRuleStatements(String ruleName, String grammarClassPrefix) {
		this.ruleName = ruleName;
		this.grammarClassPrefix = grammarClassPrefix;
	}

	public String getRuleName() {
		return ruleName;
	}

	/**
	 * As in ANTLR, a rule whose name starts with an upper-case letter is a lexer rule.
	 */
	public RuleType getRuleType() {
		return Character.isUpperCase( ruleName.charAt( 0 ) ) ? RuleType.LEXER : RuleType.PARSER;
	}

	public List<GrammarRuleTest> getTests() {
		return tests;
	}

	public Lexer newLexer(CharStream input) throws ReflectiveOperationException {
		return (Lexer) Class.forName( grammarClassPrefix + "Lexer" ).getConstructor( CharStream.class ).newInstance( input );
	}

	public Parser newParser(TokenStream input) throws ReflectiveOperationException {
		return (Parser) Class.forName( grammarClassPrefix + "Parser" ).getConstructor( TokenStream.class ).newInstance( input );
	}
}
