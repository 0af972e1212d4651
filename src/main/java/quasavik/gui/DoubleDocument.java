package quasavik.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document-Klasse ist für ein Zahlenfeld mit Dezimalzahlen (z.B. 17.5)
 *                      
 */
public class DoubleDocument extends PlainDocument {
	
	public void insertString(
		int offs, 
		final String s, 
		final AttributeSet attributes) throws BadLocationException {
		// Wie IntegerDocument: erst einfügen, dann den ganzen Text als Zahl lesen.
		super.insertString(offs, s, attributes);
		// wenn man '-' beim ersten Zeichen setzt, sollen weitere Zeichen folgen
		if ((s == null) || ("".equals(s)) || (s.equals("-") && offs == 0))
			return;
		try {
			Double.parseDouble(getText(0, getLength()));
		} catch (NumberFormatException e) {
			Toolkit.getDefaultToolkit().beep();
			remove(offs, s.length());
		}
	}
}
