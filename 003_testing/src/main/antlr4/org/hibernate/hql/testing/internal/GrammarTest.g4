/*
 * A grammar-test file: the grammar under test, the package of its generated lexer and parser,
 * then one group per rule under test, each a list of statements with their expected result.
 *
 *   grammar Calc;
 *   @header { package org.example.calc; }
 *   INT:  "42" OK
 *         "4a" FAIL
 *   expr: "1+2" -> (expr (term (atom 1)) + (term (atom 2)))
 */
grammar GrammarTest;

test         : grammarTest header? testGroup* EOF ;
grammarTest  : 'grammar' ID ';' ;
testGroup    : ID ':' testSubGroup+ ;
statement    : STRING ;
header       : '@header' '{' pakkage '}' ;
pakkage      : 'package' ID ( '.' ID )* ';' ;
testSubGroup : statement+ testResult ;
testResult   : 'OK' | 'FAIL' | '->' expectedAst ;
expectedAst  : '(' ( expectedAst | ~( '(' | ')' ) )* ')' ;

ID           : [a-zA-Z_] [a-zA-Z0-9_]* ;
STRING       : '"' ( ~["\\] | '\\' . )* '"' ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
COMMENT      : '/*' .*? '*/' -> skip ;
WS           : [ \t\r\n]+ -> skip ;
ANY          : . ;
