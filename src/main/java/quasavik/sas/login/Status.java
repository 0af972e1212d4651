/*
 * Holds the shared progress of a server conversation: a step number that starts at 0 and is
 * advanced by next or set directly, and an error number where any nonzero value counts as an
 * error. Every accessor synchronizes on the instance.
 */
package quasavik.sas.login;

import org.apache.log4j.Category;

class Status {
	final static int STATUS_FEHLER = -100;
	final static int FEHLER_LOGIN = 101;
	final static int FEHLER_PASSWORT_AENDERN = 102;
	final static int FEHLER_UNKNOWN = 103;

	private final static Category LOG = Category.getInstance(Status.class.getName());
	int nr = 0;
	int fehlerNr = 0;

	Status() {
		nr = 0;
	}

	synchronized void setStatus(int statusNr) {
		LOG.debug("setStatus  statusNr=" + statusNr);
		nr = statusNr;
	}

	synchronized void setFehlerNr(int fehlerNr) {
		LOG.debug("setFehlerNr fehlerNr=" + fehlerNr);
		this.fehlerNr = fehlerNr;
	}

	synchronized int getStatus() {
		return nr;
	}
	
	synchronized boolean isFehler() {
		return fehlerNr != 0;
	}
	
	synchronized int getFehlerNr() {
		return fehlerNr;
	}

	synchronized void next() {
		LOG.debug("next nr=" + nr);
		nr++;
	}
}
