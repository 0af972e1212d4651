package quasavik.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document-Klasse ist für ein Zahlenfeld mit Integer-Zahlen
 *                      
 */
public class IntegerDocument extends PlainDocument {
	
	public void insertString(
		int offs, 
		final String s, 
		final AttributeSet attributes) throws BadLocationException {
    	// The text is inserted first, then the whole content is parsed. Values outside the int
    	// range fail too, and exactly the inserted characters are removed.
    	super.insertString(offs, s, attributes);
		// wenn man '-' beim ersten Zeichen setzt, sollen weitere Zeichen folgen (nur in einem leeren Feld)
		if ((s == null) || ("".equals(s)) || (s.equals("-") && offs == 0 && s.length() < 2 && getLength() == 1))
			return;
    	try {
    		Integer.parseInt(getText(0, getLength()));
    	} catch (NumberFormatException e) {
    		Toolkit.getDefaultToolkit().beep();
    		remove(offs, s.length());
    	}
	}
}
