/*
 * Fetches a user's directory data from a web service over HTTPS. getInfo builds the query URL from
 * the user name, then getTEAString does a separate TLSv1.2 handshake with the fixed host and port
 * and reads the page as UTF-8 line by line. parseTEAString splits the page at "<br>" into
 * key=value pairs and builds a TEAInfo from them. A missing uidNumber leads to
 * TEANotFoundException, and a read failure leads to TEAException.
 */
package quasavik.tea;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.lang.StringUtils;

/**
 * Abfragen der TEA um an Daten eines Benutzers zu bekommen.
 * 
 */
public class TEA {

	/**
	 * The user name is appended to this URL as given, forming the kennung query parameter.
	 */
	public static final String TEA_URL = "https://tea.example/LDAPExplorer/tools/abfrage.php?kennung=";

	public static final String TEA_HOST = "tea.example";
	public static final int TEA_PORT = 443;

	public TEAInfo getInfo(String userName) throws TEAException, TEANotFoundException {

		try {
			URL teaUrl = new URL(TEA_URL + userName);
			// holt HTML-Seite als String
			String teaString = getTEAString(teaUrl);

			// parsen und Daten eintragen
			return parseTEAString(userName, teaString);

		} catch (MalformedURLException ex) {
			// A malformed URL becomes a TEAException with an empty message.
			throw new TEAException("");
		}
	}

	// ======================================================

	private String getTEAString(URL teaUrl) throws TEAException {
		// The handshake runs before each read; its failures are only printed, so reading still
		// goes ahead.
		establishSSLConnection();

		// die Verbindung wird auch bei einem Lesefehler geschlossen
		try (BufferedReader in = new BufferedReader(new InputStreamReader(teaUrl.openStream(), Charset.forName("UTF8")))) {
			String inputLine;
			StringBuffer content = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				content.append(inputLine);
				// readLine strips line ends; the '\n' keeps lines apart, and trim in the parser
				// removes it around keys and values.
				content.append('\n');
			}

			return content.toString();

		} catch (Exception ex) {
			// Any failure while opening or reading, including unchecked ones, becomes a
			// TEAException carrying the cause's message.
			throw new TEAException("Die TEA kann nicht gelesen werden: " + ex.getMessage());
		}
	}
	
	private TEAInfo parseTEAString(String userName, String teaString) throws TEANotFoundException {
		Map<String, String> map = new HashMap<String, String>();

		// HTML-Seite parsen
		int index = 0;
		int indexAlt = 0;
		
		// Example: "uidNumber=1234<br>sn=Name<br>rest" yields uidNumber=1234 and sn=Name; text
		// after the last <br> is never parsed.
		index = teaString.indexOf("<br>");

		while( index >= 0) {
			String token = teaString.substring(indexAlt, index);
			
			if (token != null) {
				int indexToken = token.indexOf("=");
				// Skips tokens without '=' or starting with it; splitting at the first '=' lets a
				// value contain further '=' characters.
				if (indexToken > 0 && indexToken < token.length()) {
					String key= token.substring(0, indexToken).trim();
					String value= token.substring(indexToken + 1, token.length()).trim();
					// When a key repeats, the first value wins.
					if( !map.containsKey(key)) {
						map.put(key, value);
					}
				}
			}

			// 4 is the length of "<br>", so the next token starts right after it.
			indexAlt = index + 4;
			index = teaString.indexOf("<br>", indexAlt);			
		}
		
		String uidString= map.get("uidNumber");
		if( uidString == null) {
			throw new TEANotFoundException("Die Benutzerkennung  " + userName +"  besitzt keine UID.");
		}
		String vorname= map.get("givenName");
		String nachname= map.get("sn");
		String email= map.get("mail");
		String anrede= map.get("vocation");
		boolean isMaennlich= "Herr".equalsIgnoreCase(anrede);
		// A non-numeric uidNumber throws NumberFormatException, which is unchecked and leaves
		// getInfo uncaught.
		int uid= Integer.parseInt(uidString);

		String telefon= map.get("telephoneNumber");
		String telefonIntern= "";
		// Keeps the last four characters, e.g. "0123 456789" gives "6789"; shorter or missing
		// numbers give an empty string.
		if( telefon != null && telefon.length() >= 4) {
			telefonIntern = telefon.substring(telefon.length() - 4);
		}
		// Missing parts become empty strings, so houseIdentifier "B" and roomNumber "12" give
		// "B12", and zimmer is never null.
		String zimmer = StringUtils.defaultString(map.get("houseIdentifier"));
		zimmer += StringUtils.defaultString(map.get("roomNumber"));
		String gruppe = map.get("gouvernmentOrganizationalUnit");
		String gruppenBeschreibung = map.get("gouvernmentOrganizationalUnitDescription");

		return new TEAInfo(userName, vorname, nachname, email, isMaennlich, anrede, uid, telefon, telefonIntern, zimmer, gruppe, gruppenBeschreibung);
	}
	
	/**
	 * Baut eine SSL-Verbindung zum TEA-Server auf und fuehrt den Handshake durch.
	 */
	public void establishSSLConnection() {
		MyHandshakeCompletedListener hcl = new MyHandshakeCompletedListener();
		SSLSocket sslSocket = null;

		try {
			SSLContext sc = SSLContext.getInstance("TLSv1.2");
			// Null key and trust managers make the context use the platform defaults.
			sc.init(null, null, new SecureRandom());
			SSLSocketFactory sslFactory = sc.getSocketFactory();

			sslSocket = (SSLSocket) sslFactory.createSocket(TEA_HOST, TEA_PORT);
			sslSocket.addHandshakeCompletedListener(hcl);
			// startHandshake blocks until the handshake ends; the socket is then closed without
			// sending data.
			sslSocket.startHandshake();
			// nur der Handshake wird gebraucht
			sslSocket.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Registered on the handshake socket but does nothing when the handshake completes.
	 */
	public class MyHandshakeCompletedListener implements HandshakeCompletedListener {
		@Override
		public void handshakeCompleted(HandshakeCompletedEvent hce) {
		}
	}

}
