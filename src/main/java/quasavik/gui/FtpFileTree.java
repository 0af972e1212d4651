package quasavik.gui;

import com.sshtools.sftp.SftpFile;
import com.sshtools.sftp.SftpStatusException;
import com.sshtools.ssh.SshException;

import quasavik.sas.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Erzeugte Baum-Struktur auf dem Ftp-Server.
 * Es können Verzeichnisse und Dateien angezeigt werden. Dabei kann entweder nur
 * ein Verzeichnis oder eine Datei ausgewählt werden. Möglich ist auch die Auswahl
 * mehrerer Verzeichnisse und Dateien.
 * Optional werden nur Dateien eines bestimmten Dateityps angezeigt.
 *   
 */
public class FtpFileTree extends JTree {

	/** Host vom FTP-Server */
	String host;
	/** Benutzer-Kennung auf dem FTP-Server */
	String kennung;
	/** Passwort auf dem FTP-Server */
	String passwort;
	/** Home-Verzeichnis */
	String home;
	/**
	 * Auswahl-Pfad. Standardmäßig ist er nicht gefüllt, er wird über setAuswahl
	 * gesetzt. Ist er gesetzt, wird dieser Pfad in initTree expandiert.
	 */
	String zPath;
	/**
	 * Wenn nur Verzeichnisse ausgelesen werden sollen, dann steht dieses Attribute auf 'true',
	 * Standardwert = false ! (es werden Verzeichnisse und Dateien angezeigt)
	 */
	boolean nurVerz;
    /**
     * Dateityp, der angezeigt werden soll. Wenn auf 'null' gesetzt, werden alle Dateitypten
     * angezeigt 
     */
	String dateiTyp;
    
	private static final Log LOG = LogFactory.getLog(FtpFileTree.class.getName());
	
	/**
	 * Mit dieser Methode kann man ein Verzeichnis übergeben,
	 * damit wird dieses Verzeichnis sichtbar gemacht.
	 * z.B. für das erste Anzeigen des Verzeichnis-Baumes
	 *
	 * @param zeigenPfad
	 * @throws Exception
	 */
	public void setAuswahl(String zeigenPfad) throws Exception {
		// stringToPath reads home and the nodes, which only initTree sets. Before the first initTree
		// the path is only kept, and initTree expands it.
		zPath = zeigenPfad;
		if (home != null)
			// Pfad, bei sichtbarem Bereich, anzeigen (evtl. scrollen)
			this.scrollPathToVisible(stringToPath(zPath));
	}
	
