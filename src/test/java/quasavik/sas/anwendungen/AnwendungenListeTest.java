/*
 * Checks AnwendungenListe, the shared list of applications loaded from anwendungen.xml on the
 * host's web server. The list holds three entries sorted by name without regard to case. Entries
 * can be found by class or class name, each with its help link and icon, and access is checked by
 * user and group. User names match without regard to case. An entry without permission entries
 * admits everyone, and an unknown application raises AnwendungNotFoundException naming it.
 */
package quasavik.sas.anwendungen;

import java.awt.Canvas;
import java.awt.MediaTracker;
import java.util.List;

import junit.framework.TestCase;

import quasavik.test.DebugAnwendungen;
import quasavik.test.DummyApplication;
import standin.StandInHost;

/**
 * AnwendungenListe liest anwendungen.xml vom Web-Server des Stand-in-Hosts
 * (stubs/www/anwendungen/anwendungen.xml).
 */
public class AnwendungenListeTest extends TestCase {

    /**
     * Class name of the entry that has no permission entries.
     */
    private static final String GENESIS = "quasavik.genesis.GuiGenesisImport";

    private AnwendungenListe liste;

    protected void setUp() throws Exception {
        StandInHost.start();
        // getInstance returns the same object each time, so all tests share one loaded list.
        liste = AnwendungenListe.getInstance();
    }

    public void testLaden() throws Exception {
        assertSame(liste, AnwendungenListe.getInstance());
        assertEquals(3, liste.getAnzahlAnwendungen());
        // nach dem Namen sortiert, ohne Gross-/Kleinschreibung
        List list = liste.getList();
        assertEquals("Anwendungen testen", ((Anwendung) list.get(0)).getName());
        assertEquals("Dummy-Anwendung", ((Anwendung) list.get(1)).getName());
        assertEquals("Genesis-Import", ((Anwendung) list.get(2)).getName());

        Anwendung anw = liste.getAnwendung(DummyApplication.class);
        assertEquals("quasavik.test.DummyApplication", anw.getMainClass());
        assertEquals("http://apps-server.example/anwendungen/dummy/hilfe.html", anw.getHilfe().toString());
        // getIcon receives a MediaTracker, the AWT helper for waiting on image loading; the icon
        // must be 32 pixels wide.
        assertEquals(32, anw.getIcon(new MediaTracker(new Canvas())).getIconWidth());
    }

    public void testBerechtigung() throws Exception {
        assertTrue(liste.checkUserName(DummyApplication.class, "muster-a"));
        assertTrue(liste.checkUserName(DummyApplication.class, "MUSTER-A"));
        assertFalse(liste.checkUserName(DummyApplication.class, "xyz"));
        assertTrue(liste.checkGroup(DummyApplication.class, "iid3sas"));
        assertFalse(liste.checkGroup(DummyApplication.class, "xyz"));
        assertTrue(liste.checkUserName(DebugAnwendungen.class, "user-b"));
        assertFalse(liste.checkUserName(DebugAnwendungen.class, "user-a"));
        // DummyApplication checks its own user against the list.
        assertTrue(new DummyApplication("user-b", "iid3sas").checkUserName());
        // ohne berechtigt-Eintraege ist jeder berechtigt
        Anwendung offen = liste.getAnwendung(GENESIS);
        assertTrue(offen.isUserBerechtigt("xyz"));
        assertTrue(offen.isGroupBerechtigt("xyz"));
    }

    public void testNichtGefunden() throws Exception {
        try {
            liste.checkUserName(String.class, "user-b");
            fail();
        } catch (AnwendungNotFoundException e) {
            // The message uses Class.toString, hence "class java.lang.String".
            assertEquals("Die Anwendung class java.lang.String existiert nicht.", e.getMessage());
        }
        try {
            liste.getAnwendung("x.Y");
            fail();
        } catch (AnwendungNotFoundException e) {
            assertEquals("Die Anwendung x.Y existiert nicht.", e.getMessage());
        }
        try {
            // The cast selects the Class overload; null gives NullPointerException, not
            // AnwendungNotFoundException.
            liste.getAnwendung((Class) null);
            fail();
        } catch (NullPointerException e) {
        }
    }
}
