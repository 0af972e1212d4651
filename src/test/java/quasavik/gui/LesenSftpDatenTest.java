/*
 * Tests LesenSftpDaten listings from the host started by StandInHost. Directories come before
 * files, each group sorted, and names starting with '.' are left out. A true flag lists
 * directories only. A type suffix keeps only files of that type while directories still appear. A
 * directory that does not exist makes listing fail with SFtpException.
 */
package quasavik.gui;

import com.sshtools.sftp.SftpFile;

import quasavik.sas.Util;
import quasavik.sftp.SFtpException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * LesenSftpDaten listet ueber SFtp: erst die Verzeichnisse, dann die Dateien, jeweils sortiert,
 * ohne Eintraege mit '.' am Anfang; wahlweise nur Verzeichnisse oder nur ein Dateityp.
 */
public class LesenSftpDatenTest extends TestCase {

	private static final String HOME = "/sas/anwender/user-a";
	private static final String PW = "<PASSWORD>";

	protected void setUp() throws Exception {
		new File(System.getProperty("user.home")).mkdirs();
		StandInHost.start();
	}

	public void testListing() throws Exception {
		List namen = namen(new LesenSftpDaten(Util.HOST, "user-a", PW, HOME).listing());
		// Only the first four names are compared; further files may follow notizen.txt.
		assertEquals("[daten, download, programme, notizen.txt]", namen.subList(0, 4).toString());
		assertFalse(namen.contains(".profile"));

		// The true flag drops every file, leaving the three directories.
		namen = namen(new LesenSftpDaten(Util.HOST, "user-a", PW, HOME, true).listing());
		assertEquals("[daten, download, programme]", namen.toString());

		namen = namen(new LesenSftpDaten(Util.HOST, "user-a", PW, HOME + "/programme", false, ".sas").listing());
		assertEquals("[auswertung.sas, import.sas]", namen.toString());
		// No .txt file sits in daten, so only its subdirectory 2024 remains; directories are not
		// filtered by the suffix.
		namen = namen(new LesenSftpDaten(Util.HOST, "user-a", PW, HOME + "/daten", false, ".txt").listing());
		assertEquals("[2024]", namen.toString());
	}

	public void testFehler() {
		try {
			// Construction and listing are both inside the try, so the exception may come from
			// either.
			new LesenSftpDaten(Util.HOST, "user-a", PW, HOME + "/fehlt").listing();
			fail();
		} catch (SFtpException ex) {
		}
	}

	/**
	 * Maps the SftpFile entries returned by listing() to their file names, keeping their order.
	 */
	private static List namen(List eintraege) {
		List namen = new ArrayList();
		for (int i = 0; i < eintraege.size(); i++) {
			namen.add(((SftpFile) eintraege.get(i)).getFilename());
		}
		return namen;
	}
}
