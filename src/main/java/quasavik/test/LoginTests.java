/*
 * Calls Login.checkLogin on a fixed host: correct credentials must pass without LoginException,
 * and a wrong password must raise one.
 */
package quasavik.test;

import quasavik.sas.login.Login;
import quasavik.sas.login.LoginException;

import junit.framework.TestCase;

public class LoginTests extends TestCase {
	
	public void testCheckLogin() {
		try {
			Login login = new Login("user-a", "PASSWORD_A", "analytics-e.example");
			login.checkLogin();
			assertNotNull(login);
		} catch (LoginException e) {
			fail(e.getMessage());
		}
	}
	
	public void testCheckLoginWrongPassword() {
		try {
			Login login = new Login("user-a", "xxxx12", "analytics-e.example");
			login.checkLogin();
			fail();
		} catch (LoginException e) {
			assertNotNull(e);
		} catch (Throwable e) {
			// This also catches the AssertionFailedError from fail() above, so a missing exception
			// still fails the test.
			fail(e.getMessage());
		}
	}

}
