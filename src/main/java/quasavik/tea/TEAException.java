package quasavik.tea;

/**
 * Fehler beim Zugriff auf die TEA.
 * 
 */
public class TEAException extends Exception {

	/**
	 * @param message
	 */
	public TEAException(String message) {
		super(message);
	}
	

}
