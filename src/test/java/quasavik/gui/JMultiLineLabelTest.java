/*
 * Checks JMultiLineLabel's size and painting. The preferred height is one font line per text line,
 * with no line for a trailing "\n", and the width is that of the widest line. Painting three lines
 * on a white image must leave dark pixels in each of three equal horizontal bands.
 */
package quasavik.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import junit.framework.TestCase;

/**
 * JMultiLineLabel mit MultiLineLabelUI: Groesse und Zeichnen Zeile fuer Zeile.
 */
public class JMultiLineLabelTest extends TestCase {

	public void testGroesse() {
		JMultiLineLabel label = new JMultiLineLabel("eins\nzwei und drei\nvier\n");
		FontMetrics fm = label.getFontMetrics(label.getFont());
		Dimension groesse = label.getPreferredSize();
		// drei Zeilen (das "\n" am Ende gibt keine), so breit wie die laengste
		assertEquals(3 * fm.getHeight(), groesse.height);
		// A plain JLabel holding the longest line gives the expected width with the same default
		// font.
		assertEquals(new JLabel("zwei und drei").getPreferredSize().width, groesse.width);
		// Empty text gives no lines at all, so both width and height are zero.
		assertEquals(new Dimension(0, 0), new JMultiLineLabel("").getPreferredSize());
	}

	public void testZeichnen() {
		JMultiLineLabel label = new JMultiLineLabel("x\nx\nx");
		label.setForeground(Color.BLACK);
		// The size is set to the preferred size so the image is exactly three line heights tall,
		// e.g. 48 pixels give bands of 16.
		label.setSize(label.getPreferredSize());
		BufferedImage bild = new BufferedImage(label.getWidth(), label.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = bild.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, bild.getWidth(), bild.getHeight());
		label.paint(g);
		g.dispose();
		// in jedem Zeilen-Drittel ist Schrift
		int zeile = bild.getHeight() / 3;
		for (int i = 0; i < 3; i++) {
			boolean schrift = false;
			for (int y = i * zeile; y < (i + 1) * zeile; y++) {
				for (int x = 0; x < bild.getWidth(); x++) {
					// Any non-white pixel counts as text; once true, |= keeps it true for the
					// band.
					schrift |= bild.getRGB(x, y) != Color.WHITE.getRGB();
				}
			}
			assertTrue("Zeile " + i, schrift);
		}
	}
}
