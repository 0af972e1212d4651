package quasavik.gui;

import com.sshtools.sftp.SftpFile;
import com.sshtools.sftp.SftpStatusException;
import com.sshtools.ssh.SshException;

import quasavik.sftp.SFtp;
import quasavik.sftp.SFtpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Einlesen der Daten auf dem FTP-Server<br> 
 *   - Liste der Verzeichnisse und Dateien eines Verzeichnisses, 
 *      erst die Verzeichnisse, dann die Dateien, jeweils sortiert
 *   - Einträge, die mit '.' beginnen, werden ausgefiltert
 *   - optional werden nur Verzeichnisse eines Pfades ausgelesen
 *   - optional werden nur Dateien mit einer bestimmten Dateinamen-Endung ausgelesen.
 *
 */
public class LesenSftpDaten {
	
	/** Host vom FTP-Server */
	private String host;
	/** Benutzer-Kennung auf dem FTP-Server */
	private String userid;
	/** Passwort auf dem FTP-Server */
	private String password;
	/** Pfad vom FTP-Server */
	private String auswahl;
	/** Wenn nur Verzeichnisse ausgelesen werden sollen, dann steht dieses Attribute auf 'true',
	    Standardwert = false ! (es werden Verzeichnisse und Dateien angezeigt) */
	private boolean nurVerzeichnissse;
	/** Dateityp, der angezeigt werden soll. Wenn auf 'null' gesetzt, werden alle Dateitypten
	    angezeigt */
	private String dateiTyp;
	
	private static final Log LOG = LogFactory.getLog(LesenSftpDaten.class.getName());
	
	/**
	 * Daten für das FTP in Attribute umsetzen
	 * @param host
	 * @param userid
	 * @param password
	 * @param auswahl 
	 */
	public LesenSftpDaten(String host, String userid, String password, String auswahl) {
		// This overload leaves nurVerzeichnissse false and dateiTyp null, so all entries not
		// starting with a dot are listed.
		this.host = host;
		this.userid = userid;
		this.password = password;
		this.auswahl = auswahl;
	}
	
	/**
	 * Daten für das FTP in Attribute umsetzen
	 * @param host
	 * @param userid
	 * @param password
	 * @param auswahl 
	 * @param nurVerzeichnisse -> wenn true, nur die Verzeichnisse anzeigen
	 */
	public LesenSftpDaten(String host, String userid, String password, String auswahl, boolean nurVerzeichnisse) {
		this.host = host;
		this.userid = userid;
		this.password = password;
		this.auswahl = auswahl;
		this.nurVerzeichnissse = nurVerzeichnisse;
	}
	
	/**
	 * Daten für das FTP in Attribute umsetzen
	 * @param host
	 * @param userid
	 * @param password
	 * @param auswahl 
	 * @param nurVerzeichnisse -> wenn true, nur die Verzeichnisse anzeigen
	 * @param dateityp -> Dateityp muss am Ende des Namen stehen (z.B. .txt)
	 */
	public LesenSftpDaten(String host, String userid, String password, String auswahl, boolean nurVerzeichnisse, String dateityp) {
		this.host = host;
		this.userid = userid;
		this.password = password;
		this.auswahl = auswahl;
		this.nurVerzeichnissse = nurVerzeichnisse;
		this.dateiTyp = dateityp;
	}
		
	/**
	 * Listing der Dateien und Verzeichnisse eines Vereichnisses ermitteln
	 * @return Liste von den Verzeichnissen und Dateien eines Pfades
	 */
	public List listing() throws SFtpException {
		// Each call creates a new SFtp object with the stored credentials, so every listing
		// contacts the server anew.
		SFtp sftp = new SFtp(host, userid, password);
		List listSftp = sftp.getDirectoryEintraege(auswahl);
		// Only the class of the first entry is logged.
		if (!listSftp.isEmpty())
			LOG.debug("sftp Class = " + listSftp.get(0).getClass() );		
	    return lesenSftpEintraege(listSftp);
	}
	
