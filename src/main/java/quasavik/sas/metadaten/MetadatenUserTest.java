/*
 * Integration tests that need a reachable SAS metadata server. Each test builds its own
 * MetadatenServer from the connection fields, then adds, reads, updates or removes users and
 * checks the returned Person, its logins and its authentication domain. Each test calls
 * closeConnection as its last statement, so a failed assertion leaves that connection open. JUnit
 * 3's TestCase runs only public void methods whose names begin with test, so the xtest methods are
 * skipped and only testAddRemoveUser, testAddUser and testGetPerson run.
 */
package quasavik.sas.metadaten;

import com.sas.metadata.AssociationList;
import com.sas.metadata.AuthenticationDomain;
import com.sas.metadata.Login;
import com.sas.metadata.MdException;
import com.sas.metadata.Person;

import quasavik.sas.Util;

import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadatenUserTest extends TestCase {

	/**
	 * Used only by xtestAuflistenKennungen to log each user entry at debug level.
	 */
	private static final Log LOG = LogFactory.getLog(MetadatenUserTest.class.getName());

	/**
	 * Connection settings passed to every MetadatenServer constructed below.
	 */
	private String port = "8561";
	private String server = "sas.example";
	private String kennung92 = "sasadm@saspw";
	private String password = Util.PSEUDO_A;

	/**
	 * Round trip: adds a user, checks its stored fields, removes it and expects the user count to
	 * be back at its starting value.
	 */
	public void testAddRemoveUser() throws MetadatenServerException, MdException {
		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);

		// Name ist der Login
		String anzeigeName = "Test3, U";
		String userName = "test3-u";
		String information = "Neuer Eintrag f\u00c3\u00bcr Test";

		// Counted before adding, so the check after removeUser shows the added user is gone and
		// the total size is unchanged.
		int anzahlUser = mdtServer.getMapAlleUser().size();

		mdtServer.addUser(userName, anzeigeName, information);

		// Pruefung
		Person person = mdtServer.getPerson(userName);
		assertNotNull(person);

		String vglName = person.getName();
		assertEquals(userName, vglName);

		String anzeige = person.getDisplayName();
		assertEquals(anzeigeName, anzeige);

		String beschreibung = person.getDesc();
		assertEquals(information, beschreibung);

		AssociationList logins = person.getLogins();
		assertNotNull(logins);

		// get(0) relies on addUser having created at least one login; assertNotNull above only
		// rules out a null list.
		Login login = (Login) logins.get(0);
		AuthenticationDomain domain = login.getDomain();
		assertNotNull(domain);

		// The new login is expected in the domain named DefaultAuth.
		assertEquals("DefaultAuth", domain.getName());

		// wieder entfernen
		mdtServer.removeUser(userName);
		assertEquals(anzahlUser, mdtServer.getMapAlleUser().size());

		mdtServer.closeConnection();
	}

	/**
	 * Same field checks as testAddRemoveUser plus existsUser, but the user is not removed, so it
	 * stays on the server after the test.
	 */
	public void testAddUser() throws MetadatenServerException, MdException {
		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);

		// Name ist der Login
		String anzeigeName = "Test3, U";
		String userName = "test3-u";
		String information = "Neuer Eintrag f\u00c3\u00bcr Test";

		mdtServer.getMapAlleUser().size();

		mdtServer.addUser(userName, anzeigeName, information);

		assertTrue(mdtServer.existsUser(userName));

		// Pruefung
		Person person = mdtServer.getPerson(userName);
		assertNotNull(person);

		String vglName = person.getName();
		assertEquals(userName, vglName);

		String anzeige = person.getDisplayName();
		assertEquals(anzeigeName, anzeige);

		String beschreibung = person.getDesc();
		assertEquals(information, beschreibung);

		AssociationList logins = person.getLogins();
		assertNotNull(logins);

		Login login = (Login) logins.get(0);
		AuthenticationDomain domain = login.getDomain();
		assertNotNull(domain);

		assertEquals("DefaultAuth", domain.getName());

		mdtServer.closeConnection();

	}

	public void xtestChangePassword() throws MetadatenServerException {

		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);

		String userName = "test_tk-t";

		mdtServer.addUser(userName, "-", "-");

		mdtServer.changePassword(userName, "testpw12");
		mdtServer.changePassword(userName, "testpw24");

		mdtServer.removeUser(userName);

		mdtServer.closeConnection();
	}

	public void xtestRemoveUserFehler() throws MetadatenServerException {

		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);

		String userId = "test3xyz-u";
		int anzahlUser = mdtServer.getMapAlleUser().size();

		// removeUser on a user ID that does not exist must throw MetadatenServerException;
		// reaching fail means it returned normally.
		try {
			mdtServer.removeUser(userId);
			fail("Die UserId " + userId + " wurde nicht gel\u00c3\u00b6scht.");
		} catch (MetadatenServerException e) {
			// erwartet
		}
		// The failed removal must leave the user count unchanged.
		assertEquals(anzahlUser, mdtServer.getMapAlleUser().size());
		mdtServer.closeConnection();
	}

	/**
	 * Depends on a person already present on the server whose single login has the same user ID as
	 * the person name.
	 */
	public void testGetPerson() throws MetadatenServerException, MdException {

		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);
		Person person = mdtServer.getPerson("mustermann-m");
		assertEquals(1, person.getLogins().size());

		Login login = (Login) person.getLogins().get(0);
		assertEquals("mustermann-m", login.getUserID());

		mdtServer.closeConnection();
	}

	public void xtestAuflistenKennungen() throws MetadatenServerException {

		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);

		// Keys are user IDs and values are names, as the casts in the loop require.
		Map mapUserIds = mdtServer.getMapAlleUser();

		assertTrue(mapUserIds.size() > 0);

		Iterator it = mapUserIds.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();

			String userID = (String) entry.getKey();
			String name = (String) entry.getValue();

			LOG.debug("UserID, Name: " + userID + ", " + name);

		}
		mdtServer.closeConnection();
	}

	/**
	 * Adds a user, renames it twice with updateUser, checks after each update that the name and
	 * description read back match, then removes the user.
	 */
	public void xtestUpdateUser() throws MetadatenServerException {

		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);

		String userID = "test_tk-t";
		String name1 = "Test_testkennung";
		String information = "Testkennung f\u00c3\u00bcr Java-Metadaten";
		String name2 = "Test_Testkennung (test_tk-t)";

		// Benutzer vorbereiten
		mdtServer.addUser(userID, "-", "-");

		// Test
		mdtServer.updateUser(userID, name1, information);

		Person person = mdtServer.getPerson(userID);
		String beschreibung = person.getDesc();
		assertEquals(information, beschreibung);

		assertEquals(name1, person.getName());

		mdtServer.updateUser(userID, name2, information);

		person = mdtServer.getPerson(userID);
		assertEquals(name2, person.getName());

		beschreibung = person.getDesc();
		assertEquals(information, beschreibung);

		// wieder aufraeumen
		mdtServer.removeUser(userID);

		mdtServer.closeConnection();
	}

	/**
	 * getDefaultAuth must return the authentication domain named DefaultAuth.
	 */
	public void xtestGetDefaultAuth() throws MetadatenServerException {

		MetadatenServer mdtServer = new MetadatenServer(server, port, kennung92, password, false);
		AuthenticationDomain domain = mdtServer.getDefaultAuth();
		assertNotNull(domain);
		assertEquals("DefaultAuth", domain.getName());
		mdtServer.closeConnection();
	}

}
