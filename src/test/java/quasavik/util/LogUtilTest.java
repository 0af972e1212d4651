/*
 * Checks that LogUtil.initLog sets Debug.dmode from its first argument, that Debug.println writes
 * to System.out only while dmode is on, and that with os.name "Windows NT" the log4j.properties in
 * the given directory is read. System.out, os.name and Debug.dmode are process-wide, so finally
 * restores them whatever the asserts do.
 */
package quasavik.util;

import quasavik.debug.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import junit.framework.TestCase;

/**
 * Der Debug-Schalter von LogUtil.initLog: ohne Logging bleibt Debug stumm, mit Logging schreibt
 * Debug.println und log4j.properties wird gelesen (unter "windows nt" aus dem Verzeichnis).
 */
public class LogUtilTest extends TestCase {

	public void testInitLog() throws Exception {
		File verzeichnis = new File(System.getProperty("user.home"), "logutil");
		verzeichnis.mkdirs();
		FileWriter writer = new FileWriter(new File(verzeichnis, "log4j.properties"));
		// Sets a level only for this test's logger, so the final WARN check shows that this file
		// was read.
		writer.write("log4j.logger.quasavik.util.LogUtilTest=WARN\n");
		writer.close();

		PrintStream out = System.out;
		String os = System.getProperty("os.name");
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(puffer, true));
			LogUtil.initLog(false, verzeichnis.getPath());
			assertFalse(Debug.dmode);
			Debug.println("aus");
			// os.name is set only before the second call. Because the expected output begins with
			// the os.name line, the first call, with false, must print nothing.
			System.setProperty("os.name", "Windows NT");
			LogUtil.initLog(true, verzeichnis.getPath());
			assertTrue(Debug.dmode);
			Debug.println("ein");
		} finally {
			System.setOut(out);
			System.setProperty("os.name", os);
			Debug.dmode = false;
		}
		// log4j kann selbst Meldungen dazwischen schreiben (Status-Logger)
		String text = "\n" + puffer.toString().replace("\r", "");
		// A newline is put in front so the start check can match the first line too. Carriage
		// returns are removed so Windows line ends compare equal.
		assertTrue(text, text.startsWith("\nSystem.getProperty(\"os.name\")=Windows NT\n") && text.endsWith("\nein\n")
				&& text.indexOf("\naus\n") < 0);
		assertEquals(Level.WARN, Logger.getLogger(LogUtilTest.class).getLevel());
	}
}
