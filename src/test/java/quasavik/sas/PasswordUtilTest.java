/*
 * Checks PasswordUtil.changePassword against the host on port 8591. A new password containing a
 * quote and a closing parenthesis must work for both a server connection and Login, and the old
 * one must stop working. Failures come as ChangePasswordException. The finally block restores the
 * old password so other tests that log in as user-a keep working.
 */
package quasavik.sas;

import quasavik.sas.login.Login;

import junit.framework.TestCase;

import standin.StandInHost;

public class PasswordUtilTest extends TestCase {

  protected void setUp() throws Exception {
    StandInHost.start();
  }

  public void testChangePassword() throws Exception {
    // Anfuehrungszeichen und Klammer im Passwort muessen den Makroaufruf ueberstehen
    String neu = "ne\"u)Pw";
    PasswordUtil.changePassword(Util.HOST, 8591, "user-a", neu);
    try {
      assertTrue(new SasServerConnection("user-a", neu, true).isConnected());
      new Login("user-a", neu).checkLogin();
      try {
        new SasServerConnection("user-a", "<PASSWORD>", true);
        fail("altes Passwort gilt noch");
      } catch (EgConnectionException ex) {
        // erwartet
      }
    } finally {
      // Runs even when an assertion fails, keeping the account usable for later tests.
      PasswordUtil.changePassword(Util.HOST, 8591, "user-a", "<PASSWORD>");
    }
  }

  public void testChangePasswordFehler() throws Exception {
    try {
      PasswordUtil.changePassword(Util.HOST, 8591, "unbekannt-x", "abc");
      fail("unbekannter User");
    } catch (ChangePasswordException ex) {
      // An unknown user gives an exception without a cause; an unreachable port wraps the
      // EgConnectionException as the cause.
      assertNull(ex.getCause());
    }
    try {
      PasswordUtil.changePassword(Util.HOST, 9999, "user-a", "abc");
      fail("keine Verbindung");
    } catch (ChangePasswordException ex) {
      assertTrue(ex.getCause() instanceof EgConnectionException);
    }
  }
}
