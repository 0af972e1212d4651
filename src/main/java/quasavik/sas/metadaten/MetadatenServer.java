package quasavik.sas.metadaten;

import com.sas.metadata.AssociationList;
import com.sas.metadata.AuthenticationDomain;
import com.sas.metadata.Login;
import com.sas.metadata.MdException;
import com.sas.metadata.Person;
import com.sas.standin.MetadataConnection;

import quasavik.sas.CryptoUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Verbindung zum SAS-Metadatenserver: Personen (User) auflisten, anlegen, aendern und entfernen.
 * Eine Person wird ueber die UserID ihres Logins gefunden; neue Personen bekommen ein Login
 * in der AuthenticationDomain DefaultAuth.
 */
public class MetadatenServer {

	private static final String DEFAULT_AUTH = "DefaultAuth";

	private final MetadataConnection verbindung;

	/**
	 * @param klartext false: das Passwort ist mit CryptoUtils verschluesselt
	 */
	public MetadatenServer(String server, String port, String user, String password, boolean klartext)
			throws MetadatenServerException {
		String passwort = klartext ? password : CryptoUtils.decrypt(password);
		try {
			verbindung = new MetadataConnection(server, Integer.parseInt(port), user, passwort);
		} catch (MdException e) {
			throw new MetadatenServerException("Keine Verbindung zum Metadatenserver " + server + ":" + port, e);
		} catch (NumberFormatException e) {
			throw new MetadatenServerException("Ung\u00fcltiger Port " + port, e);
		}
	}

	/** UserID -> Name aller Personen */
	public Map getMapAlleUser() throws MetadatenServerException {
		Map map = new TreeMap();
		try {
			Iterator it = verbindung.getPersons().iterator();
			while (it.hasNext()) {
				Person person = (Person) it.next();
				AssociationList logins = person.getLogins();
				for (int i = 0; i < logins.size(); i++) {
					map.put(((Login) logins.get(i)).getUserID(), person.getName());
				}
			}
		} catch (MdException e) {
			throw new MetadatenServerException("User konnten nicht gelesen werden", e);
		}
		return map;
	}

	public boolean existsUser(String userId) throws MetadatenServerException {
		return getPerson(userId) != null;
	}

	/** Die Person mit einem Login dieser UserID, null wenn es keine gibt. */
	public Person getPerson(String userId) throws MetadatenServerException {
		try {
			return verbindung.getPerson(userId);
		} catch (MdException e) {
			throw new MetadatenServerException("User " + userId + " konnte nicht gelesen werden", e);
		}
	}

	/** Legt eine Person mit Namen userId und einem Login userId in DefaultAuth an. */
	public void addUser(String userId, String anzeigeName, String information) throws MetadatenServerException {
		try {
			verbindung.addPerson(userId, anzeigeName, information, userId, DEFAULT_AUTH);
		} catch (MdException e) {
			throw new MetadatenServerException("User " + userId + " konnte nicht angelegt werden", e);
		}
	}

	/** Setzt Name und Beschreibung der Person. */
	public void updateUser(String userId, String name, String information) throws MetadatenServerException {
		try {
			verbindung.updatePerson(userId, name, information);
		} catch (MdException e) {
			throw new MetadatenServerException("User " + userId + " konnte nicht ge\u00e4ndert werden", e);
		}
	}

	public void removeUser(String userId) throws MetadatenServerException {
		try {
			verbindung.removePerson(userId);
		} catch (MdException e) {
			throw new MetadatenServerException("User " + userId + " konnte nicht entfernt werden", e);
		}
	}

	/** Setzt das Passwort des Logins userId. */
	public void changePassword(String userId, String password) throws MetadatenServerException {
		try {
			verbindung.setPassword(userId, password);
		} catch (MdException e) {
			throw new MetadatenServerException("Passwort von User " + userId + " konnte nicht ge\u00e4ndert werden", e);
		}
	}

	public AuthenticationDomain getDefaultAuth() throws MetadatenServerException {
		try {
			return verbindung.getDomain(DEFAULT_AUTH);
		} catch (MdException e) {
			throw new MetadatenServerException("AuthenticationDomain " + DEFAULT_AUTH + " nicht gefunden", e);
		}
	}

	public void closeConnection() {
		verbindung.close();
	}
}
