/*
 * Checked exception for an unknown main class; the Class constructor's message shows
 * Class.toString, e.g. "class a.B".
 */
package quasavik.sas.anwendungen;

public class AnwendungNotFoundException extends Exception {

    public AnwendungNotFoundException(Class mainClass) {
        super("Die Anwendung " + mainClass + " existiert nicht.");
    }

    public AnwendungNotFoundException(String mainClass) {
        super("Die Anwendung " + mainClass + " existiert nicht.");
    }

}
