package quasavik.sas.login;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Diese Klasse ist für das Thread-Handling beim Login um unter SAS angemeldet werden zu
 * koennen zustaendig.
 *
 */
class CheckPasswordServerThread extends ServerThread {
    private static final Category LOG = Category.getInstance(CheckPasswordServerThread.class.getName());
    private boolean _isRoot = false;

    CheckPasswordServerThread(InputStream in, Status status, Properties prop) {
        super(in, status, prop);
    }

    CheckPasswordServerThread(InputStream in, Status status, Properties prop, boolean isRoot) {
        this(in, status, prop);
        _isRoot = isRoot;
    }

    /**
     * Hier wird der Status verändert, es wird in den String, welcher vom Server zurück-
     * geliefert wird nach bestimmten Mustern gesucht, und je nachdem wird der Status
     * des Objektes verändert
     *
     * @param antwort: Die Antwort des Servers als ein String.
     * @return true wenn der Status geändert wurde
     */
    protected boolean changeStatus(String antwort) {
        LOG.debug("server-status =" + status.getStatus());
        LOG.debug("prompt=" + getPrompt(10,_isRoot));
        if (status.getStatus() == 0) {
            if (antwort.indexOf(getPrompt(10,_isRoot)) >= 0) {
                LOG.debug("server antwort 1=" + antwort);
                status.next();
                return true;
            }
            // falscher Username
            else if (antwort.indexOf("login incorrect") >= 0) {
                LOG.debug("server antwort 2=" + antwort);
                status.setFehlerNr(Status.FEHLER_LOGIN);
                return false;
            } else {
                LOG.debug("server antwort 3=" + antwort);
                return false;
            }
        } else {
            return false;
        }
    }
}
