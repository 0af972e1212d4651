package quasavik.util;

import junit.framework.TestCase;

/**
 * Die Regeln von ExtensionFilter.accept.
 */
public class ExtensionFilterTest extends TestCase {

	public void testAccept() {
		ExtensionFilter filter = new ExtensionFilter(new String[] {".sas", "txt"});
		assertTrue(filter.accept(null, "forum.sas"));
		// einfacher Test auf das Ende, Gross-/Kleinschreibung zaehlt
		assertTrue(filter.accept(null, "mytxt"));
		assertFalse(filter.accept(null, "forum.SAS"));
		assertFalse(filter.accept(null, "D_beam.xls"));
		// doppelt hinzugefuegt, einmal entfernt: weg
		filter.addExtension(".sas");
		filter.removeExtensions(new String[] {".sas", "txt"});
		assertFalse(filter.accept(null, "forum.sas"));
		assertFalse(new ExtensionFilter().accept(null, "a.txt"));
	}
}
