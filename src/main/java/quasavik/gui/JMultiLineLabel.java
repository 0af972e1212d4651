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
		// The JLabel constructor installs the label UI through updateUI, which is overridden below,
		// so a look-and-feel change keeps MultiLineLabelUI too.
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
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param image
	 * @param horizontalAlignment
	 */
	public JMultiLineLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param text
	 */
	public JMultiLineLabel(String text) {
		super(text);
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param text
	 * @param icon
	 * @param horizontalAlignment
	 */
	public JMultiLineLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}

	/**
	 * Mehrzeiliges Label mit Umbruch
	 * @param text
	 * @param horizontalAlignment
	 */
	public JMultiLineLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

}
