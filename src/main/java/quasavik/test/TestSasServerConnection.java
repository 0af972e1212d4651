/*
 * Exercises SasServerConnection against a live SAS server with a fixed test account. Each method
 * opens a connection and then drives one of the interfaces it hands out. SubmitInterface runs SAS
 * code and reads the log, DataSetInterface and DataSetInfoInterface read the sashelp.class table,
 * and SclfuncsV2Interface sets and reads a macro variable. Only testConnectNeu has a name JUnit 3
 * collects; the x-prefixed methods are not picked up by the runner.
 */
package quasavik.test;

import com.sas.sasserver.dataset.DataSetInterface;
import com.sas.sasserver.datasetinfo.DataSetInfoInterface;
import com.sas.sasserver.sclfuncs.SclfuncsV2Interface;
import com.sas.sasserver.submit.SubmitInterface;

import quasavik.sas.CryptoUtils;
import quasavik.sas.SASUser;
import quasavik.sas.SasServerConnection;
import quasavik.sas.Util;

import junit.framework.TestCase;

public class TestSasServerConnection extends TestCase
{

	/**
	 * Account used by every connection here except xtestConnectRoot, which logs in as sasmgr with
	 * a password from CryptoUtils.decrypt.
	 */
	private String userName = "testnutzer-a";
	private String password = "<password>";

	// Konstruktoren -------------------------------------------------------------------------------------------------
	public TestSasServerConnection(String pName)
	{
		super(pName);
	}

	// Operationen ---------------------------------------------------------------------------------------------------
	public void xtestConnect() throws Exception
	{
		SasServerConnection con = new SasServerConnection(userName, password, true);
		SubmitInterface submit = con.getSubmitInterface();
		// The log is read right after submitting, and the check only requires that it is not
		// blank.
		submit.setProgramText("proc print data=sashelp.buy; run;");
		String log = submit.getLastLogText();
		assertTrue("", !"".equals(log.trim()));
	}

	public void xtestConnectRoot() throws Exception
	{
		String rpw = CryptoUtils.decrypt(Util.PSEUDO_R);

		SasServerConnection con = new SasServerConnection("sasmgr", rpw, true);
		SubmitInterface submit = con.getSubmitInterface();
		submit.setProgramText("proc print data=sashelp.buy; run;");
		String log = submit.getLastLogText();
		assertTrue("", !"".equals(log.trim()));
	}

	public void xtestIOM() throws Exception
	{
		// The new SASUser is not kept; only its construction happens before the connection opens.
		new SASUser();

		SasServerConnection con = new SasServerConnection(userName, password);
		SubmitInterface submit = con.getSubmitInterface();
		submit.setProgramText("proc print data=sashelp.buy; run;");
		String log = submit.getLastLogText();
		assertTrue("", !"".equals(log.trim()));
	}

	public void xtestSubmitInterface() throws Exception
	{
		new SASUser();

		SasServerConnection con = new SasServerConnection(userName, password);
		SubmitInterface submit = con.getSubmitInterface();
		String cmd = "data work.class; \n";
		cmd += "  set sashelp.class; \n";
		cmd += "run; \n";
		// Submits the data step but asserts nothing, so it passes whenever no exception is thrown.
		submit.setProgramText(cmd);
	}

	public void xtestDataSetInterface() throws Exception
	{
		SasServerConnection con = new SasServerConnection(userName, password);
		DataSetInterface dataSet = con.getDataSetInterface();
		assertNotNull(dataSet);
		dataSet.setDataSet("sashelp.class");

		DataSetInfoInterface dataSetInfo = con.getDataSetInfoInterface();
		assertNotNull(dataSetInfo);
		dataSet.setDataSet("sashelp.class");

		// The assertions expect 19 rows and 5 columns; getCells is called with 1-based positions
		// while the returned array is 0-based, so data[0][0] is the first row's first column.
		int rowCount = dataSet.getRowCount();
		assertEquals(19, rowCount);

		int columnCount = dataSet.getColumnCount();
		assertEquals(5, columnCount);

		Object[][] data = dataSet.getCells(1, 1, rowCount, columnCount);
		// The expected name keeps its trailing blanks, so the padded value is compared as
		// returned, not trimmed.
		assertEquals("Alfred  ", data[0][0]);
		assertEquals(new Double(65.3), data[2][3]);
	}

