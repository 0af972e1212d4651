/*
 * Checked exception whose fixed message denies this user starting the application.
 */
package quasavik.sas.anwendungen;

public class UserNameNichtBerechtigtException extends Exception {
    public UserNameNichtBerechtigtException() {
        super("Ihre Benutzerkennung hat nicht die Berechtigung diese Anwendung zu starten.");
    }
}
