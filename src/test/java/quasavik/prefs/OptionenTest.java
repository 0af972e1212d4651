/*
 * Checks that Optionen reads typed values from a properties file named after the application in
 * the user's home directory. When a key is missing or its text does not parse, the caller's
 * default comes back. New keys written with store are seen again after a fresh init. setUp writes
 * a four-key file before each test and tearDown deletes it, so every test starts from the same
 * content; Optionen.init runs before any getter.
 */
package quasavik.prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * Optionen in ~/&lt;Anwendung&gt;.properties, die Regeln aus quasavik.test.TestOptionen.
 */
public class OptionenTest extends TestCase {

	/**
	 * The file that setUp writes and tearDown removes; its name matches the application name
	 * passed to Optionen.init.
	 */
	private File datei;

	protected void setUp() throws Exception {
		File home = new File(System.getProperty("user.home"));
		// mkdirs lets the FileOutputStream below open even when user.home does not exist yet.
		home.mkdirs();
		datei = new File(home, "OptionenTest.properties");
		Properties prop = new Properties();
		prop.setProperty("int", "35");
		prop.setProperty("double", "1234.56789");
		prop.setProperty("intarray", "10,20,30");
		// A quoted, comma-separated list; getStringArray must return "Text1" and "Text 2" with the
		// quotes removed and the inner blank kept.
		prop.setProperty("stringarray", "\"Text1\",\"Text 2\"");
		FileOutputStream out = new FileOutputStream(datei);
		prop.store(out, "Test");
		out.close();
	}

	protected void tearDown() {
		datei.delete();
	}

	public void testLesenUndSpeichern() throws Exception {
		Optionen.init("OptionenTest");
		// A size of 4 proves init read exactly the keys setUp wrote.
		assertEquals(4, Optionen.getInstance().getProperties().size());
		assertEquals(35, Optionen.getInt("int", -1));
		assertEquals(1234.56789, Optionen.getDouble("double", -1), 0.00001);
		assertTrue(Arrays.equals(new int[] {10, 20, 30}, Optionen.getIntArray("intarray", null)));
		assertTrue(Arrays.equals(new String[] {"Text1", "Text 2"}, Optionen.getStringArray("stringarray", null)));
		// nicht lesbar oder fehlend: Vorgabe
		assertEquals(-1, Optionen.getInt("double", -1));
		assertTrue(Arrays.equals(new int[] {2}, Optionen.getIntArray("fehlt", new int[] {2})));

		// The empty and single-blank elements check that the round trip through store and a second
		// init keeps them instead of dropping or trimming them.
		Optionen.setStringArray("neu", new String[] {"a", "", " "});
		Optionen.setBoolean("schalter", true);
		Optionen.store();
		// Initialising again before the asserts means they pass only if store wrote the new keys.
		Optionen.init("OptionenTest");
		assertTrue(Arrays.equals(new String[] {"a", "", " "}, Optionen.getStringArray("neu", null)));
		assertTrue(Optionen.getBoolean("schalter", false));
	}

	public void testGetStringArrayAlt() {
		Optionen.init("OptionenTest");
		// 27 Elemente, darunter "" und " " (quasavik.test.TestOptionen.testGetStringArray)
		String wert = "\"false\",\"true\",\"false\",\"false\",\"false\",\"\",\"2004\",\"1\",\"01-12\",\"true\","
				+ "\"false\",\"008-009\",\"false\",\"015-018\",\"true\",\"01-16\",\"Warennummer\",\"8\",\"true\",\"1213-721\","
				+ "\"false\",\"false\",\"Jahr\",\"Bundesland\",\"Systematik\",\" \",\" \"";
		Optionen.setProperty("e1", wert);
		String[] alt = Optionen.getStringArrayAlt("e1", null);
		assertEquals(27, alt.length);
		// getStringArrayAlt and getStringArray must split this 27-element value into the same
		// array.
		assertTrue(Arrays.equals(Optionen.getStringArray("e1", null), alt));
		// Kommas in Anfuehrungszeichen bleiben im Element
		Optionen.setProperty("e2", "\"a,b\",c");
		assertTrue(Arrays.equals(new String[] {"a,b", "c"}, Optionen.getStringArrayAlt("e2", null)));
		// A missing key yields the given default, here null.
		assertNull(Optionen.getStringArrayAlt("fehlt", null));
	}

	public void testInitFehler() {
		// Both a null and an empty application name must make init throw IllegalArgumentException;
		// any other outcome reaches fail().
		String[] namen = {null, ""};
		for (int i = 0; i < namen.length; i++) {
			try {
				Optionen.init(namen[i]);
				fail();
			} catch (IllegalArgumentException ex) {
			}
		}
	}
}
