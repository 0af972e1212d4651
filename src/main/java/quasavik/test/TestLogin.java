/*
 * JUnit tests for Login.checkLogin. Three accounts are expected to log in without a
 * LoginException, and four wrong user and password combinations are expected to raise one. Before
 * each test, setUp obtains the passwords of the two administrative accounts by decrypting stored
 * values through CryptoUtils.
 */
package quasavik.test;

import quasavik.sas.CryptoUtils;
import quasavik.sas.SASUser;
import quasavik.sas.Util;
import quasavik.sas.login.Login;
import quasavik.sas.login.LoginException;

import junit.framework.TestCase;

public class TestLogin extends TestCase {

  private Login login;

  private SASUser sasUser;

  private String adm = "sasadm";

  private String admPw;

  private String root = "sasmgr";

  private String rootPw;

  /**
   * Initialisierung
   */
  protected void setUp() {
    admPw = CryptoUtils.decrypt(Util.PSEUDO_A);
    rootPw = CryptoUtils.decrypt(Util.PSEUDO_R);
  }

  public void testCheckLogin() throws LoginException {
    login = new Login("beispiel-b", "platzhalter-pw");
    // The test passes only if checkLogin throws no exception.
    login.checkLogin();
  }

  public void testCheckLoginSasadm() throws LoginException {
    login = new Login(this.adm, this.admPw);
    login.checkLogin();
  }

  public void testCheckLoginRoot() throws LoginException {
    login = new Login(this.root, this.rootPw);
    login.checkLogin();
  }

  public void testCheckLoginWrongUserName() {
    try {
      login = new Login("xbeispiel-b", "platzhalter-pw");
      login.checkLogin();
      // fail throws an AssertionFailedError, which the LoginException handler does not catch, so
      // the test fails if checkLogin completes normally.
      fail("Login Exception wurde nicht aufgeworfen.");
    } catch (LoginException ex) {
      // Reaching this handler is the success case; the null check only marks it.
      assertNotNull(ex);
    }
    
  }

  public void testCheckLoginWrongPassword() {
    try {
      login = new Login("beispiel-b", "xxplatzhalter-pwxxxx");
      login.checkLogin();
      fail("Login Exception wurde nicht aufgeworfen.");
    } catch (LoginException ex) {
      assertNotNull(ex);
    }
    
  }

  public void testCheckLoginAsSasmgrWrongPassword() {
    try {
      login = new Login("sasmgr", "xx1234");
      login.checkLogin();
      fail("Login Exception wurde nicht aufgeworfen.");
    } catch (LoginException ex) {
      assertNotNull(ex);
    }
    
  }

  public void testCheckLoginWrongUserNameWrongPassword() {
    try {
      login = new Login("xbeispiel-b", "xplatzhalter-pw");
      login.checkLogin();
      fail("Login Exception wurde nicht aufgeworfen.");
    } catch (LoginException ex) {
      assertNotNull(ex);
    }
    
  }

}
