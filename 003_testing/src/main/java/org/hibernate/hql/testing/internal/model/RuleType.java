/*
 * Marks whether a grammar rule belongs to the lexer or the parser.
 */
package org.hibernate.hql.testing.internal.model;

public enum RuleType {
	LEXER,
	PARSER
}
