package quasavik.sas.metadaten;

/**
 * Fehler bei der Arbeit mit dem SAS-Metadatenserver.
 */
public class MetadatenServerException extends Exception {

	public MetadatenServerException(String message, Throwable cause) {
		super(message, cause);
	}
}
