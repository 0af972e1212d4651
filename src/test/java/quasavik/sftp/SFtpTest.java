/*
 * Tests SFtp against the host from StandInHost with the login user-a. A file written in user.home
 * is uploaded, found by listing and downloaded again unchanged, while a wrong password and missing
 * paths must throw SFtpException. setUp sets user.name to user-a before connecting, and tearDown
 * disconnects and restores the saved name, so the two run around each test in that order.
 */
package quasavik.sftp;

import com.sshtools.sftp.SftpFile;

import quasavik.sas.Util;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * putFile, getFile und getDirectoryEintraege mit $HOME-Pfaden (Login-Name user-a).
 */
public class SFtpTest extends TestCase {

	/**
	 * The user.name value is saved when the test object is created, before setUp overwrites it, so
	 * tearDown can put it back.
	 */
	private String name = System.getProperty("user.name");
	private File home = new File(System.getProperty("user.home"));
	private SFtp ftp;

	protected void setUp() throws Exception {
		home.mkdirs();
		StandInHost.start();
		System.setProperty("user.name", "user-a");
		ftp = new SFtp(Util.HOST, "user-a", "<PASSWORD>");
	}

	protected void tearDown() throws Exception {
		ftp.disconnect();
		System.setProperty("user.name", name);
	}

	public void testPutGetList() throws Exception {
		File datei = new File(home, "sftptest.txt");
		FileWriter out = new FileWriter(datei);
		out.write("Zeile 1\nZeile 2\n");
		out.close();
		ftp.putFile(datei.getPath(), "$HOME/download/sftptest.txt");

		List eintraege = ftp.getDirectoryEintraege("$HOME/download");
		boolean gefunden = false;
		for (int i = 0; i < eintraege.size(); i++) {
			SftpFile eintrag = (SftpFile) eintraege.get(i);
			if (eintrag.getFilename().equals("sftptest.txt")) {
				gefunden = true;
				// The listing reports absolute server paths, so $HOME for user-a must resolve to
				// /sas/anwender/user-a.
				assertEquals("/sas/anwender/user-a/download/sftptest.txt", eintrag.getAbsolutePath());
			}
		}
		assertTrue(gefunden);

		File zurueck = new File(home, "zurueck.txt");
		ftp.getFile(zurueck.getPath(), "$HOME/download/sftptest.txt");
		// The file is read back as UTF-8 and compared with the written text, so both newlines must
		// arrive unchanged.
		assertEquals("Zeile 1\nZeile 2\n", new String(Files.readAllBytes(zurueck.toPath()), "UTF-8"));
	}

	public void testFalschesPasswort() {
		try {
			new SFtp(Util.HOST, "user-a", "falsch");
			fail();
		} catch (SFtpException ex) {
			// ein Versuch: der Server trennt nicht erst nach zu vielen Versuchen
			assertNull(ex.getCause());
		}
	}

	public void testFehlt() throws Exception {
		try {
			ftp.getFile(new File(home, "fehlt.txt").getPath(), "$HOME/fehlt.txt");
			fail();
		} catch (SFtpException ex) {
		}
		try {
			ftp.getDirectoryEintraege("$HOME/fehlt");
			fail();
		} catch (SFtpException ex) {
		}
		try {
			// putFile with a local file that does not exist must also throw, not only the two
			// reads of missing remote paths.
			ftp.putFile(new File(home, "fehlt.txt").getPath(), "$HOME/fehlt.txt");
			fail();
		} catch (SFtpException ex) {
		}
	}
}
