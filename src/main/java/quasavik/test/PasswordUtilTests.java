/*
 * Calls PasswordUtil.changePassword on a fixed host and port. Two calls with a valid account must
 * complete, one of them with a special character in the new password. An unknown account must
 * raise ChangePasswordException.
 */
package quasavik.test;

import quasavik.sas.ChangePasswordException;
import quasavik.sas.PasswordUtil;

import junit.framework.TestCase;

public class PasswordUtilTests extends TestCase {

	private static final String USERNAME = "user-a";
	private static final String PASSWORD = "xxxxxx";
	
	
	public void testChangePassword_OK() throws ChangePasswordException {
		PasswordUtil.changePassword("analytics-e.example", 8591, USERNAME, PASSWORD);
	}

	public void testChangePassword_Sonderzeichen() throws ChangePasswordException {
		PasswordUtil.changePassword("analytics-e.example", 8591, USERNAME, "zzz)999");
	}
	
	public void testChangePassword_KennungExistiertNicht() {
		// Hierbei sollte die Exception ChangePasswordException geworfen werden.
		try {
			PasswordUtil.changePassword("analytics-e.example", 8591, "KennungExistiertNicht", PASSWORD);
			fail();
		} catch (Throwable e) {
			// catch Throwable also traps fail()'s AssertionFailedError, which then fails this
			// instanceof check.
			assertTrue(e instanceof ChangePasswordException);
		}
	}
	
}
