/*
 * Checks that nextToken skips spaces and tabs, reads names and symbols, and returns null at ';',
 * so d is never read.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * 字句解析のテスト
 */
public class TreeTokenTest {

	@Test
	public void nextTokenSkipsSpacesAndStopsAtSemicolon() {
		String str = " \tab,c ;d";
		// The one-element array carries the position across calls.
		int[] idx = { 0 };
		TreeToken tkn = TreeToken.nextToken(str, idx);
		assertEquals(valueType.STRING, tkn.getType());
		assertEquals("ab", tkn.getSValue());
		tkn = TreeToken.nextToken(str, idx);
		assertEquals(valueType.CHAR, tkn.getType());
		assertEquals(',', tkn.getCValue());
		assertEquals("c", TreeToken.nextToken(str, idx).getSValue());
		assertNull(TreeToken.nextToken(str, idx));
	}
}
