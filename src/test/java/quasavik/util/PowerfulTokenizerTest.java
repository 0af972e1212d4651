package quasavik.util;

import junit.framework.TestCase;

/**
 * Die Regeln von PowerfulTokenizer (quasavik.test.TestPowerfulTokenizer).
 */
public class PowerfulTokenizerTest extends TestCase {

	private static void pruefen(PowerfulTokenizer tokenizer, String[] erwartet) {
		assertEquals(erwartet.length, tokenizer.countTokens());
		for (int i = 0; i < erwartet.length; i++) {
			assertTrue(tokenizer.hasMoreTokens());
			assertEquals(erwartet[i], tokenizer.nextToken());
			// countTokens zaehlt ab der aktuellen Stelle und veraendert sie nicht
			assertEquals(erwartet.length - i - 1, tokenizer.countTokens());
		}
		assertFalse(tokenizer.hasMoreTokens());
	}

	public void testQuotes() {
		pruefen(new PowerfulTokenizer("\"bla bla\",\" \",\"x\"", ","), new String[] {"bla bla", " ", "x"});
		// Trennzeichen in Anfuehrungszeichen bleiben, "" ist ein leeres Token
		pruefen(new PowerfulTokenizer("\"a,b\",\"\",c,\"d;e\"", ",;"), new String[] {"a,b", "", "c", "d;e"});
		// einfache Anfuehrungszeichen sind gewoehnliche Zeichen
		pruefen(new PowerfulTokenizer("\"it's\",'x y'", ", "), new String[] {"it's", "'x", "y'"});
		// ohne Anfuehrungszeichen wie StringTokenizerEx: leere Token entfallen
		pruefen(new PowerfulTokenizer("a,,b,", ","), new String[] {"a", "b"});
	}
}
