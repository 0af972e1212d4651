/*
 * Integration tests for SasServerConnection against a fixed host and port. Valid credentials,
 * including those read through a default SASUser, must produce a connected instance. A wrong host,
 * port or password must surface as EgConnectionException from the constructor. testSetDataset gets
 * the DataSetInfoInterface of a live connection, points it at sashelp.class and expects variable 1
 * to be named "Name".
 */
package quasavik.test;

import com.sas.sasserver.datasetinfo.DataSetInfoInterface;

import quasavik.sas.EgConnectionException;
import quasavik.sas.SASUser;
import quasavik.sas.SasServerConnection;

import junit.framework.TestCase;

public class SasServerConnectionTests extends TestCase {

  private static final String USERNAME = "user-a";
  private static final String PASSWORD = "PASSWORD_A";
  private static final String HOST = "analytics-e.example";
  private static final int PORT = 8591;
  
  
  public void testConnect() throws Exception {
    SasServerConnection connection = new SasServerConnection(USERNAME, PASSWORD, HOST, PORT);
    assertNotNull(connection);
    assertTrue(connection.isConnected());
  }
  
  public void testConnectSasUser() throws Exception {
    SASUser sasUser = new SASUser();
    
    SasServerConnection connection = new SasServerConnection(sasUser.getUserName(), sasUser.getPassword(), HOST, PORT);
    assertNotNull(connection);
    assertTrue(connection.isConnected());
  }
  
  public void testConnectWrongHost() throws Exception {
    try {
        // Any exception type other than EgConnectionException escapes this catch, and JUnit
        // reports it as an error rather than a failure.
        new SasServerConnection(USERNAME, PASSWORD, "xxxx", PORT);
        fail();
    } catch (EgConnectionException ex) {
    	assertNotNull(ex);
    }    
  }
  
  public void testConnectWrongPort() throws Exception {
	  try {
          new SasServerConnection(USERNAME, PASSWORD, HOST, 9999);
          fail();
	  } catch (EgConnectionException ex) {
		  assertNotNull(ex);
	  }    
  }
  
  public void testConnectWrongPassword() throws Exception {
	  try {
		  new SasServerConnection(USERNAME, "xxxxxxx", HOST, PORT);
		  fail();
	  } catch (EgConnectionException ex) {
		  assertNotNull(ex);
	  }    
  }
  
  public void testSetDataset() throws Exception {
	  SasServerConnection con = new SasServerConnection(USERNAME, PASSWORD, HOST, PORT);
	  DataSetInfoInterface dataSetInfo = con.getDataSetInfoInterface();
	  assertNotNull(dataSetInfo);
	  dataSetInfo.setDataSet("sashelp.class");
	  String varName = dataSetInfo.getVariableName(1);
	  assertEquals("Name", varName);
  }
  
  
}
