package quasavik.sas.login;

import quasavik.sas.Util;
import quasavik.sftp.SFtp;
import quasavik.sftp.SFtpException;
import quasavik.util.ResourceMgr;

import java.util.Properties;

import org.apache.log4j.Category;

/** 
 * Klasse zum Überprüfen auf Gültigkeit eines Benutzerlogins am SAS-Server.
 */
public class Login {
	/**
	 * Checks a login by opening an SFTP session to the host.
	 */
	private final static Category LOG = Category.getInstance(Login.class.getName());
	
	private String _userName;
	private String _password;
	private String _host;	
	private Properties _prop;

	/**
	 * Erzeugt ein Login für den Standard-Host.
	 */
	public Login(String userName, String password) {
		this(userName, password, Util.HOST);
	}

	/**
	 * Erzeugt einen Login für einen bestimmten Host.
	 * @param host		Host 
	 */
	public Login(String userName, String password, String host) {
		LOG.debug("Login - userName = " + userName);
		
		_userName = userName; 
		_password = password;
		_host = host;
		// A load failure is only logged; _prop then stays null. checkLogin does not use it.
		try {
			_prop = ResourceMgr.getProperties("quasavik/sas/login/prompts.properties");
		} catch (Exception ex) {
			LOG.error("<init>", ex);
		}
	}

	/**
	 * Überprüfen des Logins. 
	 * Falls der Login nicht korrekt ist, wird die LoginException geworfen. 
	 */
	public void checkLogin() throws LoginException {
		// The session is closed at once. Any SFtpException becomes a LoginException with code 1.
		try {

		LOG.debug("checkLogin - _userName = " + _userName);
			SFtp ftp = new SFtp(_host, _userName, _password);
			ftp.disconnect();

		} catch (SFtpException e) {
			LOG.error("checkLogin", e);
			throw new LoginException("Bentzerkennung oder Passwort ist nicht korrekt.",
				1);
		}
	}
}
