/*
 * Creates an SASAdm and checks that getPassword for a fixed test account returns the expected
 * string.
 */
package quasavik.test;

import quasavik.sas.SASAdm;

import junit.framework.TestCase;

public class TestSASAdm extends TestCase
{
	public void testGetPasswort()
	{
		SASAdm adm = new SASAdm();
		assertNotNull(adm);
		String pw = adm.getPassword("testnutzer-a");
		assertEquals("<expected-password>", pw);
	}
}
