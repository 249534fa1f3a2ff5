grammar Calc;

expr : term ( ( '+' | '-' ) term )* ;
term : atom ( ( '*' | '/' ) atom )* ;
atom : INT | ID | '(' expr ')' ;

INT  : [0-9]+ ;
ID   : [a-z]+ ;
WS   : [ \t\r\n]+ -> skip ;
