/*
 * Builds a raw list of the Long values 12, 13 and 14 and prints the element at index 2, which is
 * 14, after narrowing it with intValue and widening it back to long.
 */
package quasavik.test;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class SchrottTests extends TestCase {

	public void testX() {
	    List<Long> longListe = createLongList();
	    long zahl = longListe.get(2).intValue();
	    System.out.print(zahl);
	}

	private static ArrayList createLongList() {
	    ArrayList liste = new ArrayList();
	    liste.add(new Long(12));
	    liste.add(new Long(13));
	    liste.add(new Long(14));

	    return liste;
	}

}
