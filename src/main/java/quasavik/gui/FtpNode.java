package quasavik.gui;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.lang.StringUtils;

/**
 * Funktionen für Tree-Knoten auf einem FTP-Server
 */
public class FtpNode extends DefaultMutableTreeNode implements Comparable {

	/** Pfad der Datei auf dem FTP-Server */
	private String _pfad;
    /** Name der Datei auf dem FTP-Server */
    private String _name;
    /** ist es ein DIR oder ein FILE */
    private boolean _isFile;
	
    /**
     * 
     * @param name -> Identifikator des Knoten 
     * @param isFile -> File-Eigenschaft des Knoten
     * @param pfad -> kompletter Pfad der Datei auf dem FTP-Server
     */
    public FtpNode(String name, boolean isFile, String pfad) {
        // Null becomes an empty string, and surrounding whitespace is dropped from name and path.
        _name = StringUtils.trimToEmpty( name );
        _isFile = isFile;
        _pfad = StringUtils.trimToEmpty( pfad );
        setUserObject( _name );
        setAllowsChildren( true );
    }

    public String getName() {
        return _name;
    }
    
    public String getPfad() {
        return _pfad;
    }
    
    public boolean isFile() {
        return _isFile;
    }
    
    public int compareTo(Object o) {
        FtpNode otherNode = (FtpNode) o;
        // Directories sort before files, and within each group names compare case-insensitively,
        // e.g. "a.txt" before "B.txt".
        if (_isFile == otherNode.isFile()) {
            // Dateien oder Verzeichnisse vergleichen
            return this.getName().toLowerCase().compareTo(otherNode.getName().toLowerCase());
        } else {
            // Immer die Verzeichnisse ueber die Dateien setzen            
            if (_isFile) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    public String toString() {
        // The tree label and pathToString both use this name.
        return _name;
    }

    /**
     * in der Baum-Darstellung setzt die named class FtpFileTree beim Aufklappen
     * des Zweiges ueber das Event -> zweigAufklappen() die Dateien und  Verzeichnisse an
     * diesen Knoten  
     * 
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    public boolean isLeaf() {
        // Children are allowed even for files, but the expand handle follows isLeaf. Because
        // isLeaf returns the file flag, a directory looks expandable before its children are read.
        return _isFile;
    }    

}
