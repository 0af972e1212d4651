/*
 * Swing frame for manually trying custom input documents, file dialogs and a remote file tree. The
 * constructor stacks text fields, each bound to one custom Document, and buttons whose listeners
 * open VerzeichnisAuswahlDialog, DateiAuswahlDialog or NewSASLibraryDialog against Util.HOST with
 * fixed credentials. After show returns, isOK decides whether the chosen value or a "Keine
 * Auswahl" message goes to Debug.println. An FtpFileTree fills the centre, and main packs and
 * displays the frame.
 */
package quasavik.test;

import quasavik.debug.Debug;
import quasavik.gui.BoundedIntegerDocument;
import quasavik.gui.DateiAuswahlDialog;
import quasavik.gui.DoubleDocument;
import quasavik.gui.FtpFileTree;
import quasavik.gui.GuiUtil;
import quasavik.gui.IntegerDocument;
import quasavik.gui.NewSASLibraryDialog;
import quasavik.gui.SASDateiDocument;
import quasavik.gui.SASLibraryDocument;
import quasavik.gui.VerzeichnisAuswahlDialog;
import quasavik.sas.Util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DebugSASLibraryDocument extends JFrame {

	public DebugSASLibraryDocument() {

		super("DebugSASLibraryDocument");

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		JPanel panelNorth = new JPanel();
		panelNorth.setLayout(new BoxLayout(panelNorth, BoxLayout.Y_AXIS));

		// Declared final so the directory-dialog listener below can move focus back to this field.
		final JTextField libField = new JTextField();
		libField.setDocument(new SASLibraryDocument());

		JTextField dateiField = new JTextField();
		dateiField.setDocument(new SASDateiDocument());

		final JTextField intField = new JTextField();
		intField.setDocument(new IntegerDocument());

		final JTextField boundedIntField = new JTextField();
		// The argument 3 is the bound handed to this integer document; what the field accepts is
		// decided by that document.
		boundedIntField.setDocument(new BoundedIntegerDocument(3));

		final JTextField doubleField = new JTextField();
		doubleField.setDocument(new DoubleDocument());
		// setText goes through the field's DoubleDocument, so a decimal value is inserted before
		// focus is requested.
		doubleField.setText("17.5");
		Debug.println("GuiUtil.requestFocus  in Constructor");
		// This call runs from the constructor, before the frame is packed or shown, and passes the
		// frame along with the field; the listener below uses the one-argument form on the AWT
		// event thread.
		GuiUtil.requestFocus(this, doubleField);

		JButton buttonVerzeichnis = new JButton("Start VerzeichnisAuswahlDialog");
		buttonVerzeichnis.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// getFrame() supplies the owner because this inside the anonymous listener refers
				// to the listener, not the frame.
				VerzeichnisAuswahlDialog dlg = new VerzeichnisAuswahlDialog(getFrame(), "Test", Util.HOST, "user-b", "PASSWORD_B",
						"/sas/anwender/user-b", "/sas/anwender/user-b/test");
				dlg.show();
				// Only a confirmed dialog has its chosen directory read; otherwise the
				// no-selection message is printed.
				if (dlg.isOK()) {
					Debug.println("Verzeichnis=" + dlg.getVerzeichnis());
				} else {
					Debug.println("Keine Auswahl");
				}
				Debug.println("GuiUtil.requestFocus  in AWT-Event-Thread");
				// Returns focus to the library field once the dialog has been handled, from inside
				// the event thread.
				GuiUtil.requestFocus(libField);
			}

		});

		JButton buttonDatei = new JButton("Start DateiAuswahlDialog");
		buttonDatei.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				DateiAuswahlDialog  dlg = new DateiAuswahlDialog(getFrame(), "Test", Util.HOST, "user-b", "PASSWORD_B",
						"/sas/anwender/user-b", "/sas/anwender/user-b/test/D_beam.xls");
				dlg.show();
				if (dlg.isOK()) {
					Debug.println("Datei=" + dlg.getDatei());
				} else {
					Debug.println("Keine Auswahl");
				}
			}

		});	
		JButton buttonDateiNurSas = new JButton("Start DateiAuswahlDialog (nur *.sas-Dateien");
		buttonDateiNurSas.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Same as the previous button plus an extra "sas" argument, matching the *.sas
				// filter named in the button label.
				DateiAuswahlDialog  dlg = new DateiAuswahlDialog(getFrame(), "Test", Util.HOST, "user-b", "PASSWORD_B",
						"/sas/anwender/user-b", "/sas/anwender/user-b/test/forum.sas", "sas");
				dlg.show();
				if (dlg.isOK()) {
					Debug.println("Datei=" + dlg.getDatei());
				} else {
					Debug.println("Keine Auswahl");
				}
			}

		});
		
		JButton buttonLib = new JButton("Start NewSASLibraryDialog");
		buttonLib.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// "TEST" is passed as the last argument; on OK both the entered name and the
				// directory are printed.
				NewSASLibraryDialog  dlg = new NewSASLibraryDialog(getFrame(), "Test", Util.HOST, "user-b", "PASSWORD_B", "TEST");
				dlg.show();
				if (dlg.isOK()) {
					Debug.println("Name=" + dlg.getName());
					Debug.println("Verzeichnis=" + dlg.getVerzeichnis());
				} else {
					Debug.println("Keine Auswahl");
				}
			}

		});

		final FtpFileTree tree = new FtpFileTree();
		// The tree is initialised with host, credentials and root path while the frame is being
		// built, before main packs and shows it.
		tree.initTree(Util.HOST, "user-b", "PASSWORD_B", "/sas/anwender/user-b", false, "sas");

		// The order of these adds fixes the top-to-bottom order in the Y_AXIS box layout.
		panelNorth.add(libField);
		panelNorth.add(dateiField);
		panelNorth.add(intField);
		panelNorth.add(boundedIntField);
		panelNorth.add(doubleField);
		panelNorth.add(buttonVerzeichnis);
		panelNorth.add(buttonDatei);
		panelNorth.add(buttonDateiNurSas);
		panelNorth.add(buttonLib);
		
		// The form in NORTH keeps its preferred height, and the tree in CENTER takes all remaining
		// space.
		contentPane.add(panelNorth, BorderLayout.NORTH);
		contentPane.add(tree, BorderLayout.CENTER);

	}

	public static void main(String[] args) {
		DebugSASLibraryDocument frame = new DebugSASLibraryDocument();
		// pack sizes the window to its components' preferred sizes before it becomes visible.
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Gives the anonymous listeners the frame as dialog owner, since this inside them refers to
	 * the listener object.
	 */
	private Frame getFrame() {
		return this;

	}

}
