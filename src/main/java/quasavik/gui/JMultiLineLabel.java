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
		// setUI comes after super because the JLabel constructor installs the look-and-feel label
		// UI. A later updateUI call, such as on a look-and-feel change, restores that default
		// because updateUI is not overridden.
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