	/**
	 * Auslesen von einem Verzeichnis die Verzeichnisse und Dateien
	 * @param listSftp
	 * @return
	 */
	private List lesenSftpEintraege(List listSftp) {
		// An empty server listing gives an empty list, not null.
		List listGesamt = new ArrayList();
		// prüfen, ob leer
		if (listSftp.size() == 0)
			return listGesamt;
		// neue Liste von den Verzeichnissen
		List listVerzeichnisse = new ArrayList();
		// neue Liste mit den Dateien
		List listDateien = new ArrayList();
		for (int i=0; i < listSftp.size(); i++) {
			SftpFile eintrag = (SftpFile) listSftp.get(i);
			boolean isGueltig = pruefenEintrag(eintrag);
			if (isGueltig) {
				try {
					// Links are grouped with directories. An entry whose type cannot be read is
					// logged and dropped.
					boolean isDirectory = eintrag.isDirectory();
					boolean isLink = eintrag.isLink();
			        // Wenn eintrag weder Verzeichnis noch Link ist
			        if (!isDirectory && !isLink) {
						listDateien.add(eintrag);
			        } else {
			        	listVerzeichnisse.add(eintrag);
			        }					
				} catch (SftpStatusException e) {
					LOG.error("", e);
				} catch (SshException e) {
					LOG.error("", e);
				}
			}
		}
        // Verzeichnisse in alphabetischer Reihenfolge sortieren
		Collections.sort(listVerzeichnisse, new SortEintraege());
		// in Gesamt-Liste einfuege aller Verzeichnisse
		for (int index=0; index < listVerzeichnisse.size(); index++) {
            listGesamt.add(listVerzeichnisse.get(index));
        }
        // Dateinamen in alphabetischer Reihenfolge sortieren
		Collections.sort(listDateien, new SortEintraege());
		// in Gesamt-Liste einfuege aller Dateien
        for (int index=0; index < listDateien.size(); index++) {
            listGesamt.add(listDateien.get(index));
        }
		return listGesamt;
	}
	
	/**
	 * einen Listen-Eintrag (FIle oder Dir) auf gültige Voraussetzungen pruefen
	 * @param eintrag 
	 * @return true/false
	 */
	private boolean pruefenEintrag(SftpFile eintrag) {
        // Prüfe, ob es sich hier um eine Datei handelt
        String fileName = eintrag.getFilename();
        if ((fileName == null) || (fileName.length() == 0))
        	return false;
        // Alle Eintrage mit '.' am Anfang rausfiltern
        String teilName = fileName.substring(0,1);
        // This also hides "." and ".." and every name starting with a dot.
        if (teilName.equals("."))
        	return false;
    	try {
    		boolean isDirectory = eintrag.isDirectory();
    		boolean isLink = eintrag.isLink();
    		// Links count as directories, so nurVerzeichnissse keeps them.
    		if (!isDirectory && !isLink) {
    			// es ist ein FIle
    			if (nurVerzeichnissse)
    				return false;
    		}
	        // wenn Typ angegeben, dann alle Dateien, bis auf den gewünschten Dateityp, rausfiltern
    		if (dateiTyp == null)
    			return true;
	        if (isDirectory || isLink)
	        	return true; 
	        // The suffix match is case-sensitive and applies only to files: with ".txt", "a.txt"
	        // stays and "a.TXT" is dropped.
	        boolean ok = fileName.endsWith(dateiTyp);
	        if (!ok)
	        	return false; 
    	} catch (SftpStatusException e) {
			// An entry whose type query fails is left out of the listing.
			return false;
    	} catch (SshException e) {
			return false;
		}
	    return true;
	}
	
	/**
	 * Vergleichsklasse für das Sortieren der Einträge nach dem absoluten Pfad
	 */
	class SortEintraege implements Comparator {
		public int compare(Object o1, Object o2) {
			SftpFile eintrag1 = (SftpFile) o1;
			SftpFile eintrag2 = (SftpFile) o2;
			String r1 = eintrag1.getAbsolutePath();
			String r2 = eintrag2.getAbsolutePath();
			// Absolute paths compare case-sensitively, so within one directory "B" sorts before
			// "a". Entries with the same parent therefore sort by name.
			return r1.compareTo(r2);
		}
	}

}
