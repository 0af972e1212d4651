/*
 * Checked exception carrying only a message, without a cause.
 */
package quasavik.sas.anwendungen;

public class AnwendungenException extends Exception {

    public AnwendungenException(String message) {
        super(message);
    }

}