	public void xtestSetDatasetNull() throws Exception
	{
		new SASUser();

		SasServerConnection con = new SasServerConnection(userName, password);
		DataSetInterface dataSet = con.getDataSetInterface();
		assertNotNull(dataSet);
		dataSet.setDataSet("sashelp.class");

		Object[][] data = dataSet.getCells(1, 1, 4, 4);
		assertEquals("Alfred  ", data[0][0]);
		assertEquals(new Double(65.3), data[2][3]);

		// After clearing the data set with null, a fresh interface is taken from the connection
		// and the same cells are read again, showing the connection still serves the table.
		dataSet.setDataSet(null);
		dataSet = con.getDataSetInterface();
		assertNotNull(dataSet);
		dataSet.setDataSet("sashelp.class");

		data = dataSet.getCells(1, 1, 4, 4);
		assertEquals("Alfred  ", data[0][0]);
		assertEquals(new Double(65.3), data[2][3]);

		dataSet.setDataSet("");
	}

	public void xtestSetDatasetInfoNull() throws Exception
	{
		new SASUser();

		SasServerConnection con = new SasServerConnection(userName, password);
		DataSetInfoInterface dataSetInfo = con.getDataSetInfoInterface();
		assertNotNull(dataSetInfo);
		dataSetInfo.setDataSet("sashelp.class");

		String varName = dataSetInfo.getVariableName(1);
		assertEquals("Name", varName);

		try
		{
			// Here setDataSet(null) is expected to throw NullPointerException, unlike the
			// DataSetInterface test above; reaching fail() means it did not throw.
			dataSetInfo.setDataSet(null);
			fail("dataSetInfo.setDataSet(null) f\u00c3\u00bchrt NICHT zum Fehler");
		}
		catch (NullPointerException ex)
		{
			assertTrue(true);
		}

		// A new info interface is fetched after the exception and must still read the first
		// variable name.
		dataSetInfo = con.getDataSetInfoInterface();
		assertNotNull(dataSetInfo);
		dataSetInfo.setDataSet("sashelp.class");

		varName = dataSetInfo.getVariableName(1);
		assertEquals("Name", varName);

		dataSetInfo.setDataSet("");
	}

	public void xtestSclfuncsV2Interface() throws Exception
	{
		new SASUser();

		SasServerConnection con = new SasServerConnection(userName, password);
		SclfuncsV2Interface sclFuncs = con.getSclfuncsV2Interface();
		assertNotNull(sclFuncs);

		// Writes a macro variable and reads it back by the same name through the same interface.
		sclFuncs.symput("TEST", "test-wert");
		assertEquals("test-wert", sclFuncs.symget("TEST"));
	}

	public void testConnectNeu() throws Exception
	{
		SasServerConnection con = new SasServerConnection(userName, password, true);
		SubmitInterface submit = con.getSubmitInterface();
		// Runs an operating-system command through the SAS X statement that writes a directory
		// listing into the download folder; the two five-second sleeps give the server time before
		// and after the log is read.
		submit.setProgramText("x \"ls -l > $HOME/download/pwd.txt\";");
		Thread.sleep(5000);
		String log = submit.getLastLogText();
		Thread.sleep(5000);
		System.out.println(log);
		assertTrue("", !"".equals(log.trim()));
	}

	// Overriden Operationen von TestCase -----------------------------------------------------------------------------
	// Wird vor jeder derartigen Testmethode aufgerufen
	protected void setUp()
	{
	}
}
