/*
 * Checks SasServerConnection against the host. It covers submitting a program, setting and reading
 * macro variables, and reading a data set with its variable info. It also checks that a wrong
 * host, port or password is rejected. The two-argument constructor reuses the user's open session,
 * while passing true opens a new one; the macro-variable check uses this to tell them apart.
 */
package quasavik.sas;

import com.sas.sasserver.dataset.DataSetInterface;
import com.sas.sasserver.datasetinfo.DataSetInfoInterface;
import com.sas.sasserver.sclfuncs.SclfuncsV2Interface;
import com.sas.sasserver.submit.SubmitInterface;

import junit.framework.TestCase;

import standin.StandInHost;

public class SasServerConnectionTest extends TestCase {

  protected void setUp() throws Exception {
    StandInHost.start();
  }

  public void testSubmitUndMakrovariablen() throws Exception {
    SasServerConnection con = new SasServerConnection("user-b", "PASSWORD_B", true);
    assertTrue(con.isConnected());
    SubmitInterface submit = con.getSubmitInterface();
    submit.setProgramText("data work.class;\n  set sashelp.class;\nrun;");
    // Only checks that log text exists, not its content.
    assertNotNull(submit.getLastLogText());

    SclfuncsV2Interface scl = con.getSclfuncsV2Interface();
    scl.symput("TEST", "test-wert");
    scl.symput("ZAHL", "17.5");
    assertEquals("test-wert", scl.symget("TEST"));
    // symgetn turns the stored text "17.5" into the number 17.5, compared exactly.
    assertEquals(17.5, scl.symgetn("ZAHL"), 0);

    // ohne neu: dieselbe Sitzung (ihre Makrovariablen), mit neu: eine neue
    assertEquals("test-wert", new SasServerConnection("user-b", "PASSWORD_B").getSclfuncsV2Interface().symget("TEST"));
    // A new session has no TEST variable, so symget returns an empty string rather than null.
    assertEquals("", new SasServerConnection("user-b", "PASSWORD_B", true).getSclfuncsV2Interface().symget("TEST"));
  }

  public void testDataSet() throws Exception {
    SasServerConnection con = new SasServerConnection("user-b", "PASSWORD_B", Util.HOST, 8591);
    DataSetInterface dataSet = con.getDataSetInterface();
    dataSet.setDataSet("sashelp.class");
    // sashelp.class on the host has 19 rows and 5 columns.
    assertEquals(19, dataSet.getRowCount());
    assertEquals(5, dataSet.getColumnCount());
    Object[][] data = dataSet.getCells(2, 1, 3, 4);
    assertEquals("Alice", data[0][0]);

    DataSetInfoInterface info = con.getDataSetInfoInterface();
    info.setDataSet("sashelp.class");
    // Variables are numbered from 1; variable 1 is Name.
    assertEquals("Name", info.getVariableName(1));
  }

  public void testFalscheAnmeldung() throws Exception {
    // eine offene Verbindung von user-b hilft einer falschen Anmeldung nicht
    new SasServerConnection("user-b", "PASSWORD_B");
    // Each row is host, port, password with exactly one part wrong, so each failure has a single
    // cause.
    String[][] falsch = {{"xxxx", "8591", "PASSWORD_B"}, {Util.HOST, "9999", "PASSWORD_B"},
        {Util.HOST, "8591", "xxxxxxx"}};
    for (int i = 0; i < falsch.length; i++) {
      try {
        new SasServerConnection("user-b", falsch[i][2], falsch[i][0], Integer.parseInt(falsch[i][1]));
        fail(falsch[i][0] + ":" + falsch[i][1] + " " + falsch[i][2]);
      } catch (EgConnectionException ex) {
        // erwartet
      }
    }
  }
}
