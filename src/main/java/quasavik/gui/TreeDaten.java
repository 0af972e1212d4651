package quasavik.gui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Speichert die File-Daten
 */
class TreeDaten extends DefaultMutableTreeNode
{
    /**
     * Fixed at construction. DefaultMutableTreeNode would report every childless node as a leaf;
     * this override keeps directories shown as folders even without children.
     */
    private boolean isLeaf;

    /**
     * Erzeugt ein neues Knotenobjekt für
     * den Tree mit den notwendigen Daten.
     *
     * @param dateiName der Dateiname
     * @param isLeaf <code>true</code>, wenn Blatt im Baum, sonst <code>false</code> (Verzeichnis, Ordner usw.)
     */
    public TreeDaten(String dateiName, boolean isLeaf){
    	super(dateiName);
        this.isLeaf = isLeaf;
    }

    /**
     * Liefert <code>true</code>, wenn der Knoten
     * ein Blatt ist, sonst <code>false</code>
     *
     * @return <code>true</code>, wenn der Blatt, sonst <code>false</code> 
     */
    public boolean isLeaf() {
    	return isLeaf;
    }
}
