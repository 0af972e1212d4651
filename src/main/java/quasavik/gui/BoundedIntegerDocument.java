package quasavik.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document-Klasse für ein Zahlenfeld mit Integer-Zahlen von höchstens maxLength Zeichen
 * (ein Minuszeichen zählt mit).
 */
public class BoundedIntegerDocument extends IntegerDocument {

	private int maxLength;

	public BoundedIntegerDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	public void insertString(
		int offs, 
		final String s, 
		final AttributeSet attributes) throws BadLocationException {
		if ((s != null) && (getLength() + s.length() > maxLength)) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.insertString(offs, s, attributes);
	}
}
