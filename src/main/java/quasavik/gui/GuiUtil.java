package quasavik.gui;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Hilfsfunktionen für Fenster: Fokus setzen und Fenster zentrieren.
 */
public class GuiUtil {

	private GuiUtil() {
	}

	/**
	 * Gibt der Komponente den Fokus, sobald das Fenster geöffnet wird.
	 * 
	 * @param window	das Fenster, das die Komponente enthält
	 * @param comp		die Komponente, die den Fokus erhalten soll
	 */
	public static void requestFocus(Window window, final Component comp) {
		window.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				e.getWindow().removeWindowListener(this);
				comp.requestFocus();
			}
		});
	}

	/**
	 * Fordert den Fokus für die Komponente später im Event-Thread an (z.B. nachdem ein Dialog
	 * geschlossen wurde).
	 * 
	 * @param comp		die Komponente, die den Fokus erhalten soll
	 */
	public static void requestFocus(final Component comp) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				comp.requestFocus();
			}
		});
	}

	/**
	 * Zentriert das Fenster auf dem Bildschirm.
	 */
	public static void centerOnScreen(Window window) {
		window.setLocationRelativeTo(null);
	}

	/**
	 * Zentriert das Fenster child über dem Fenster parent; ohne parent (null) auf dem Bildschirm.
	 */
	public static void centerOnParent(Window parent, Window child) {
		child.setLocationRelativeTo(parent);
	}
}
