/*
 * Tests FtpFileTree against the host started by StandInHost. The root node is the user's directory
 * under USER_PATH. A directory node reports itself as not a leaf but loads its children only when
 * it is expanded. Selecting a node yields its full server path, both singly and as a list. An
 * optional flag lets the root itself be chosen. setAuswahl expands the directories on the way to a
 * path whether it is called before or after initTree. A wrong password surfaces as a
 * RuntimeException.
 */
package quasavik.gui;

import quasavik.sas.Util;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * FtpFileTree baut den Baum ueber SFtp auf und liest einen Zweig beim Aufklappen nach.
 */
public class FtpFileTreeTest extends TestCase {

	/**
	 * JUnit calls this before every test method, so the user.home directory is created if missing
	 * and StandInHost.start() runs once per test.
	 */
	protected void setUp() throws Exception {
		new File(System.getProperty("user.home")).mkdirs();
		StandInHost.start();
	}

	public void testBaum() {
		FtpFileTree tree = new FtpFileTree();
		tree.initTree(Util.HOST, "user-a", "<PASSWORD>", null);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		// The root shows USER_PATH followed by the user name, the same path Util.replaceHOME gives
		// for "$HOME".
		assertEquals("/sas/anwender/user-a", root.toString());
		// Index 2 is "programme" because directories come first in sorted order: daten, download,
		// programme, as the LesenSftpDaten test also shows.
		FtpNode programme = (FtpNode) root.getChildAt(2);
		assertEquals("programme", programme.getName());
		// The node is not a leaf yet has no children: its contents are read only when it is
		// opened.
		assertFalse(programme.isLeaf());
		assertEquals(0, programme.getChildCount());

		// Expanding the node triggers the read, after which it holds its two entries.
		tree.expandPath(new TreePath(new Object[] {root, programme}));
		assertEquals(2, programme.getChildCount());
		FtpNode datei = (FtpNode) programme.getChildAt(0);
		assertTrue(datei.isLeaf());
		tree.setSelectionPath(new TreePath(new Object[] {root, programme, datei}));
		assertEquals("/sas/anwender/user-a/programme/auswertung.sas", tree.getAuswahl());
		// With one selected node the list holds exactly that one path.
		assertEquals("[/sas/anwender/user-a/programme/auswertung.sas]", tree.getAuswahlListe().toString());
	}

	public void testStartVerzeichnisWaehlbar() {
		FtpFileTree tree = new FtpFileTree();
		// The extra true argument makes the root node selectable, so selecting it yields the home
		// path.
		tree.initTree(Util.HOST, "user-a", "<PASSWORD>", null, true);
		tree.setSelectionPath(new TreePath(tree.getModel().getRoot()));
		assertEquals("/sas/anwender/user-a", tree.getAuswahl());
	}

	public void testAuswahlZeigen() throws Exception {
		FtpFileTree tree = new FtpFileTree();
		// vor initTree gesetzt: initTree klappt das Verzeichnis auf
		tree.setAuswahl("/sas/anwender/user-a/programme/");
		tree.initTree(Util.HOST, "user-a", "<PASSWORD>", null);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		// Child 2 is "programme", which was expanded by the setAuswahl call made before initTree.
		assertTrue(tree.isExpanded(new TreePath(new Object[] {root, root.getChildAt(2)})));
		// danach gesetzt: die Datei wird sichtbar, ihre Verzeichnisse sind aufgeklappt
		tree.setAuswahl("/sas/anwender/user-a/daten/2024/werte.csv");
		// Child 0 is "daten", and its first child is the year directory on the way to the selected
		// file.
		DefaultMutableTreeNode daten = (DefaultMutableTreeNode) root.getChildAt(0);
		assertTrue(tree.isExpanded(new TreePath(new Object[] {root, daten, daten.getChildAt(0)})));
	}

	public void testFalschesPasswort() {
		try {
			// Rejected credentials are expected as an unchecked exception thrown from initTree.
			new FtpFileTree().initTree(Util.HOST, "user-a", "falsch", null);
			fail("falsches Passwort angenommen");
		} catch (RuntimeException e) {
			// erwartet
		}
	}
}
