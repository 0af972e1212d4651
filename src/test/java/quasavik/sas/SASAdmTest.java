/*
 * Checks that SASAdm reads a user's saved password from the .sasproperties file in that user's
 * home directory on the host. The test writes an encrypted properties file locally and uploads it
 * by SFTP as user-a to the path SASAdm reads.
 */
package quasavik.sas;

import quasavik.sftp.SFtp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * SASAdm liest als sasadm das gespeicherte Passwort eines Users vom Host.
 */
public class SASAdmTest extends TestCase {

	protected void setUp() throws Exception {
		new File(System.getProperty("user.home")).mkdirs();
		StandInHost.start();
	}

	public void testGetPassword() throws Exception {
		File datei = new File(System.getProperty("user.home"), "adm.properties");
		Properties prop = new Properties();
		prop.setProperty("User.sas", CryptoUtils.encrypt("user-a"));
		prop.setProperty("Password.sas", CryptoUtils.encrypt("<PASSWORD>"));
		FileOutputStream out = new FileOutputStream(datei);
		prop.store(out, null);
		out.close();
		SFtp ftp = new SFtp(Util.HOST, "user-a", "<PASSWORD>");
		// The remote path follows the /sas/anwender/<user> layout that Util.replaceHOME also
		// produces.
		ftp.putFile(datei.getPath(), "/sas/anwender/user-a/.sasproperties");
		ftp.disconnect();

		assertEquals("<PASSWORD>", new SASAdm().getPassword("user-a"));
		// unbekannter User: keine Datei
		assertNull(new SASAdm().getPassword("niemand"));
	}
}
