package quasavik.gui;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Mehrzeiliges Label-Objekt 
 *                      
 */
public class JMultiLineLabel extends JLabel {

	/**
	 * Mehrzeiliges Label mit Umbruch
	 */
	public JMultiLineLabel() {
		super();
		// setUI comes after super because the JLabel constructor installs the label UI through
		// updateUI. updateUI is overridden below, so a look-and-feel change keeps MultiLineLabelUI.
		this.setUI(new MultiLineLabelUI());
	}

	/**
	 * Auch nach einem Wechsel des Look-and-Feel mehrzeilig
	 */
	public void updateUI() {
		this.setUI(new MultiLineLabelUI());
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param image
	 */
	public JMultiLineLabel(Icon image) {
		super(image);
		this.setUI(new MultiLineLabelUI());
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param image
	 * @param horizontalAlignment
	 */
	public JMultiLineLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		this.setUI(new MultiLineLabelUI());
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param text
	 */
	public JMultiLineLabel(String text) {
		super(text);
		this.setUI(new MultiLineLabelUI());
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param text
	 * @param icon
	 * @param horizontalAlignment
	 */
	public JMultiLineLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		this.setUI(new MultiLineLabelUI());
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param text
	 * @param horizontalAlignment
	 */
	public JMultiLineLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		this.setUI(new MultiLineLabelUI());
	}

}
