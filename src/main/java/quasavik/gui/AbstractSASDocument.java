package quasavik.gui;

import quasavik.sas.Util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document-Klasse für ein Textfeld mit einem SAS-Namen (Util.isSasName) von höchstens
 * maxLength Zeichen.
 */
public abstract class AbstractSASDocument extends PlainDocument {

	private int maxLength;

	protected AbstractSASDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	public void insertString(
		int offs, 
		final String s, 
		final AttributeSet attributes) throws BadLocationException {
		// Wie IntegerDocument: erst einfügen, dann den ganzen Text prüfen und die eingefügten
		// Zeichen bei einem Fehler wieder entfernen.
		super.insertString(offs, s, attributes);
		if ((s == null) || ("".equals(s)))
			return;
		String text = getText(0, getLength());
		if (text.length() > maxLength || !Util.isSasName(text)) {
			Toolkit.getDefaultToolkit().beep();
			remove(offs, s.length());
		}
	}
}
