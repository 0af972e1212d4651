/*
 * Checks SASUser against the local ~/.sasproperties and the host. Stored credentials must be read
 * back, and copyPropertiesFile must upload them so SASAdm can read them. A missing file, a
 * rejected password or an unwritable file must raise SASUserException. setUp deletes the file so
 * each test starts without saved credentials.
 */
package quasavik.sas;

import java.io.File;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * SASUser liest, speichert, prueft und kopiert den SAS-Login (~/.sasproperties).
 */
public class SASUserTest extends TestCase {

	private File datei = new File(System.getProperty("user.home"), ".sasproperties");

	protected void setUp() throws Exception {
		datei.getParentFile().mkdirs();
		datei.delete();
		StandInHost.start();
	}

	public void testSpeichernPruefenKopieren() throws Exception {
		SASUser leer = new SASUser(false, false);
		assertNull(leer.getUserName());
		assertNull(leer.getPassword());
		// Writes the credentials that the next constructor reads.
		leer.setUserPassword("user-b", "PASSWORD_B");

		// gespeichert und auf dem Host geprueft: keine Abfrage
		SASUser sas = new SASUser(null, "sftp-host.example");
		assertEquals("user-b", sas.getUserName());
		assertEquals("PASSWORD_B", sas.getPassword());
		assertTrue(sas.copyPropertiesFile("user-b", "PASSWORD_B", ""));
		assertEquals("PASSWORD_B", new SASAdm().getPassword("user-b"));
		// A copy with a wrong password returns false rather than throwing.
		assertFalse(sas.copyPropertiesFile("user-b", "falsch", "sas-01.example"));
	}

	public void testFehlenderOderAbgelehnterLogin() throws Exception {
		try {
			new SASUser(false, true);
			fail("fehlende Datei");
		} catch (SASUserException ex) {
		}
		new SASUser(false, false).setUserPassword("user-b", "falsch");
		// With both flags false, even a password the host would reject is saved and read back.
		assertEquals("falsch", new SASUser(false, false).getPassword());
		try {
			new SASUser(false, null);
			fail("abgelehnter Login");
		} catch (SASUserException ex) {
		}
		SASUser sas = new SASUser(false, false);
		datei.delete();
		// A directory with the file's name makes writing impossible; finally removes it again.
		datei.mkdir();
		try {
			sas.setUserPassword("user-b", "PASSWORD_B");
			fail("nicht speicherbar");
		} catch (SASUserException ex) {
		} finally {
			datei.delete();
		}
	}
}
