/*
 * Checks that a default GenesisUser reports the expected fixed user name and password.
 */
package quasavik.test;

import quasavik.sas.GenesisUser;

import junit.framework.TestCase;

public class GenesisUserTest extends TestCase {

	public void testGetUserNamePassword() {
		GenesisUser user = new GenesisUser();
		assertEquals("usera", user.getUserName());
		assertEquals("PASSWORD_C", user.getPassword());
	}
}
