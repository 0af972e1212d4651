/*
 * Checks the user name, password and related account values that SASUser reports across its
 * constructors, and calls copyPropertiesFile. The expected values differ by constructor: the
 * host-taking form should give one account, and the no-argument and one-argument forms another.
 * Each test builds its own SASUser, and setUp and tearDown do nothing.
 */
package quasavik.test;

import quasavik.sas.SASUser;
import quasavik.sas.SASUserException;

import java.io.IOException;

import junit.framework.TestCase;

public class SASUserTests extends TestCase {

	/**
	 * Used only by the two constructor tests, each of which assigns it afresh.
	 */
	private SASUser sasUser;

	/**
	 * JUnit 3 name constructor, so the runner can create one instance per test method.
	 */
	public SASUserTests(String name) {
		super(name);
	}

	public void testGetUsername() throws SASUserException {
		SASUser sas = new SASUser(null, "analytics.example");
		String user = sas.getUserName();
		assertEquals("user-a", user);
	}        
	public void testConstructorOhneParameter() throws SASUserException {
		sasUser = new SASUser();
		
		assertEquals("UserName stimmt nicht.", "user-b", sasUser.getUserName());
		assertEquals("Password stimmt nicht.", "PASSWORD_B", sasUser.getPassword());
		
		assertEquals("Genesis-UserName stimmt nicht.", "userb", sasUser.getGenesisUserName());
		assertEquals("Genesis-Password stimmt nicht.", "PASSWORD_D", sasUser.getGenesisPassword());
		
	}
	public void testGetPassword() throws SASUserException {
		SASUser sas = new SASUser(null, "analytics.example");
		String password = sas.getPassword();
		assertEquals("PASSWORD_A", password);
	}
  
	public void testConstructorMitParameter() throws SASUserException {
		sasUser = new SASUser(null);
		
		assertEquals("UserName stimmt nicht.", "user-b", sasUser.getUserName());
		assertEquals("Password stimmt nicht.", "PASSWORD_B", sasUser.getPassword());
	}	
	
	protected void setUp() throws IOException {
	}

	protected void tearDown() {
	}
	
	/**
	 * Passes whenever copyPropertiesFile throws no SASUserException; the local sasUser hides the
	 * field.
	 */
	public void testCopyPropertiesFile() throws SASUserException {
		SASUser sasUser = new SASUser();
		sasUser.copyPropertiesFile("user-a", "PASSWORD_G", "analytics-t.example");
	}

}
