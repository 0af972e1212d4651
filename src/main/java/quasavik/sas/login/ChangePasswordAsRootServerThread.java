/*
 * Drives the root password change dialog by matching each server answer against the prompt
 * expected for the current step. The ServerThread superclass takes the input stream, the Status
 * shared with the constructor's caller, and the properties; this subclass only supplies
 * changeStatus. Steps 0 to 6 each wait for their own prompt and call status.next() on a match. At
 * steps 0 and 3 a second prompt sets an error number instead.
 */
package quasavik.sas.login;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Diese Klasse ist für das Thread-Handling beim Ändern des Passworts als root
 * zustaendig.
 *
 */
class ChangePasswordAsRootServerThread extends ServerThread {

    private static final Category LOG = Category.getInstance(ChangePasswordAsRootServerThread.class.getName());

    ChangePasswordAsRootServerThread(InputStream in, Status status, Properties prop) {
        super(in, status, prop);
    }


    /**
     * Synchronized on this thread object, so two calls never run at once against the shared
     * status. Returns true only when status.next() was called; an answer without the expected
     * prompt leaves the status as it was and returns false.
     */
    protected synchronized boolean changeStatus(String antwort) {
        boolean changed = false;
        // Step 0 uses the two-argument getPrompt with true, unlike the single-argument lookups of
        // the later steps.
        LOG.debug("prompt=" + getPrompt(10,true));
        if (status.getStatus() == 0) {
            LOG.debug("changeStatus  status==0");
            // Prompt 10 is checked before prompt 0, so an answer containing both counts as
            // success.
            if (antwort.indexOf(getPrompt(10,true)) >= 0) {
                LOG.debug("changeStatus  antwort 1=" + antwort);
                status.next();
                changed = true;
            }
            // falscher Username
            else if (antwort.indexOf(getPrompt(0)) >= 0) {
                LOG.debug("changeStatus  antwort 2=" + antwort);
                status.setFehlerNr(Status.FEHLER_LOGIN);
                changed = false;
            } else {
                // Neither prompt was found: the answer is only logged, no error number is set, and
                // the step stays 0.
                LOG.debug("changeStatus  antwort 3=" + antwort);
            }
        }
        // altes Password
        // ************************************************
        else if (status.getStatus() == 1) {
            LOG.debug("changeStatus  status==1");
            LOG.debug("changeStatus  antwort=" + antwort);
            // Steps 1 and 2 have no error branch; any other text just returns false.
            if (antwort.indexOf(getPrompt(1)) >= 0) {
                LOG.debug("changeStatus  antwort=" + antwort);
                status.next();
                changed = true;
            }
        }
        // Neues Passwort
        // *********************************************
        else if (status.getStatus() == 2) {
            LOG.debug("changeStatus  status==2");
            if (antwort.indexOf(getPrompt(2)) >= 0) {
                LOG.debug("changeStatus  antwort=" + antwort);
                status.next();
                changed = true;
            }
        }
        // Passwort wiederholen
        // *************************************************
        else if (status.getStatus() == 3) {
            LOG.debug("changeStatus  status==3");
            if (antwort.indexOf(getPrompt(3)) >= 0) {
                LOG.debug("changeStatus  antwort=" + antwort);
                status.next();
                changed = true;
            }
            // falsches Passwort
            else if (antwort.indexOf(getPrompt(31)) >= 0) {
                LOG.debug("changeStatus  antwort=" + antwort);
                // Prompt 3 wins over prompt 31 when an answer contains both.
                status.setFehlerNr(Status.FEHLER_PASSWORT_AENDERN);
                changed = false;
            }
        }
        // Passwort aktualisiert
        // *************************************************
        else if (status.getStatus() == 4) {
            LOG.debug("changeStatus  status==4");
            if (antwort.indexOf(getPrompt(4)) >= 0) {
                LOG.debug("changeStatus  antwort=" + antwort);
                status.next();
                changed = true;
            }
        }
        // BAD PASSWORD -is too similar
        // *************************************************
        else if (status.getStatus() == 5) {
            LOG.debug("changeStatus  status==5");
            if (antwort.indexOf(getPrompt(5)) >= 0) {
                LOG.debug("changeStatus  antwort=" + antwort);
                status.next();
                changed = true;
            }
        }
        // BAD PASSWORD -is too simple
        // *************************************************
        else if (status.getStatus() == 6) {
            LOG.debug("changeStatus  status==6");
            if (antwort.indexOf(getPrompt(6)) >= 0) {
                LOG.debug("changeStatus  antwort=" + antwort);
                status.next();
                changed = true;
            }
        } else {
            // Any step outside 0 to 6 only logs and returns false, without an error number.
            LOG.debug("changeStatus  status=" + status.getStatus());
            changed = false;
        }
        return changed;
    }
}
