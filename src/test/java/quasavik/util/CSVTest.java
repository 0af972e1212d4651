package quasavik.util;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * Die Regeln von CSV.parseList, wie quasavik.test.TestCSV sie festlegt.
 */
public class CSVTest extends TestCase {

	private static List liste(String[] werte) {
		return Arrays.asList(werte);
	}

	public void testParseList() {
		CSV csv = new CSV(';');
		assertEquals(liste(new String[] {"F1", "F2", "F3", "F4", "F5"}), csv.parseList("F1;F2;F3;F4;F5"));
		// leere Felder bleiben, ein Trennzeichen ganz am Ende gibt kein Feld
		assertEquals(liste(new String[] {"F1", "F2", "F3", "F4", "F5"}), csv.parseList("F1;F2;F3;F4;F5;"));
		assertEquals(liste(new String[] {"", "", "F3", "F4", "F5"}), csv.parseList(";;F3;F4;F5"));
		assertEquals(liste(new String[] {"F1", "F2", "F3", "F4", ""}), csv.parseList("F1;F2;F3;F4;;"));
		assertEquals(liste(new String[] {"", "", "", "", ""}), csv.parseList(";;;;;"));
		// nichts wird getrimmt
		assertEquals(liste(new String[] {"   ", "   "}), csv.parseList("   ;   "));
		assertEquals(liste(new String[] {"a", "b", "c c c ", " ", " "}), new CSV('\n').parseList("a\nb\nc c c \n \n "));
		// Anfuehrungszeichen haben keine Bedeutung
		assertEquals(liste(new String[] {"\"a", "b\""}), csv.parseList("\"a;b\""));
		assertEquals(0, csv.parseList("").size());
	}
}
