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

	private static String[] rueckwaerts(StringTokenizerEx tokenizer) {
		tokenizer.setTokenizeDirection(StringTokenizerEx.DIRECTION_BACKWARD);
		return tokenizer.toArray();
	}

	public void testRaender() {
		// ein Trennzeichen in Anfuehrungszeichen haelt countTokens nicht auf
		StringTokenizerEx tokenizer = new StringTokenizerEx("\"a,b\",c", ",");
		tokenizer.setQuotesEnabled(true);
		assertEquals(2, tokenizer.countTokens());
		// zurueckgegebene Trennzeichen sind eigene Token, auch am Anfang und rueckwaerts
		assertTrue(Arrays.equals(new String[] {",", "a", ",", "b"}, new StringTokenizerEx(",a,b", ",", true).toArray()));
		assertTrue(Arrays.equals(new String[] {"b", ",", "a", ","}, rueckwaerts(new StringTokenizerEx(",a,b", ",", true))));
		// leere Token behalten: ein Trennzeichen am Anfang, rueckwaerts am Ende gibt ""
		assertTrue(Arrays.equals(new String[] {"", "a"}, new StringTokenizerEx(",a", ",", false, false).toArray()));
		assertTrue(Arrays.equals(new String[] {"", "a"}, rueckwaerts(new StringTokenizerEx("a,", ",", false, false))));
		// rueckwaerts gehoert Index 0 dazu, leere Token am Ende entfallen
		assertTrue(Arrays.equals(new String[] {"bc", "a"}, rueckwaerts(new StringTokenizerEx("a,bc,,", ","))));
	}

}
