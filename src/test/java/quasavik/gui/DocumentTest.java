package quasavik.gui;

import javax.swing.JTextField;
import javax.swing.text.Document;

import junit.framework.TestCase;

/**
 * Die Document-Klassen, wie DebugSASLibraryDocument sie in Textfelder setzt: Tippen wird
 * angenommen oder abgelehnt.
 */
public class DocumentTest extends TestCase {

	/**
	 * Tippt die Zeichen einzeln ans Ende des Feldes und liefert den Text.
	 */
	private static String tippen(Document doc, String zeichen) {
		JTextField field = new JTextField();
		field.setDocument(doc);
		for (int i = 0; i < zeichen.length(); i++) {
			field.setCaretPosition(field.getText().length());
			field.replaceSelection(zeichen.substring(i, i + 1));
		}
		return field.getText();
	}

	public void testSASDocument() {
		assertEquals("LIB_1", tippen(new SASLibraryDocument(), "LIB_1"));
		// keine Ziffer am Anfang, kein Blank, kein '$', hoechstens 8 Zeichen
		assertEquals("ab", tippen(new SASLibraryDocument(), "1a b$"));
		assertEquals("abcdefgh", tippen(new SASLibraryDocument(), "abcdefghi"));
		assertEquals("_2345678901234567890123456789012", tippen(new SASDateiDocument(), "_23456789012345678901234567890123"));
		// eingefuegter Text wird als Ganzes geprueft
		JTextField field = new JTextField();
		field.setDocument(new SASLibraryDocument());
		field.setText("ABC");
		field.setText("A B");
		assertEquals("", field.getText());
	}

	public void testZahlenDocument() {
		assertEquals("-12", tippen(new BoundedIntegerDocument(3), "-12"));
		assertEquals("123", tippen(new BoundedIntegerDocument(3), "1234"));
		assertEquals("12", tippen(new BoundedIntegerDocument(3), "1x2"));
		assertEquals("-17.5", tippen(new DoubleDocument(), "-17.5"));
		assertEquals("17.5", tippen(new DoubleDocument(), "17..a5"));
		assertEquals("42", tippen(new IntegerDocument(), "4.2"));
		JTextField field = new JTextField();
		field.setDocument(new DoubleDocument());
		field.setText("17.5");
		assertEquals("17.5", field.getText());
	}
}
