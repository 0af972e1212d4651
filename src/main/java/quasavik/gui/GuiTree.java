package quasavik.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Anzeige von FtpFileTree 
 *                        
 */
public class GuiTree extends JFrame {

	/**
	 * Start
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			GuiTree gui = new GuiTree();
			gui.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent ev) {
					System.out.println("Ende FtpFileTree");
					// Closing the window ends the whole JVM.
					System.exit(0);
				}
			});
			
			FtpFileTree ftpTree = new FtpFileTree();
			ftpTree.initTree("sftp-host.example",
			                 "user-a",
			                 "<PASSWORD>",
			                 "/sas/anwender/user-a",
	                         false);
			gui.getContentPane().add(new JScrollPane(ftpTree));
			gui.setBounds(250, 80, 500, 420);
			gui.setVisible(true);

			// setVisible does not block, so this prints right after the frame appears while the
			// program keeps running.
			System.out.println("Ende FtpFileTree");
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