	/**
	 * Auslesen des Pfades, der markiert ist.
	 * @return String-Pfad oder 'null' wenn nichts Passendes markiert wurde
	 */
	public String getAuswahl() {
		TreePath pfad = this.getSelectionPath();
		if (pfad == null)
			return null;
		DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) pfad.getLastPathComponent();
		if (nurVerz) {
			// FtpNode.isLeaf returns the file flag, so a leaf is a file. With nurVerz only a
			// directory is returned, otherwise only a file; a non-matching selection gives null.
			if (selNode.isLeaf())
				return null;
		} else {
			if (!selNode.isLeaf())
				return null;
		}
		FtpNode ftpNode = (FtpNode) selNode;
		return ftpNode.getPfad();
	}
	
	/**
	 * Auswahl-Liste aller markierten Pfade. 
	 * Es werden nur Pfade von Verzeichnissen (wenn nurVerz gesetzt ist)
	 * bzw. nur Pfade von Dateien zurückgegeben.
	 * @return Liste mit einem oder mehreren Pfaden, kann 'null' sein !
	 */
	public List getAuswahlListe() {
		List strPfade = new ArrayList();
		TreePath[] pfade = this.getSelectionPaths();
		// No selection gives null, while a selection with no matching node gives an empty list.
		if (pfade == null)
			return null;
		int anzahl = pfade.length;
		// über alles Markierte iterieren
		for (int i=0; i < anzahl; i++) {
			DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) pfade[i].getLastPathComponent();
			if (nurVerz) {
				// nur Verzeichnisse anzeigen
				if (selNode.isLeaf())
					continue;
			} else {
				// nur Dateien anzeigen
				if (selNode.isLeaf() == false)
					continue;
			}
			// This joins the node labels instead of reading FtpNode.getPfad, so the result starts
			// with the root label, which is the start directory.
			String pfad = pathToString(pfade[i]);
			strPfade.add(pfad);
		}
		return strPfade;
	}
	
	/**
	 * <br> Konstruktion vom Tree (mit Pfaden und Dateien auf dem FTP-Server)
	 * @param host -> Rechnername
	 * @param userID -> Benutze-Kennung
	 * @param password -> Passwort für den Benutzer
	 * @param startVerzeichnis -> beim Starten das Anzeigen des Verzeichnis-Baumes
	 * @param nurVerzeichnissse -> wenn true, nur die Verzeichnisse anzeigen
	 * @param dateiTyp -> Dateityp, der angezeigt werden soll (Ende des Dateinamens, z.B. .txt) 
	 */
	public void initTree(String host, 
			             String userID, 
			             String password, 
			             String startVerzeichnis, 
			             boolean nurVerzeichnissse,
			             String dateiTyp) {
		// Formal-Parameter --> Member-Elemente
		this.host = host;
		this.kennung = userID;
		this.passwort = password;
        // Home-Verzeichnis
        this.home = Util.USER_PATH + kennung; 
		// ohne Startverzeichnis mit dem Home-Verzeichnis beginnen
		String auswahl;
		// Without a start directory the tree starts at home, which is always Util.USER_PATH
		// followed by the user id.
		if (startVerzeichnis == null)
			auswahl = Util.USER_PATH + kennung;
		else 	
			auswahl = startVerzeichnis;
		// Liste aller Dateien eines Verzeichnis lesen
		this.nurVerz = nurVerzeichnissse;
		this.dateiTyp = dateiTyp;
		// expandier-Listener setzen
		try {
            // Listener für Aufklappen der Verzeichniss im Baum
            FtpTreeExpandListener expandListener = new FtpTreeExpandListener(this);
            addTreeWillExpandListener(expandListener);
			// erster Zweig am Baum mit Dateien und Verzeichnissen
			LesenSftpDaten lesendaten = new LesenSftpDaten(host, kennung, passwort, auswahl, nurVerz, dateiTyp);
			List dir = lesendaten.listing();
			// root angeben
			DefaultMutableTreeNode root = new FtpNode(auswahl, false, auswahl);
			// Knoten einfügen (Verzeichnis und Dateien)
			for (int i = 0; i < dir.size(); i++) {
				SftpFile file = (SftpFile) dir.get(i);
                // entscheiden, ob FILE oder DIR
                boolean isFile = isFile(file);
                // Knoten erzeugen
				FtpNode node = new FtpNode(file.getFilename(), isFile, file.getAbsolutePath());
				root.add(node);
			}
			// Tree-Struktur erzeugen 
			this.setModel(new DefaultTreeModel(root));
			// gibt es ein 'zPath', dann diesen Pfad anzeigen (expandieren)
			if (zPath != null)
				this.expandPath(stringToPath(zPath));
		} catch (Exception e) {
			// The caller learns of the error; the tree keeps its previous model.
			throw new RuntimeException("Der Verzeichnis-Baum von " + auswahl + " kann nicht gelesen werden", e);
		}
	}
    
    /**
     * Entscheiden, ob SftpFile-Objekt ein FILE oder ein DIR ist
     *
     * @param file
     * @return true, wenn weder Verzeichnis noch Link (auch bei Fehlern)
     */
    private boolean isFile(SftpFile file) {
        try {
            // Links count as directories, so they get an expand handle.
            if (file.isDirectory() || file.isLink()) {
                return false;
            } else {
                return true;
            }
        } catch(SftpStatusException e) {
            // An entry whose type cannot be read becomes a file, which is a leaf that never
            // triggers a listing.
            return true;
        } catch(SshException e) {
            return true;            
        }
    }
	
	/**
	 * <br> Konstruktion vom Tree (mit Pfaden und Dateien auf dem FTP-Server)
	 * Die Verzeichnisse und Dateien von allen Pfaden werden mit einbezogen
	 * @param host -> Rechnername
	 * @param userID -> Benutze-Kennung
	 * @param password -> Passwort für den Benutzer
	 * @param startVerzeichnis -> beim Starten das Anzeigen des Verzeichnis-Baumes
	 */
	public void initTree(String host, String userID, String password, String startVerzeichnis) {
        initTree(host, userID, password, startVerzeichnis, false, null);
	}
	
	/**
	 * <br> Konstruktion vom Tree (mit Pfaden auf dem FTP-Server)
	 *        Für Dateitypen: null
	 * @param host -> Rechnername
	 * @param userID -> Benutze-Kennung
	 * @param password -> Passwort für den Benutzer
	 * @param startVerzeichnis -> beim Starten das Anzeigen des Verzeichnis-Baumes
	 * @param nurVerzeichnisse -> nur Verzeichnisse anzeigen
	 */
	public void initTree(String host, String userID, String password, String startVerzeichnis, boolean nurVerzeichnisse) {
		initTree(host, userID, password, startVerzeichnis, nurVerzeichnisse, null);
	}
	
    /**
	 * Baum-Pfade zu einem String umwandeln 
	 * @param path
	 * @return
	 */
	public String pathToString(TreePath path) {
		StringBuffer strvars = new StringBuffer();
		// alles Elemente ex. Strings ganz links
		Object[] elemente = path.getPath();
		int anzahl = elemente.length;
		for (int i=0; i < anzahl; i++) {
			strvars.append(elemente[i].toString());
			// A slash goes between elements but not after the last, e.g. ["/sas/anwender/u", "a",
			// "x.txt"] gives "/sas/anwender/u/a/x.txt".
			if (anzahl - i > 1)
				strvars.append("/");	
		}
		return strvars.toString();
	}
    
	/**
	 * String-Verzeichnis in einem Baum-Pfad umwandeln
	 * Der String-Pfad soll immer vom Home-Pfad starten
	 * @param strVerz
	 * @return
	 */
	public TreePath stringToPath(String strVerz) {
		// Vector für die einzelnen Pfade
		Vector vz = new Vector();
        // Prüfen ob am Ende ein '/' is, wenn nicht, ein '/' anhängen.
        // Ohne '/' am Ende ist der letzte Eintrag eine Datei
		int endPosStr = strVerz.length() - 1;
		// An empty string throws StringIndexOutOfBoundsException here. Without a trailing slash the
		// last element is a file; the slash is added so that every element ends at one.
		String ende = strVerz.substring(endPosStr);
        String hstring1;
		if (ende.equals("/")) {
            hstring1 = strVerz;
		} else {
            hstring1 = strVerz + "/";
		}
		// String ist immer mit '/' am Ende, um einheitlich zu arbeiten
		endPosStr = hstring1.length() - 1;
		// Verzeichnis von Home merken
		vz.addElement(home);
		// The string must start with home followed by a slash, and the scan begins just after that
		// slash. Example with home "/sas/anwender/u": "/sas/anwender/u/a/b.txt" gives the elements
		// home, "a" and "b.txt".
		int pos1Str = home.length() + 1;
		// durch die einzelnen Verzeichnisse gehen
		while (pos1Str < endPosStr) {
			int posw = hstring1.indexOf("/", pos1Str);
			vz.addElement(hstring1.substring(pos1Str, posw));
			pos1Str = posw + 1;
		}
		int anzahl = vz.size();
		// The path holds the nodes of the model, home being the root. Each directory on the way is
		// expanded so that its nodes are read; a name that is not found ends the path there.
		TreePath verzPath = new TreePath(getModel().getRoot());
		for (int i = 1; i < anzahl; i++) {
			this.expandPath(verzPath);
			DefaultMutableTreeNode verzNode = (DefaultMutableTreeNode) verzPath.getLastPathComponent();
			int j = 0;
			while (j < verzNode.getChildCount() && !vz.elementAt(i).equals(verzNode.getChildAt(j).toString()))
				j++;
			if (j == verzNode.getChildCount())
				break;
			verzPath = verzPath.pathByAddingChild(verzNode.getChildAt(j));
		}
		return verzPath;
    }
    
	/** 
	 * <b> in einem Auswahl-Zweig die Verzeichnisse und Dateien auslesen </b><br>
	 * und als Knoten an den ausgewählten Knoten anhängen
	 * @param auswahl -> Pfad von der Verzeichnis-Auswahl
	 * @param selectedNode -> der Knoten, an den die "ast" von den Verzeichnissen angehängt wird
	 * @throws Exception
	 */
	protected void lesenNaechstenZweig(String auswahl, DefaultMutableTreeNode selectedNode) throws Exception {
		// Every read contacts the server again with the stored credentials and filters.
		LesenSftpDaten lesendaten = new LesenSftpDaten(host, kennung, passwort, auswahl, nurVerz, dateiTyp);
		List dir = lesendaten.listing();
		// An empty directory gets no children, so it is read again on each later expansion.
		if (dir.size() == 0) {
			return;
		}
		DefaultTreeModel model = (DefaultTreeModel) this.getModel();
		for (int i = 0; i < dir.size(); i++) {
            SftpFile file = (SftpFile) dir.get(i);
            // entscheiden, ob FILE oder DIR
            boolean isFile = isFile(file);
            // Knoten erzeugen
			FtpNode node = new FtpNode(file.getFilename(), isFile, file.getAbsolutePath());
			// insertNodeInto makes the model notify the tree of the new child. Appending at the
			// end keeps the listing order, directories first and then files.
			model.insertNodeInto(node, selectedNode, selectedNode.getChildCount());
		}
	}
	
	/**
	 * Listener wenn sich Zweige öffnen oder schließen
	 *
	 */
	private class FtpTreeExpandListener implements TreeWillExpandListener {
		
		FtpFileTree container;
		
		public FtpTreeExpandListener(FtpFileTree container) {
			this.container = container;
		}
		
		public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
			zweigAufklappen(event);
		}
		
		/**
		 * Collapsing is always allowed and keeps the loaded children.
		 */
		public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
		}
		
		public void zweigAufklappen(TreeExpansionEvent event) throws ExpandVetoException {
			TreePath path = event.getPath();
			if (path == null) {
				return;
			}
			FtpNode selNode = (FtpNode) path.getLastPathComponent();
			// Children are read only on the first expansion of a directory. Once a node has
			// children, expanding it again uses them without contacting the server.
			int childs = selNode.getChildCount();
			String auswahl = selNode.getPfad();
			try {
				// Verzeichnis ohne Childs: nächsten Zweig der Dateien und Verzeichnisse lesen
				if (childs == 0 && !selNode.isLeaf()) {
				    lesenNaechstenZweig(auswahl, selNode);
				}
			} catch (Exception ex) {
				// The veto keeps the branch collapsed when reading fails; the cause is not passed
				// on.
				throw new ExpandVetoException(event);
			}
		}
	}

}
