package quasavik.gui;

import quasavik.sas.Util;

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
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog zur Erstellung einer neuen SAS-Library.
 * 
 */
public class NewSASLibraryDialog extends JDialog
{
	/**
	 * Library name put into the field when none is passed or null is passed.
	 */
	private static final String LIB_DEFAULT = "IMPORT";
	
    private JPanel panelDialog;
    
    private JLabel labelAllgemein;
    private JLabel labelLib;
    private JLabel labelVerzeichnis;

    private JTextField textLib;
    private JTextField textVerzeichnis;
    
    private JButton buttonEnde;
    private JButton buttonOK;

    private FtpFileTree fileTree;

    private String lib;
    private String verz;
    
    private String host;
    private String userName;
    private String password;
    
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
    public NewSASLibraryDialog(Frame frm,String title, String host, String userName, String password) {
        // Delegates with the default library name, so the name field starts prefilled.
        this(frm, title, host, userName, password, LIB_DEFAULT);
    }

    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten. 
     * @param frm			the Frame to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     */
    public NewSASLibraryDialog(Frame frm, String title, String host, String userName, String password, String library) {
        // Modal: setVisible(true) blocks the caller until dispose() runs. After that, isOK,
        // getName and getVerzeichnis can be read.
        super(frm, title, true);

        this.host = host;
        this.userName = userName;
        this.password = password;

        // A null library falls back to LIB_DEFAULT, so lib is never null when getName calls equals
        // on it.
        if (library != null) {
        	lib = library;
        }
        else {
        	lib = LIB_DEFAULT;
        }
        
        // Empty until a tree node is selected; getVerzeichnis maps "" to null.
        verz="";

        // Order matters. The fields must exist before layout and listeners use them, pack needs
        // the finished layout, and centring needs the packed size.
        initComponents();
        initLayout();
        initListener();
        pack();

        GuiUtil.centerOnParent(frm, this);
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
    public NewSASLibraryDialog(Dialog dialog, String title, String host, String userName, String password) {
        this(dialog, title, host, userName, password, LIB_DEFAULT);
    }

    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten. 
     * @param dialog		the Dialog to build the dialog in
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     */
    public NewSASLibraryDialog(Dialog dialog, String title, String host, String userName, String password, String library) {
        // Same setup as the Frame variant, with a Dialog as owner.
        super(dialog, title, true);

        this.host = host;
        this.userName = userName;
        this.password = password;

        if (library != null) {
        	lib = library;
        }
        else {
        	lib= LIB_DEFAULT;
        }
        
        verz = "";

        initComponents();
        initLayout();
        initListener();
        pack();

        GuiUtil.centerOnParent(dialog, this);
    }

    /**
     * Liefert <code>true</code>, wenn die Auswahl mit OK bestätigt wurde.
     * @return <code>true</code> bei OK, <code>false</code> wenn die Auswahl
     * nicht mit OK bestätigt wurde.
     */
    public boolean isOK(){
        return ok;
    }


    /**
     * Liefert den eingegebenen Bibliothekname. Liefert <code>null</code>, wenn kein Name eingegebenen wurde
     * @return den Bibliothekname oder <code>null</code>
     */
    public String getName() {
    	// This overrides Component.getName. It returns the library name, trimmed after any edit,
    	// or null instead of a component name.
    	if (!lib.equals(""))
    		return lib;
        else
        	return null;
    }

    /**
     * Liefert das ausgewählte Verzeichnis. Liefert <code>null</code>, wenn kein Verzeichnis ausgewählt wurde
     * @return das ausgewählte Verzeichnis oder <code>null</code>
     */
    public String getVerzeichnis(){
        if (!verz.equals(""))
            return verz;
        else
            return null;
    }

    /**
     * Erzeugt die GUI-Komponenten.
     */
    private void initComponents(){

        // The padding spaces widen the label and so the packed dialog.
        labelAllgemein = new JLabel("          Erstellen einer neuen Bibliothek          ");
        labelAllgemein.setFont(new Font("Dialog", Font.PLAIN, 18));
        
        labelLib = new JLabel("Bibliothek:");
        labelLib.setFont(new Font("Dialog", Font.PLAIN, 14));
        
        labelVerzeichnis = new JLabel("Verzeichnis:");
        labelVerzeichnis.setFont(new Font("Dialog", Font.PLAIN, 14));

        textLib = new JTextField();
        SASLibraryDocument libDocument = new SASLibraryDocument();
        // The document must be set before setText. setDocument replaces the contents, so the
        // default name would be lost. Set in this order, the initial text goes through
        // SASLibraryDocument.
        textLib.setDocument(libDocument);
        textLib.setText(lib);
        // Preselected so that typing replaces the default name.
        textLib.selectAll();
        
        textVerzeichnis = new JTextField();
        // Read-only; it is filled only from the tree selection.
        textVerzeichnis.setEditable(false);

        buttonEnde = new JButton("Abbrechen");
        buttonEnde.setActionCommand("ende");
       
        buttonOK = new JButton("OK");
        buttonOK.setActionCommand("OK");
        // Stays disabled until both a library name and a directory are present.
        buttonOK.setEnabled(false);

        fileTree = new FtpFileTree();
        // No start folder, unlike the directory dialog.
        fileTree.initTree(host, userName, password, null , true);
        // Single selection, so getAuswahl refers to one node.
        fileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }


    /**
     * Stellt das Layout des Panels ein.
     */
    private void initLayout(){
        panelDialog = new JPanel();
        panelDialog.setLayout(new GridBagLayout());

        // One constraints object is reused for every component. GridBagLayout keeps a copy per
        // add, so each block sets every field it needs rather than relying on the previous block.
        GridBagConstraints gbc = new GridBagConstraints();


        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(10, 6, 8, 10);
        addElement(labelAllgemein, gbc, 0, 0, 4, 1);
        
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 6, 6, 5);
        addElement(labelLib, gbc, 0, 1, 1, 1);
        
        // Weight 10 lets the name field take the extra width.
        gbc.weightx = 10;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(5, 0, 6, 5);
        addElement(textLib, gbc, 1, 1, 3, 1);
        
        gbc.weightx = 0;
        gbc.weighty = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 6, 6, 5);
        addElement(labelVerzeichnis, gbc, 0, 2, 1, 1);
        
