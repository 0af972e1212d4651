/*
 * Checks that ResourceMgr.getTextFile returns a classpath text file unchanged and throws
 * FileNotFoundException for a missing one. It also checks that FileIO.inputStreamToString reads
 * long and empty streams completely.
 */
package quasavik.util;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;

import junit.framework.TestCase;

/**
 * FileIO, wie ResourceMgr.getTextFile es nutzt.
 */
public class FileIOTest extends TestCase {

	public void testGetTextFile() throws Exception {
		// der ganze Text, mit Zeilenumbruechen, Blanks und Leerzeile
		assertEquals("Erste Zeile\n  zweite Zeile; mit Blanks  \n\nletzte Zeile ohne Umbruch",
				ResourceMgr.getTextFile("quasavik/util/text.txt"));
		try {
			ResourceMgr.getTextFile("quasavik/util/gibtsnicht.txt");
			fail();
		} catch (FileNotFoundException ex) {
		}
	}

	public void testLangerStream() throws Exception {
		StringBuffer text = new StringBuffer();
		// The 3000 numbers with newlines give 13890 characters: 20 for 0 to 9, 270 for 10 to 99,
		// 3600 for 100 to 999 and 10000 for 1000 to 2999. A reader that stopped after one small
		// buffer would fail the comparison.
		for (int i = 0; i < 3000; i++) {
			text.append(i).append('\n');
		}
		assertEquals(text.toString(), FileIO.inputStreamToString(new ByteArrayInputStream(text.toString().getBytes())));
		assertEquals("", FileIO.inputStreamToString(new ByteArrayInputStream(new byte[0])));
	}
}
