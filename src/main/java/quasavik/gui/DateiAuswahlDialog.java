package quasavik.gui;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * Dialog zur Auswahl einer Datei (Gegenstück zu VerzeichnisAuswahlDialog).
 * Optional zeigt der Baum nur Dateien eines Dateityps.
 * 
 */
public class DateiAuswahlDialog extends JDialog
{
    private JPanel panelDialog;
    
    private JLabel labelAllgemein;

    private JButton buttonEnde;
    private JButton buttonOK;

    private FtpFileTree fileTree;

    private String datei;
    
    private String host;
    private String userName;
    private String password;
    private String startOrdner;
    /** Ende der Dateinamen, die der Baum zeigt; null zeigt alle Dateien */
    private String dateiTyp;
    
    private boolean ok;

    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten; der Baum zeigt alle Dateien.
     * @param frm			the Frame to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     * @param startOrdner	the Start-Ordner for file-tree
     * @param ausgewaehlteDatei	die vorausgewählte Datei oder null
     */
    public DateiAuswahlDialog(Frame frm, String title, String host, String userName, String password, String startOrdner, String ausgewaehlteDatei) {
    	this(frm, title, host, userName, password, startOrdner, ausgewaehlteDatei, null);
    }

    /**
     * Erzeugt einen modalen Dialog mit den übergebenen Daten; der Baum zeigt nur Dateien, deren
     * Name auf dateiTyp endet (z.B. "sas").
     * @param frm			the Frame to build the dialog in
     * @param title			the title for the dialog
     * @param host			the ftp-host for the file-tree
     * @param userName		userName for ftp-connection
     * @param password		password for ftp-connection
     * @param startOrdner	the Start-Ordner for file-tree
     * @param ausgewaehlteDatei	die vorausgewählte Datei oder null
     * @param dateiTyp		Ende der angezeigten Dateinamen, null für alle Dateien
     */
    public DateiAuswahlDialog(Frame frm, String title, String host, String userName, String password, String startOrdner, String ausgewaehlteDatei, String dateiTyp) {
        super(frm, title, true);

        this.host = host;
        this.userName = userName;
        this.password = password;

        this.startOrdner = startOrdner;
        this.dateiTyp = dateiTyp;
        
        // Wie im Verzeichnis-Dialog: ohne Vorauswahl "", getDatei liefert dann null.
        if (ausgewaehlteDatei != null) {
        	datei = ausgewaehlteDatei;
        }
        else {
        	datei = "";
        }
        
        initComponents();
        initLayout();
        initListener();

        pack();

        GuiUtil.centerOnParent(frm, this);
        
        if (!"".equals(datei)) {
        	try {
        		fileTree.setAuswahl(datei);
        	}
        	catch(Exception ex) {
        		datei = "";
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
     * Liefert die ausgewählte Datei. Liefert <code>null</code>, wenn keine Datei ausgewählt wurde
     * @return die ausgewählte Datei oder <code>null</code>
     */
    public String getDatei() {
    	if (!datei.equals(""))
            return datei;
        else
            return null;
    }

    /**
     * Erzeugt die GUI-Komponenten.
     */
    private void initComponents() {

        labelAllgemein = new JLabel("            Auswahl einer Datei            ");
        labelAllgemein.setFont(new Font("Dialog", Font.PLAIN, 18));
        
        buttonEnde = new JButton("Abbrechen");
        buttonEnde.setActionCommand("ende");
       
        buttonOK = new JButton("OK");
        buttonOK.setActionCommand("OK");
        // Erst eine ausgewählte Datei gibt OK frei.
        buttonOK.setEnabled(false);

        fileTree = new FtpFileTree();
        // Verzeichnisse und Dateien, nur Dateien des Typs (null: alle)
        fileTree.initTree(host, userName, password, startOrdner, false, dateiTyp);
        fileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }


    /**
     * Stellt das Layout des Panels ein.
     */
    private void initLayout(){
        panelDialog = new JPanel();
        panelDialog.setLayout(new GridBagLayout());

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
                // getAuswahl liefert nur für eine Datei einen Pfad, für ein Verzeichnis null;
                // dann bleibt OK gesperrt.
                String auswahl = fileTree.getAuswahl();
                if (auswahl != null) {
                    datei = auswahl;
                    buttonOK.setEnabled(true);
                }
                else {
                    buttonOK.setEnabled(false);
                }
            }
       });
        
    } 


    // Interne Klasse
    class ActionButtons implements ActionListener{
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
