package quasavik.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog zur Auswahl eines Verzeichnisses.
 * 
 */
public class VerzeichnisAuswahlDialog extends JDialog
{
    private JPanel panelDialog;
    
    private JLabel labelAllgemein;

    private JButton buttonEnde;
    private JButton buttonOK;

    private FtpFileTree fileTree;

    private String verz;
    
    private String host;
    private String userName;
    private String password;
    /**
     * Passed to FtpFileTree.initTree; the shorter constructors pass null.
     */
    private String startOrdner;
    
    private boolean ok;

    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten.
     * 
     * @param frm			the Frame to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     */
    public VerzeichnisAuswahlDialog(Frame frm,String title, String host, String userName, String password) {
      
    	// No start folder and no preselection.
    	this(frm, title, host, userName, password, null, null);
    }
    
    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten.
     * 
     * @param frm			the Frame to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     * @param startOrdner	the Start-Ordner for file-tree
     */
    public VerzeichnisAuswahlDialog(Frame frm, String title, String host, String userName, String password, String startOrdner) {
    	
    	this(frm, title, host, userName, password, startOrdner, null);
    }

    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten. 
     * @param frm			the Frame to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     * @param startOrdner	the Start-Ordner for file-tree
     */
    public VerzeichnisAuswahlDialog(Frame frm, String title, String host, String userName, String password, String startOrdner, String ausgewaehlterOrdner) {
        super(frm, title, true);

        this.host = host;
        this.userName = userName;
        this.password = password;

        this.startOrdner = startOrdner;
        
        // A null preselection becomes "", which getVerzeichnis reports as null.
        if (ausgewaehlterOrdner != null) {
        	verz = ausgewaehlterOrdner;
        }
        else {
        	verz = "";
        }
        
        initComponents();
        initLayout();
        initListener();

        pack();

        GuiUtil.centerOnParent(frm, this);
        
        // The preselection is applied only after the tree is built. If setAuswahl throws for any
        // reason, verz is cleared and the dialog starts without a directory.
        if (verz != null && !"".equals(verz)) {
        	
        	try {
        		fileTree.setAuswahl(verz);
        	}
        	catch(Exception ex) {
        		verz = "";
        	}
        }
        
    }

    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten.
     * 
     * @param dialog		the Dialog to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     */
    public VerzeichnisAuswahlDialog(Dialog dialog, String title, String host, String userName, String password) {
      
    	this(dialog, title, host, userName, password, null, null);
    }
    
    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten.
     * 
     * @param dialog		the Dialog to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     * @param startOrdner	the Start-Ordner for file-tree
     */
    public VerzeichnisAuswahlDialog(Dialog dialog, String title, String host, String userName, String password, String startOrdner) {
    	
    	this(dialog, title, host, userName, password, startOrdner, null);
    }
    
    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten. 
     * @param dialog		the Dialog to build the dialog in
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     * @param startOrdner	the Start-Ordner for file-tree
     */
    public VerzeichnisAuswahlDialog(Dialog dialog, String title, String host, String userName, String password, String startOrdner, String ausgewaehlterOrdner) {
        // Same setup as the Frame variant, with a Dialog as owner.
        super(dialog, title, true);

        this.host = host;
        this.userName = userName;
        this.password = password;

        this.startOrdner = startOrdner;
        
        if (ausgewaehlterOrdner != null) {
        	verz = ausgewaehlterOrdner;
        }
        else {
        	verz = "";
        }

        initComponents();
        initLayout();
        initListener();

        pack();

        GuiUtil.centerOnParent(dialog, this);
        
        if (verz != null && !"".equals(verz)) {        	
        	try {
        		fileTree.setAuswahl(verz);
        	}
        	catch(Exception ex) {
        		verz = "";
        	}
        }
    }

    /**
     * Liefert <code>true</code>, wenn die Auswahl mit OK bestätigt wurde.
     * @return <code>true</code> bei OK, <code>false</code> wenn die Auswahl
     * nicht mit OK bestätigt wurde.
     */
    public boolean isOK() {
        return ok;
    }

