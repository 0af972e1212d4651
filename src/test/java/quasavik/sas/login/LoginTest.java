/*
 * Checks Login.checkLogin against the host's SFTP service. Valid user and password pairs pass,
 * with or without an explicit host. A wrong password and an unknown user both fail with error
 * number 1. A further test makes sure a CheckPasswordServerThread ends once its input stream is
 * used up.
 */
package quasavik.sas.login;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Properties;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * Login.checkLogin gegen den SFTP-Dienst des Stand-in-Hosts.
 */
public class LoginTest extends TestCase {

	protected void setUp() throws Exception {
		new File(System.getProperty("user.home")).mkdirs();
		StandInHost.start();
	}

	public void testCheckLogin() throws LoginException {
		new Login("user-b", "PASSWORD_B").checkLogin();
		new Login("sasadm", "admin-a", "sftp-host.example").checkLogin();
	}

	public void testCheckLoginAbgelehnt() {
		String[][] logins = {{"user-b", "falsch"}, {"niemand", "PASSWORD_B"}};
		for (int i = 0; i < logins.length; i++) {
			try {
				new Login(logins[i][0], logins[i][1]).checkLogin();
				fail(logins[i][0]);
			} catch (LoginException ex) {
				// Both cases give the same number, so callers cannot tell a wrong password from an
				// unknown user.
				assertEquals(1, ex.getFehlerNr());
			}
		}
	}

	public void testServerThreadEndetMitDemStream() throws InterruptedException {
		ServerThread thread = new CheckPasswordServerThread(new ByteArrayInputStream("abc".getBytes()), new Status(), new Properties());
		thread.start();
		// join waits at most 5 seconds; if the thread is still alive after that, it did not stop
		// at the end of the stream.
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
