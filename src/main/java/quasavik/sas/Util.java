package quasavik.sas;

import java.io.File;
import java.text.Normalizer;

/**
 * Konstanten und Hilfsmethoden rund um den SAS-Server: Pfade der Anwender, SAS-Namen.
 */
public class Util {

	/** Der SAS-Server. */
	public static final String HOST = "sas-01.example";
	/** Der Web-Server des SAS-Servers. */
	public static final String WEB_HOST = "http://sas-01.example";
	/** Verzeichnis der Anwender auf dem SAS-Server. */
	public static final String USER_PATH = "/sas/anwender/";
	/** Verzeichnis der Gruppen auf dem SAS-Server. */
	public static final String GROUP_PATH = "/sas/gruppen/";

	/** Passwort von sasadm, verschluesselt mit CryptoUtils.encrypt. */
	public static final String PSEUDO_A = "Nc+r/xPgFbYBNs+od5fD0w==";
	/** Passwort von sasmgr, verschluesselt mit CryptoUtils.encrypt. */
	public static final String PSEUDO_R = "l2ubv1DdoIH/cdZy4nbuPQ==";

	private static final String HOME = "$HOME";

	private static final int MAX_LIB = 8;
	private static final int MAX_SAS = 32;

	private Util() {
	}

	/**
	 * Ersetzt "$HOME" am Anfang des Pfades durch das Verzeichnis des angemeldeten Benutzers
	 * (user.name) auf dem SAS-Server.
	 */
	public static String replaceHOME(String pfad) {
		return replaceHOME(pfad, getLoginName());
	}

	/**
	 * Ersetzt "$HOME" am Anfang des Pfades durch USER_PATH + user.
	 */
	public static String replaceHOME(String pfad, String user) {
		return ersetzen(pfad, HOME, USER_PATH + user);
	}

	/**
	 * Umkehrung von replaceHOME: das Verzeichnis des angemeldeten Benutzers am Anfang des Pfades
	 * wird durch "$HOME" ersetzt.
	 */
	public static String replaceUserPath(String pfad) {
		return replaceUserPath(pfad, getLoginName());
	}

	/**
	 * Umkehrung von replaceHOME: USER_PATH + user am Anfang des Pfades wird durch "$HOME" ersetzt.
	 */
	public static String replaceUserPath(String pfad, String user) {
		return ersetzen(pfad, USER_PATH + user, HOME);
	}

	/**
	 * Name einer SAS-Library: ein SAS-Name von hoechstens 8 Zeichen, "WORK" fuer null oder "".
	 */
	public static String normalizeLibName(String name) {
		String lib = normalizeSasName(name);
		if (lib == null || lib.length() == 0) {
			return "WORK";
		}
		if (lib.length() > MAX_LIB) {
			lib = lib.substring(0, MAX_LIB);
		}
		return lib;
	}

	/**
	 * Macht aus einem Text einen SAS-Namen: Umlaute und Akzente werden zum Grundbuchstaben,
	 * beginnt der Text nicht mit einem Buchstaben oder '_', wird '_' vorangestellt; alle Zeichen
	 * ausser Buchstaben, Ziffern und '_' (z.B. Leerzeichen) entfallen; hoechstens 32 Zeichen.
	 */
	public static String normalizeSasName(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		String text = Normalizer.normalize(name, Normalizer.Form.NFD);
		StringBuffer sb = new StringBuffer();
		if (!istBuchstabe(text.charAt(0))) {
			sb.append('_');
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (istBuchstabe(c) || (c >= '0' && c <= '9')) {
				sb.append(c);
			}
		}
		if (sb.length() > MAX_SAS) {
			sb.setLength(MAX_SAS);
		}
		return sb.toString();
	}

	/**
	 * Ein SAS-Name beginnt mit einem Buchstaben oder '_', enthaelt sonst nur Buchstaben, Ziffern
	 * und '_' und ist 1 bis 32 Zeichen lang.
	 */
	public static boolean isSasName(String name) {
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_]{0,31}");
	}

	/**
	 * true nur auf dem SAS-Server selbst, wo das Anwender-Verzeichnis ein lokales Verzeichnis ist.
	 */
	public static boolean isServer() {
		return new File(USER_PATH).isDirectory();
	}

	/**
	 * Pfad unter dem Laufwerk, unter dem der SAS-Server verbunden ist: laufwerk:\pfad mit '\'.
	 */
	public static String getServerPath(String pfad, String laufwerk) {
		return laufwerk + ":\\" + pfad.replace('/', '\\');
	}

	// privat ---------------------------------------------------------------------------------

	private static String getLoginName() {
		return System.getProperty("user.name").trim().toLowerCase();
	}

	private static boolean istBuchstabe(char c) {
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_';
	}

	/** Ersetzt alt durch neu, wenn der Pfad alt ist oder mit alt + "/" beginnt. */
	private static String ersetzen(String pfad, String alt, String neu) {
		if (pfad != null && (pfad.equals(alt) || pfad.startsWith(alt + "/"))) {
			return neu + pfad.substring(alt.length());
		}
		return pfad;
	}
}
