package quasavik.tea;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * TEA.getInfo gegen die TEA des Stand-in-Hosts (HTTPS, Eintraege aus stubs/tea-verzeichnis.properties).
 */
public class TEATest extends TestCase {

	protected void setUp() throws Exception {
		StandInHost.start();
	}

	public void testGetInfo() throws Exception {
		TEAInfo info = new TEA().getInfo("muster-m");
		assertEquals("Maria", info.getVorname());
		assertEquals("Muster", info.getNachname());
		assertEquals("maria.muster@mail.intern.example", info.getEMail());
		assertEquals(10001, info.getUID());
		assertEquals("+49 1888 000 0001", info.getTelefon());
		// die letzten 4 Ziffern; das Zimmer aus Haus und Raum
		assertEquals("0001", info.getTelefonIntern());
		assertEquals("MA05-140", info.getZimmer());
		assertEquals("IB 3", info.getGruppe());
		assertEquals("Statistische Auswertungen", info.getGruppenBeschreibung());
		assertEquals("Frau", info.getAnrede());
		assertFalse(info.isMaennlich());
	}

	/** Anrede "Herr" ist maennlich; die Seite wird als UTF-8 gelesen. */
	public void testHerrUndUmlaute() throws Exception {
		TEAInfo info = new TEA().getInfo("user-b");
		assertTrue(info.isMaennlich());
		assertEquals("Björn", info.getVorname());
		assertEquals("Bänziger", info.getNachname());
		assertEquals("B112", info.getZimmer());
	}

	public void testServerFehler() throws Exception {
		// der Server antwortet auf die Kennung mit einem Fehler
		try {
			new TEA().getInfo("%zz");
			fail();
		} catch (TEAException e) {
			// erwartet
		}
	}

	public void testUnbekannt() throws Exception {
		try {
			new TEA().getInfo("xyz");
			fail();
		} catch (TEANotFoundException e) {
			assertEquals("Die Benutzerkennung  xyz  besitzt keine UID.", e.getMessage());
		}
	}
}
