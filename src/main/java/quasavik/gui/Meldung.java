package quasavik.gui;

import javax.swing.JOptionPane;

/**
 * Veschiedene Meldungen, Mitteilungen, Fragen ausgeben <br>
 *        
 */
public class Meldung {

	/**
	 * Allgemeine Ausgabe von Mitteilungen.
	 * Verwendungszweck: Ausgabe von String-Meldungen als Ergebnismitteilung.
	 * @param titel
	 * @param meldung
	 */
	public void nachricht(String titel, String meldung) {
		// Every message is shown with the information icon, as a result message.
		JOptionPane.showMessageDialog(null, meldung, titel, JOptionPane.INFORMATION_MESSAGE);
	}
    
	/**
	 * Meldung anzeigen mit den Buttons 'Ja' 'Nein'.<br>
	 * Der Rückgabewert ist true, wenn man auf 'Ja' klickt, sonst 'false'.<br>
	 * Als Standard-Wert ist der Button 'Ja' voreingestellt <br>
	 * @param titel
	 * @param meldung
	 * @return
	 */
	public boolean frage(String titel, String meldung) {
		return frage(titel, meldung, true);
	}

	/**
	 * Meldung anzeigen mit den Buttons 'Ja' 'Nein'.
	 * Der Rückgabewert ist true, wenn man auf 'Ja' klickt, sonst 'false'.<br>
	 * Mit Parameter-Wert für default 'Ja' (true) oder default 'Nein' (false)<br>
	 * @param titel
	 * @param meldung
	 * @param ja
	 * @return
	 */
	public boolean frage(String titel, String meldung, boolean ja) {
        Object[] frageButton = {"  Ja  ", "  Nein  "};
        int button;
        if (ja) 
        	button = 0;
        else
        	button = 1;
        // With an options array the buttons come from frageButton, and frageButton[button] is
        // preselected.
        int result = JOptionPane.showOptionDialog(
            null,
            meldung,
            titel,
            JOptionPane.YES_NO_CANCEL_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            frageButton,
            frageButton[button] );
        // showOptionDialog returns the index of the chosen button, so 0 is "Ja". Closing the
        // dialog returns CLOSED_OPTION, which counts as "Nein".
        if (result == 0)
        	return true;
        else
        	return false;
	}
	
	/**
	 * Fragen nach einer Texteingabe.<br>
	 * Die eingegebene Zeichenkette wird an das aufrufende Prg. zurückgegeben<br>
	 * @param titel
	 * @param meldung
	 * @return
	 */
	public String eingabe(String titel, String meldung) {
		// Cancelling or closing the dialog yields null.
		return JOptionPane.showInputDialog(null, meldung, titel, JOptionPane.QUESTION_MESSAGE);
	}
}
