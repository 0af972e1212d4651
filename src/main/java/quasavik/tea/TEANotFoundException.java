package quasavik.tea;

/**
 * Es konnte keine UID gefunden werden.
 * 
 */
public class TEANotFoundException extends Exception {

	/**
	 * @param message
	 */
	public TEANotFoundException(String message) {
		super(message);
	}
}
