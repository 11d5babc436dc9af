/**
 * TreeToken class
 */
public class TreeToken {

	// PRIVATE fields
	private valueType type;
	private String sValue;
	private char cValue;

   // constructors
   TreeToken() {
		this.type = null;
   }

   TreeToken(String sValue) {
		this.type	= valueType.STRING;
		this.sValue = sValue;
   }

   TreeToken(char cValue) {
		this.type	= valueType.CHAR;
		this.cValue = cValue;
	}

	// getters
   valueType getType() 	{ return this.type; }
   String	getSValue() 	{ return this.sValue; }
   char		getCValue() 	{ return this.cValue; }

	// setters
	void setType(valueType newtype) {
		this.type=newtype;
	}
	void setSValue(String newsvalue) {
		this.sValue=newsvalue;
	}
	void setCValue(char newcvalue) {
		this.cValue=newcvalue;
	}

	void setSValue2(String newsvalue) {
		this.setType(valueType.STRING);
		this.setSValue(newsvalue);
	}

	void setCValue2(char newcvalue) {
		this.setType(valueType.CHAR);
		this.setCValue(newcvalue);
	}

	// character tests
	static boolean endOfStr(String str,int idx) {
		// Input ends at the string's end or at the first newline, NUL or ';', so anything after
		// ';' is ignored.
		return (str.length() <= idx || str.charAt(idx) == '\n' || str.charAt(idx) == '\0'|| str.charAt(idx) == ';');
	}

	static boolean isSpace(char c) {
		return (c == ' ' || c == '\t');
	}

	static boolean isOperator(char c) {
		return (c == '(' || c == ',' || c == ')' || c == ';');
	}

	// method to get token
	static TreeToken nextToken(String str, int[] idx) {
		int start;
		/* 入力文字列の末端に到着した */
		if(endOfStr(str,idx[0])) {
			return null;
		}

		/* 空白を読み飛ばす */
		while (isSpace(str.charAt(idx[0]))){
			++idx[0]; /* 現在のindexを隣へ移す */
			if (endOfStr(str,idx[0])) return null; /* 空白がendだった */
		}
		/* この時idx[0]にはトークン先頭の場所があります */

		if(isOperator(str.charAt(idx[0]))){
			// Each of '(', ',' and ')' becomes a one-character CHAR token.
			return new TreeToken(str.charAt(idx[0]++)); /* 現在のindexの文字を返す,indexを一進める */
		}else{
			/* start時 */
			start = idx[0];
			/* 区切りの文字まで進める */
			while(!endOfStr(str,idx[0]) && !isSpace(str.charAt(idx[0])) && !isOperator(str.charAt(idx[0]))){
				++idx[0];
			}
			return new TreeToken(str.substring(start,idx[0])); /* stringを部分的にかえす */
		}
	}
}
