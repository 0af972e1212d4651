package quasavik.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label-UI für mehrzeilige Labels: der Text wird an "\n" in Zeilen zerlegt, die untereinander
 * gezeichnet werden; die Größe des Labels passt zu allen Zeilen. Ein Icon steht links vom Text.
 */
public class MultiLineLabelUI extends BasicLabelUI {

	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel) c;
		String[] zeilen = getZeilen(label.getText());
		Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
		FontMetrics fm = label.getFontMetrics(label.getFont());
		Insets insets = label.getInsets();
		Dimension groesse = getInhalt(label, fm, zeilen, icon);

		// Inhalt im freien Bereich nach der Ausrichtung des Labels platzieren
		int breite = label.getWidth() - insets.left - insets.right;
		int hoehe = label.getHeight() - insets.top - insets.bottom;
		int x = insets.left + versatz(label.getHorizontalAlignment(), breite - groesse.width);
		int y = insets.top + versatz(label.getVerticalAlignment(), hoehe - groesse.height);

		int textHoehe = zeilen.length * fm.getHeight();
		if (icon != null) {
			icon.paintIcon(c, g, x, y + (groesse.height - icon.getIconHeight()) / 2);
			x += icon.getIconWidth() + label.getIconTextGap();
		}
		int textBreite = getTextBreite(fm, zeilen);
		int zeileY = y + (groesse.height - textHoehe) / 2 + fm.getAscent();
		for (int i = 0; i < zeilen.length; i++) {
			int zeileX = x + versatz(label.getHorizontalAlignment(),
					textBreite - SwingUtilities.computeStringWidth(fm, zeilen[i]));
			if (label.isEnabled()) {
				paintEnabledText(label, g, zeilen[i], zeileX, zeileY);
			} else {
				paintDisabledText(label, g, zeilen[i], zeileX, zeileY);
			}
			zeileY += fm.getHeight();
		}
	}

	public Dimension getPreferredSize(JComponent c) {
		JLabel label = (JLabel) c;
		Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
		Dimension groesse = getInhalt(label, label.getFontMetrics(label.getFont()), getZeilen(label.getText()), icon);
		Insets insets = label.getInsets();
		groesse.width += insets.left + insets.right;
		groesse.height += insets.top + insets.bottom;
		return groesse;
	}

	/**
	 * Größe von Icon und Textblock ohne Ränder.
	 */
	private Dimension getInhalt(JLabel label, FontMetrics fm, String[] zeilen, Icon icon) {
		int breite = getTextBreite(fm, zeilen);
		int hoehe = zeilen.length * fm.getHeight();
		if (icon != null) {
			breite += icon.getIconWidth() + (zeilen.length > 0 ? label.getIconTextGap() : 0);
			hoehe = Math.max(hoehe, icon.getIconHeight());
		}
		return new Dimension(breite, hoehe);
	}

	private int getTextBreite(FontMetrics fm, String[] zeilen) {
		int breite = 0;
		for (int i = 0; i < zeilen.length; i++) {
			breite = Math.max(breite, SwingUtilities.computeStringWidth(fm, zeilen[i]));
		}
		return breite;
	}

	/**
	 * Zeilen des Textes; kein Text ergibt keine Zeile, ein "\n" am Ende keine leere Zeile.
	 */
	private String[] getZeilen(String text) {
		if (text == null || "".equals(text)) {
			return new String[0];
		}
		return text.split("\n");
	}

	/**
	 * Verschiebung für den freien Platz je nach Ausrichtung: links/oben 0, Mitte die Hälfte,
	 * rechts/unten alles.
	 */
	private int versatz(int ausrichtung, int frei) {
		switch (ausrichtung) {
		case SwingConstants.CENTER:
			return frei / 2;
		case SwingConstants.RIGHT:
		case SwingConstants.TRAILING:
		case SwingConstants.BOTTOM:
			return frei;
		default:
			return 0;
		}
	}
}
