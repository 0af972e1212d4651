package quasavik.sas.login;

import quasavik.util.ResourceMgr;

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
				assertEquals(1, ex.getFehlerNr());
			}
		}
	}

	/** Die Threads vergleichen die Prompts mit der klein geschriebenen Ausgabe des Servers. */
	public void testPrompts() throws Exception {
		Properties prop = ResourceMgr.getProperties("quasavik/sas/login/prompts.properties");
		int[] nr = {0, 1, 2, 3, 31, 4, 5, 6, 10};
		for (int i = 0; i < nr.length; i++) {
			String prompt = prop.getProperty("prompt.server." + nr[i]);
			assertEquals(prompt.trim().toLowerCase(), prompt);
		}
		assertNotNull(prop.getProperty("prompt.server.root.10"));
	}
}
