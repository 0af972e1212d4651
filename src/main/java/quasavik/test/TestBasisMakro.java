/*
 * JUnit tests for the logging and path helpers reached through FuerTestBasisMakro.
 * setLogEinstellungen is expected to upper-case the level and keep the file name as given. The
 * logging tests only write through debug, info, warn and error and assert nothing, so their effect
 * has to be checked in the log files. ersetzenHOME is expected to expand a leading $HOME and to
 * return other paths unchanged.
 */
package quasavik.test;

import junit.framework.TestCase;

public class TestBasisMakro extends TestCase {

  /*
   * Class under test for void setLogEinstellungen(String, String)
   */

  public void testSetLogEinstellungen() {
    FuerTestBasisMakro basis = new FuerTestBasisMakro();
    basis.setLogEinstellungen("debug", "xxx.log");
    assertEquals("DEBUG", basis.getLogLevel());
    assertEquals("xxx.log", basis.getLogDatei());
    basis.setLogEinstellungen("INFO", "yyy.log");
    assertEquals("INFO", basis.getLogLevel());
    assertEquals("yyy.log", basis.getLogDatei());
  }

  public void testDebug() {
    FuerTestBasisMakro basis = new FuerTestBasisMakro();
    basis.setLogEinstellungen("info", "C:\\Lokaler Datenbereich\\debug.log", "ja");
    basis.debug("DEBUG");
    basis.info("INFO");
    basis.warn("WARN");
    basis.error("ERROR");
  }

  public void testDebugInfoWarnError() {
    FuerTestBasisMakro basis = new FuerTestBasisMakro();
    basis.setLogEinstellungen("debug", "C:/Lokaler Datenbereich/debug.log");
    basis.debug("DEBUG");
    basis.info("INFO");
    basis.warn("WARN");
    basis.error("ERROR");

    // Each block switches level and file on the same object, so the four log files show which of
    // the four messages pass each threshold.
    basis.setLogEinstellungen("info", "C:/Lokaler Datenbereich/info.log");
    basis.debug("DEBUG");
    basis.info("INFO");
    basis.warn("WARN");
    basis.error("ERROR");

    basis.setLogEinstellungen("warn", "C:/Lokaler Datenbereich/warn.log");
    basis.debug("DEBUG");
    basis.info("INFO");
    basis.warn("WARN");
    basis.error("ERROR");

    basis.setLogEinstellungen("error", "C:/Lokaler Datenbereich/error.log");
    basis.debug("DEBUG");
    basis.info("INFO");
    basis.warn("WARN");
    basis.error("ERROR");
  }

  /**
   * Test für ersetzenHOME
   */
  public void testErsetzenHOME() {
    FuerTestBasisMakro basis = new FuerTestBasisMakro();
    String pfad = basis.ersetzenHOME("$HOME\\tmp\\datei.csv");
    System.out.println(pfad);
    // After expansion of $HOME the path must be longer than 25 characters; the test checks only
    // the length, not the content.
    assertTrue(pfad.length() > 25);
    pfad = basis.ersetzenHOME("\\tmp\\datei.csv");
    System.out.println(pfad);
    // A path without $HOME must come back unchanged: the Java literal is 14 characters, one
    // backslash plus tmp plus one backslash plus datei.csv (1+3+1+9).
    assertTrue(pfad.length() == 14);
  }

  /**
   * Test für ersetzenHOME mit lokalem Pfad
   */
  public void testErsetzenHOME_Lokal() {
    FuerTestBasisMakro basis = new FuerTestBasisMakro();
    String pfadOrig = "S:\\verbund_lieferungen\\excel\\charakter.xls";
    String pfad = basis.ersetzenHOME(pfadOrig);
    System.out.println(pfad);
    assertEquals(pfadOrig, pfad);
  }

}
