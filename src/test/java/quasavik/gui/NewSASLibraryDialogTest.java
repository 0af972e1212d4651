package quasavik.gui;

import quasavik.sas.Util;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;

import standin.StandInHost;

/**
 * Der Weg des Verzeichnisses im NewSASLibraryDialog (der Dialog selbst braucht einen Bildschirm):
 * Verzeichnisbaum des Users, Auswahl, Util.replaceUserPath.
 */
public class NewSASLibraryDialogTest extends TestCase {

	public void testVerzeichnis() throws Exception {
		new File(System.getProperty("user.home")).mkdirs();
		StandInHost.start();
		String name = System.getProperty("user.name");
		System.setProperty("user.name", "user-b");
		try {
			FtpFileTree tree = new FtpFileTree();
			tree.initTree(Util.HOST, "user-b", "PASSWORD_B", null, true);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			tree.setSelectionPath(new TreePath(new Object[] {root, root.getChildAt(0)}));
			assertEquals("$HOME/test", Util.replaceUserPath(tree.getAuswahl()));
		} finally {
			System.setProperty("user.name", name);
		}
	}
}
