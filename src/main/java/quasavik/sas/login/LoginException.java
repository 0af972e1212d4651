package quasavik.sas.login;

/**
 * Der Login ist nicht korrekt; mit Fehlernummer.
 */
public class LoginException extends Exception {

	private int _fehlerNr;

	public LoginException(String text, int fehlerNr) {
		super(text);
		_fehlerNr = fehlerNr;
	}

	public int getFehlerNr() {
		return _fehlerNr;
	}
}
