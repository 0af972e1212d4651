/*
 * Checks GenesisUser against ~/.sasproperties. Credentials stored under the older keys
 * "Benutzer.genesis" and "Kennwort.genesis" with encryptCrypto must still be readable.
 * setUserNamePassword must replace them with the "User.genesis" key, written with encrypt, while
 * keys of other logins such as "User.sas" stay. SASUser reads the same file and passes the values
 * on. setUp deletes the file so each test controls its content.
 */
package quasavik.sas;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * GenesisUser liest alte Schluessel "Benutzer."/"Kennwort." (altes Verfahren) und speichert
 * den Login im neuen Verfahren; SASUser gibt ihn weiter.
 */
public class GenesisUserTest extends TestCase {

	/**
	 * The same file SASUser reads; it is deleted before each test.
	 */
	private File datei = new File(System.getProperty("user.home"), ".sasproperties");

	protected void setUp() {
		datei.getParentFile().mkdirs();
		datei.delete();
	}

	public void testAlteSchluessel() throws Exception {
		Properties prop = new Properties();
		prop.setProperty("Benutzer.genesis", CryptoUtils.encryptCrypto("usera"));
		prop.setProperty("Kennwort.genesis", CryptoUtils.encryptCrypto("PASSWORD_C"));
		prop.setProperty("User.sas", CryptoUtils.encrypt("user-a"));
		speichern(prop);

		GenesisUser user = new GenesisUser();
		assertEquals("usera", user.getUserName());
		assertEquals("PASSWORD_C", user.getPassword());
		SASUser sasUser = new SASUser(false, false);
		assertEquals("usera", sasUser.getGenesisUserName());
		assertEquals("PASSWORD_C", sasUser.getGenesisPassword());

		user.setUserNamePassword("userb", "PASSWORD_D");
		prop = lesen();
		// After saving, the older keys are gone, so a later read cannot return the replaced
		// credentials.
		assertNull(prop.getProperty("Benutzer.genesis"));
		assertNull(prop.getProperty("Kennwort.genesis"));
		assertEquals("userb", CryptoUtils.decrypt(prop.getProperty("User.genesis")));
		assertEquals("user-a", CryptoUtils.decrypt(prop.getProperty("User.sas")));
		// A new instance reads the saved password back from the newer key.
		assertEquals("PASSWORD_D", new GenesisUser().getPassword());
	}

	public void testSpeichernVorDemLesen() throws Exception {
		Properties prop = new Properties();
		prop.setProperty("Benutzer.genesis", CryptoUtils.encryptCrypto("usera"));
		prop.setProperty("Kennwort.genesis", CryptoUtils.encryptCrypto("PASSWORD_C"));
		speichern(prop);
		// Saving on a fresh instance that never read the old values must still replace them.
		new GenesisUser().setUserNamePassword("userb", "PASSWORD_D");
		GenesisUser user = new GenesisUser();
		assertEquals("userb", user.getUserName());
		assertEquals("PASSWORD_D", user.getPassword());
	}

	public void testOhneDatei() {
		GenesisUser user = new GenesisUser();
		// Without a file both values are null and no exception is thrown.
		assertNull(user.getUserName());
		assertNull(user.getPassword());
	}

	private void speichern(Properties prop) throws IOException {
		FileOutputStream out = new FileOutputStream(datei);
		prop.store(out, null);
		out.close();
	}

	private Properties lesen() throws IOException {
		Properties prop = new Properties();
		FileInputStream in = new FileInputStream(datei);
		prop.load(in);
		in.close();
		return prop;
	}
}
