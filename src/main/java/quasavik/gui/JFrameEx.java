package quasavik.gui;

import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

/**
 * Erweiterte JFrame-Klasse :<br> 
 * - Fenster auf dem Bildschirm oder dem Parent-Objekt zentrieren
 */
public class JFrameEx extends JFrame {

	public JFrameEx() {
	}
	public JFrameEx(GraphicsConfiguration gc) {
		super(gc);
	}
	public JFrameEx(String title) {
		super(title);
	}
	public JFrameEx(String title, GraphicsConfiguration gc) {
		super(title, gc);
	}
	
	
	/**
	 * Fenster immer auf dem Bildschirm zentrieren
	 */
	public void centerScreen() {
		GuiUtil.centerOnScreen(this);
	}
	
	/**
	 * Fenster auf das Parent-Objekt zentrieren
	 */
	public void centerParent() {
		// None of these constructors passes an owner, so getOwner returns null for this frame, and
		// GuiUtil.centerOnParent receives that null.
		GuiUtil.centerOnParent(this.getOwner(), this);
	}
}
