package quasavik.sas.login;

import quasavik.sas.EgConnectionException;
import quasavik.sas.SASAdm;
import quasavik.sas.SASUser;
import quasavik.sas.SasServerConnection;

import java.io.File;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * Was "Speichern" im Passwort-Programm (JLoginFrame) tut, ohne Fenster: SAS-Login pruefen,
 * in ~/.sasproperties speichern, auf den SAS-Host kopieren; sasadm liest das Passwort dort.
 */
public class JLoginFrameSpeichernTest extends TestCase {

	protected void setUp() throws Exception {
		File datei = new File(System.getProperty("user.home"), ".sasproperties");
		datei.getParentFile().mkdirs();
		datei.delete();
		StandInHost.start();
	}

	public void testSpeichern() throws Exception {
		SASUser sasUser = new SASUser(false, false);
		new SasServerConnection("user-a", "<PASSWORD>");
		sasUser.setUserPassword("user-a", "<PASSWORD>");
		assertTrue(sasUser.copyPropertiesFile("user-a", "<PASSWORD>", ""));
		assertEquals("<PASSWORD>", new SASAdm().getPassword("user-a"));
	}

	public void testAbgelehnt() {
		try {
			new SasServerConnection("user-a", "falsch");
			fail();
		} catch (EgConnectionException ex) {
		}
	}
}