    /**
     * Liefert das ausgewählte Verzeichnis. Liefert <code>null</code>, wenn kein Verzeichnis ausgewählt wurde
     * @return das ausgewählte Verzeichnis oder <code>null</code>
     */
    public String getVerzeichnis() {
        
    	// Returns the preselected folder even after cancel, so callers check isOK first.
    	if (!verz.equals(""))
            return verz;
        else
            return null;
    }

    /**
     * Erzeugt die GUI-Komponenten.
     */
    private void initComponents() {

        // The padding spaces widen the label and so the packed dialog.
        labelAllgemein = new JLabel("            Auswahl eines Verzeichnisses            ");
        labelAllgemein.setFont(new Font("Dialog", Font.PLAIN, 18));
        
        buttonEnde = new JButton("Abbrechen");
        buttonEnde.setActionCommand("ende");
       
        buttonOK = new JButton("OK");
        buttonOK.setActionCommand("OK");
        // Disabled until the tree reports a selection change.
        buttonOK.setEnabled(false);

        fileTree = new FtpFileTree();
        // Unlike the library dialog, the tree starts at startOrdner.
        fileTree.initTree(host, userName, password, startOrdner  , true);
        fileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }


    /**
     * Stellt das Layout des Panels ein.
     */
    private void initLayout(){
        panelDialog = new JPanel();
        panelDialog.setLayout(new GridBagLayout());

        // One constraints object is reused. GridBagLayout copies the values on add, so each block
        // resets every field it needs.
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(10, 6, 8, 10);
        addElement(labelAllgemein, gbc, 0, 0, 4, 1);
        
        gbc.weightx = 20;
        gbc.weighty = 20;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10, 6, 6, 5);
        // The tree spans rows 1 to 4 across all four columns and takes all extra space on resize.
        addElement(new JScrollPane(fileTree), gbc, 0, 1, 4, 4);

        JPanel panelButtons = new JPanel();
        panelButtons.setLayout(new GridLayout(1, 2));
        panelButtons.add(buttonOK);
        panelButtons.add(buttonEnde);
        
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(5, 0, 6, 5);
        // Buttons sit bottom right, below the tree.
        addElement(panelButtons, gbc, 3, 5, 1, 1);
        
        getContentPane().add(panelDialog,BorderLayout.CENTER);
    }


    /**
     * Setzt das übergebene Component (GUI-Elemente)
     * ins Panel ein.
     *
     * @param c Component
     * @param gbc GridBagConstraints
     * @param x x-Position Grid
     * @param y y-Position Grid
     * @param w breite Grid in Spalten
     * @param h hoehe Grid in Zeilen
     *
     */
    private void addElement (Component c, GridBagConstraints gbc,int x, int y,int w, int h){
        // Only cell and span are set here; every other constraint comes from the caller.
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        panelDialog.add(c, gbc);
    }


    /**
     * Erzeugt und registriert Listener fuer
     * dieses Panel.
     *
     */
    private void initListener(){
        buttonEnde.addActionListener(new ActionButtons());
        buttonOK.addActionListener(new ActionButtons());

        fileTree.addTreeSelectionListener(new TreeSelectionListener(){
            public void valueChanged(TreeSelectionEvent event) {
            	
                // The raw selection is kept, without the path conversion used in the library
                // dialog. OK is enabled on every selection change.
                verz = fileTree.getAuswahl();
                buttonOK.setEnabled(true);
            }
       });
        
    } 


    // Interne Klasse
    class ActionButtons implements ActionListener{
        /**
         * Cancel disposes with ok left false. OK sets ok before dispose, so the caller sees it
         * once setVisible returns.
         */
        public void actionPerformed(ActionEvent event) {
            String cmd = event.getActionCommand();       
            if (cmd.equals("ende"))
            	dispose();
            if (cmd.equals("OK")) {
                ok=true;
                dispose();
            }
        }       
    } 
}
