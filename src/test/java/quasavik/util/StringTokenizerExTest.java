package quasavik.util;

import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Die Regeln von StringTokenizerEx (quasavik.test.TestStringTokenizerEx und die Kommentare der
 * Klasse).
 */
public class StringTokenizerExTest extends TestCase {

	public void testNextToken() {
		StringTokenizerEx tokenizer = new StringTokenizerEx("a,b,c", ",");
		assertEquals("a", tokenizer.nextToken());
		assertEquals("b", tokenizer.nextToken());
		assertEquals("c", tokenizer.nextToken());
		assertFalse(tokenizer.hasMoreTokens());
	}

	public void testRegeln() {
		// Standard: aufeinanderfolgende Trennzeichen geben kein leeres Token
		StringTokenizerEx tokenizer = new StringTokenizerEx(" a\t\tbb \n c ");
		assertEquals(3, tokenizer.countTokens());
		assertTrue(Arrays.equals(new String[] {"a", "bb", "c"}, tokenizer.toArray()));
		// leere Token behalten
		tokenizer = new StringTokenizerEx("a,,b", ",", false, false);
		assertTrue(Arrays.equals(new String[] {"a", "", "b"}, tokenizer.toArray()));
		// rueckwaerts
		tokenizer = new StringTokenizerEx("ab,cd,e", ",");
		tokenizer.setTokenizeDirection(StringTokenizerEx.DIRECTION_BACKWARD);
		assertEquals("e", tokenizer.nextToken());
		assertEquals("cd", tokenizer.nextToken());
		assertEquals("ab", tokenizer.nextToken());
		assertFalse(tokenizer.hasMoreTokens());
		// neue Trennzeichen gelten fuer alle weiteren Aufrufe; setString beginnt von vorn
		tokenizer = new StringTokenizerEx("a b;c d", " ");
		assertEquals("a", tokenizer.nextToken());
		assertEquals("b", tokenizer.nextToken(";"));
		assertEquals("c d", tokenizer.nextToken());
		tokenizer.setString(null);
		assertFalse(tokenizer.hasMoreTokens());
	}

}
