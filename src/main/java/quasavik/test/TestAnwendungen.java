/*
 * JUnit 3 tests for the application permission list. setUp fetches the list through
 * AnwendungenListe.getInstance before each test, and tearDown drops the reference. Each permission
 * check pairs a name the configuration is expected to allow for DummyApplication with the name
 * "xyz", so a test passes only if both the grant and the refusal hold. The expected results depend
 * on whatever configuration getInstance loads, so changing that data changes what these tests
 * accept.
 */
package quasavik.test;

import quasavik.sas.anwendungen.Anwendung;
import quasavik.sas.anwendungen.AnwendungNotFoundException;
import quasavik.sas.anwendungen.AnwendungenException;
import quasavik.sas.anwendungen.AnwendungenListe;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class TestAnwendungen extends TestCase {

  private AnwendungenListe anw;

  public TestAnwendungen(String name) {
    super(name);
  }

  public static void main(String[] args) {
    // The Swing runner builds a suite from the class and shows the results in a window.
    TestRunner.run(TestAnwendungen.class);
  }

  public void testGetInstance() {
    assertNotNull("", anw);
  }

  public void testCheckUserName() throws AnwendungNotFoundException {
    // Permissions are looked up by the application's Class object; the AnwendungNotFoundException
    // in the signature covers a class the list does not contain.
    boolean checkUserName = anw.checkUserName(DummyApplication.class, "muster-a");
    assertTrue("UserName hat Berechtigung", checkUserName);
    checkUserName = anw.checkUserName(DummyApplication.class, "xyz");
    assertTrue("UserName hat keine Berechtigung", !checkUserName);
  }

  public void testCheckGroup() throws AnwendungNotFoundException {
    boolean checkGroup = anw.checkGroup(DummyApplication.class, "iid3sas");
    assertTrue("Gruppe hat Berechtigung", checkGroup);
    checkGroup = anw.checkGroup(DummyApplication.class, "xyz");
    assertTrue("Gruppe hat keine Berechtigung", !checkGroup);
  }

  public void xtestDummyApplication() throws AnwendungenException, AnwendungNotFoundException {
    // Here the permissions are asked of a DummyApplication instance built from a user and a group,
    // covering all four combinations of allowed and unknown values.
    DummyApplication app = new DummyApplication("muster-a", "iid3sas");
    assertTrue("UserName muster-a hat Berechtigung", app.checkUserName());
    assertTrue("Gruppe iid3sas hat Berechtigung", app.checkGroup());

    app = new DummyApplication("muster-a", "xyz");
    assertTrue("UserName muster-a hat Berechtigung", app.checkUserName());
    assertTrue("Gruppe iid3sas hat keine Berechtigung", !app.checkGroup());

    app = new DummyApplication("xyz-d", "iid3sas");
    assertTrue("UserName muster-a hat keine Berechtigung", !app.checkUserName());
    assertTrue("Gruppe iid3sas hat Berechtigung", app.checkGroup());

    app = new DummyApplication("xyz-d", "xyz");
    assertTrue("UserName muster-a hat keine Berechtigung", !app.checkUserName());
    assertTrue("Gruppe iid3sas hat keine Berechtigung", !app.checkGroup());
  }

  public void testIsBerechtigt() throws AnwendungenException, AnwendungNotFoundException {
    // The entry is checked for null first, so the user checks below fail with an assertion message
    // rather than with a NullPointerException.
    Anwendung anwendung = anw.getAnwendung(DummyApplication.class);
    assertNotNull("", anwendung);
    assertTrue("", anwendung.isUserBerechtigt("muster-a"));
    assertTrue("", !anwendung.isUserBerechtigt("xyz"));

  }

  protected void setUp() throws AnwendungenException {

    anw = AnwendungenListe.getInstance();
  }

  protected void tearDown() {
    anw = null;
  }

}
