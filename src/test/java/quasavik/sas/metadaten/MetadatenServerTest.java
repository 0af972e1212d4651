/*
 * Exercises MetadatenServer against the host that StandInHost.start brings up before each test.
 * One test takes a user through add, read, update and remove and checks that the full user map
 * comes back unchanged. The other checks that unknown users end in MetadatenServerException, and
 * that the constructor refuses Util.PSEUDO_A when its last argument is true. Each test closes its
 * own connection.
 */
package quasavik.sas.metadaten;

import com.sas.metadata.Login;
import com.sas.metadata.Person;

import quasavik.sas.Util;

import java.util.Map;

import junit.framework.TestCase;

import standin.StandInHost;

public class MetadatenServerTest extends TestCase {

	protected void setUp() throws Exception {
		StandInHost.start();
	}

	public void testUserPflegen() throws Exception {
		// The last argument decides how the password argument is taken. Here it is false with
		// Util.PSEUDO_A; testFehler shows that the same value with true is refused.
		MetadatenServer mdt = new MetadatenServer("sas.example", "8561", "sasadm@saspw", Util.PSEUDO_A, false);
		Map alle = mdt.getMapAlleUser();
		assertEquals("user-b", alle.get("user-b"));
		assertEquals("DefaultAuth", mdt.getDefaultAuth().getName());

		mdt.addUser("test3-u", "Test3, U", "Neuer Eintrag");
		Person person = mdt.getPerson("test3-u");
		assertEquals("test3-u", person.getName());
		assertEquals("Test3, U", person.getDisplayName());
		assertEquals("Neuer Eintrag", person.getDesc());
		Login login = (Login) person.getLogins().get(0);
		assertEquals("test3-u", login.getUserID());
		assertEquals("DefaultAuth", login.getDomain().getName());

		// updateUser changes the name but not the display name. Afterwards getPerson still finds
		// the person by "test3-u", and getMapAlleUser maps that user ID to the new name.
		mdt.updateUser("test3-u", "Test3 (test3-u)", "ge\u00e4ndert");
		person = mdt.getPerson("test3-u");
		assertEquals("Test3 (test3-u)", person.getName());
		assertEquals("ge\u00e4ndert", person.getDesc());
		assertEquals("Test3 (test3-u)", mdt.getMapAlleUser().get("test3-u"));

		mdt.removeUser("test3-u");
		assertFalse(mdt.existsUser("test3-u"));
		// The map read at the start equals the one read after removal, so the test leaves the
		// server's users as it found them.
		assertEquals(alle, mdt.getMapAlleUser());
		mdt.closeConnection();
	}

	public void testFehler() throws Exception {
		MetadatenServer mdt = new MetadatenServer("sas.example", "8561", "sasadm@saspw", "admin-a", true);
		try {
			mdt.removeUser("test3xyz-u");
			fail("unbekannter User entfernt");
		} catch (MetadatenServerException e) {
			// erwartet
		}
		try {
			mdt.changePassword("test3xyz-u", "testpw12");
			fail("Passwort eines unbekannten Users gesetzt");
		} catch (MetadatenServerException e) {
			// erwartet
		}
		mdt.closeConnection();
		try {
			// The arguments are the same as in testUserPflegen except the last flag, which must
			// make the constructor throw.
			new MetadatenServer("sas.example", "8561", "sasadm@saspw", Util.PSEUDO_A, true);
			fail("verschluesseltes Passwort als Klartext angenommen");
		} catch (MetadatenServerException e) {
			// erwartet
		}
	}
}
