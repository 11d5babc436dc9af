/**
 * valueType
 * トークンの種類: 名前(STRING)か記号(CHAR)か
 */
enum valueType {
	STRING, CHAR
}