        gbc.weightx = 0;
        gbc.weighty = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(5, 0, 6, 5);
        addElement(textVerzeichnis, gbc, 1, 2, 3, 1);
        
        gbc.weightx = 20;
        gbc.weighty = 20;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(5, 6, 6, 5);
        // The tree spans rows 3 to 6 across all four columns. With the largest weights it takes
        // most of the extra space on resize.
        addElement(new JScrollPane(fileTree), gbc, 0, 3, 4, 4);

        JPanel panelButtons = new JPanel();
        panelButtons.setLayout(new GridLayout(1, 2));
        panelButtons.add(buttonOK);
        panelButtons.add(buttonEnde);
        
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(5, 0, 6, 5);
        // The buttons sit in the last column below the tree, anchored to the right.
        addElement(panelButtons, gbc, 3, 7, 1, 1);
        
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
                // The shown and returned directory is the path after Util.replaceUserPath, not the
                // raw tree selection.
                verz=Util.replaceUserPath(fileTree.getAuswahl());
                textVerzeichnis.setText(verz);
                
                // OK needs a non-empty name and directory. The caret listener repeats this check,
                // so a change on either side can enable or disable it.
                if (lib != null && verz != null && !lib.equals("") && !verz.equals(""))
                    buttonOK.setEnabled(true);
                else
                    buttonOK.setEnabled(false);
                }
       });
        
        // Fires on every edit and caret move, so lib always mirrors the trimmed field. A name of
        // only spaces counts as empty.
        textLib.addCaretListener(new CaretListener(){

			public void caretUpdate(CaretEvent ev) {
				lib = textLib.getText().trim();
				if (lib != null && verz != null && !lib.equals("") && !verz.equals(""))
                    buttonOK.setEnabled(true);
                else
                    buttonOK.setEnabled(false);
			}
        	
        });
    } 


    // Interne Klasse
    class ActionButtons implements ActionListener{
        /**
         * Cancel disposes with ok left false. OK sets ok before dispose, so the caller sees it
         * once setVisible returns. Closing the window also leaves ok false.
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
