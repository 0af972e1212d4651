/*
 * Checks how ServerTitleAndColor maps server names, in any letter case, to a window title and a
 * background colour. Unknown and null names are rejected with IllegalArgumentException.
 */
package quasavik.gui;

import java.awt.Color;

import junit.framework.TestCase;

/**
 * Titel und Hintergrundfarbe zu den logischen Server-Namen.
 */
public class ServerTitleAndColorTest extends TestCase {

	public void testTitelUndFarbe() {
		// The {0} in the pattern is filled with the server's title part, here "Test-Server".
		assertEquals("SAS Test-Server", ServerTitleAndColor.getTitel("TEST", "SAS {0}"));
		assertEquals("SAS (Entwicklungs-Server)", ServerTitleAndColor.getTitel("Entwicklung", "SAS ({0})", "SAS"));
		// Produktion: leerer Titelteil, mit Vorgabe die Vorgabe
		assertEquals("SAS ", ServerTitleAndColor.getTitel("produktion", "SAS {0}"));
		assertEquals("SAS", ServerTitleAndColor.getTitel("produktion", "SAS {0}", "SAS"));
		assertEquals(new Color(213, 234, 255), ServerTitleAndColor.getBackgroundColor("test"));
		assertEquals(new Color(255, 240, 240), ServerTitleAndColor.getBackgroundColor("entwicklung"));
		// Production has no background colour, returned as null, unlike the test and development
		// servers.
		assertNull(ServerTitleAndColor.getBackgroundColor("Produktion"));
	}

	public void testUnbekannterServer() {
		// The null entry checks that a missing name gets the same exception as an unknown one.
		String[] namen = {"abnahme", null};
		for (int i = 0; i < namen.length; i++) {
			try {
				ServerTitleAndColor.getTitel(namen[i], "{0}");
				fail();
			} catch (IllegalArgumentException ex) {
			}
			try {
				ServerTitleAndColor.getBackgroundColor(namen[i]);
				fail();
			} catch (IllegalArgumentException ex) {
			}
		}
	}
}
