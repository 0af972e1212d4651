/*
 * Checks how subclasses of BasisMakro and BasisMakroAlt turn level text into a Log4j root level
 * and which log file name they keep. It also checks how they gather warnings and errors into text.
 * The two empty nested classes only make the bases instantiable here. setLogEinstellungen changes
 * the global root logger, so tearDown resets it to ERROR, the level the first assertion expects
 * from a new instance.
 */
package quasavik.sas;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;

import junit.framework.TestCase;

/**
 * Log-Einstellungen, Warnungen und Fehlertexte von BasisMakro und BasisMakroAlt.
 */
public class BasisMakroTest extends TestCase {

	/**
	 * Empty subclass used to create a BasisMakro with no behaviour changed.
	 */
	private static class Makro extends BasisMakro {
	}

	private static class MakroAlt extends BasisMakroAlt {
	}

	protected void tearDown() {
		// Resets the shared root logger so a level set in one test cannot leak into the next.
		Configurator.setRootLevel(Level.ERROR);
	}

	public void testLogEinstellungen() {
		Makro makro = new Makro();
		assertEquals("ERROR", makro.getLogLevel());
		// Level text is matched without regard to case: "debug" gives "DEBUG".
		makro.setLogEinstellungen("debug", "xxx.log");
		assertEquals("DEBUG", makro.getLogLevel());
		assertEquals(Level.DEBUG, LogManager.getRootLogger().getLevel());
		// die Log-Datei wird hier nicht genutzt
		assertEquals("sas.log", makro.getLogDatei());
		// Text, erwarteter Level; leer laesst den Level, Unbekanntes gibt ALL
		String[][] faelle = {{"sas", "DEBUG"}, {"Nein", "OFF"}, {"warn", "WARN"}, {"  ", "WARN"}, {"trace", "ALL"}};
		for (int i = 0; i < faelle.length; i++) {
			makro.setLogEinstellungen(faelle[i][0], "a.log", "ja");
			// The input text is the assertion message, so a failing row shows which input broke.
			assertEquals(faelle[i][0], faelle[i][1], makro.getLogLevel());
			assertEquals(faelle[i][0], faelle[i][1], LogManager.getRootLogger().getLevel().name());
		}
	}

	public void testWarnungenUndFehler() {
		Makro makro = new Makro();
		assertFalse(makro.isWarnungen());
		makro.addWarnungText("a");
		makro.addWarnungText("b");
		assertTrue(makro.isWarnungen());
		// Plain warnings are joined by a newline, with no trailing separator.
		assertEquals("a\nb", makro.getWarnungenText());
		makro = new Makro();
		makro.addWarnungMacroText("a");
		makro.addWarnungMacroText("b");
		// Macro-text warnings become %put statements. The first uses the marker ":" and later ones
		// "-". Each ends with a semicolon, and they are separated by one blank.
		assertEquals("%put %vbf_warning(:) a; %put %vbf_warning(-) b;", makro.getWarnungenText());
		makro.addFehlerText("x");
		makro.addFehlerText("y");
		assertEquals("x\ny", makro.getFehlertext());
		// A leading $HOME is replaced by user.home; a path without it passes unchanged and null
		// stays null.
		assertEquals(System.getProperty("user.home") + "/log/a.log", makro.ersetzenHOME("$HOME/log/a.log"));
		assertEquals("/tmp/a.log", makro.ersetzenHOME("/tmp/a.log"));
		assertNull(makro.ersetzenHOME(null));
	}

	public void testBasisMakroAlt() {
		MakroAlt makro = new MakroAlt();
		// nur der Level: beim ersten Mal mit der Vorgabe-Datei
		makro.setLogEinstellungen("info");
		assertEquals("INFO", makro.getLogLevel());
		assertEquals(Level.INFO, LogManager.getRootLogger().getLevel());
		assertEquals("C:/Lokaler Datenbereich/info.log", makro.getLogDatei());
		// The three-argument call with a number switches the log file to a.log.
		makro.setLogEinstellungen("warn", "a.log", 1);
		assertEquals("a.log", makro.getLogDatei());
		// A later level-only call keeps the file set before instead of restoring the default.
		makro.setLogEinstellungen("debug");
		assertEquals("DEBUG", makro.getLogLevel());
		assertEquals("a.log", makro.getLogDatei());
		// off, nein und leer aendern nichts
		makro.setLogEinstellungen("off", "b.log", "nein");
		makro.setLogEinstellungen("", "b.log");
		// Level and file still hold the values from the debug call and the a.log call.
		assertEquals("DEBUG", makro.getLogLevel());
		assertEquals("a.log", makro.getLogDatei());
		// Unbekanntes gibt ALL, auch fuer den Root-Logger
		makro.setLogEinstellungen("trace", "a.log", "ja");
		assertEquals(Level.ALL, LogManager.getRootLogger().getLevel());

		// BasisMakroAlt joins warnings and errors with a newline, just as BasisMakro does.
		makro.addWarnungText("a");
		makro.addWarnungText("b");
		assertTrue(makro.isWarnungen());
		assertEquals("a\nb", makro.getWarnungenText());
		makro.addFehlerText("x");
		makro.addFehlerText("y");
		assertEquals("x\ny", makro.getFehlertext());
	}
}
