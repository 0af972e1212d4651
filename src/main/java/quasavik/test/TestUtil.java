/*
 * Checks the static helpers of the SAS Util class: its host and folder constants, translating
 * between a user's folder prefix and $HOME, and shortening and cleaning names to SAS rules. The
 * name tests pin down the limits. Library names default to WORK and are cut to eight characters.
 * SAS names allow at most 32 characters, may not start with a digit or $, and may not be blank.
 */
package quasavik.test;

import quasavik.debug.Debug;
import quasavik.sas.CryptoUtils;
import quasavik.sas.Util;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class TestUtil extends TestCase
{
	// Konstruktoren -------------------------------------------------------------------------------------------------
	public TestUtil(String pName)
	{
		super(pName);
	}

	// Operationen ---------------------------------------------------------------------------------------------------
	public static void main(String[] args)
	{
		TestRunner.run(TestUtil.class);
	}

	public void testKonstante()
	{
		assertEquals("sas-01.example", Util.HOST);
		assertEquals("http://sas-01.example", Util.WEB_HOST);
		// Both folder constants end with a slash, and replaceHOME below puts USER_PATH plus a user
		// name in place of $HOME.
		assertEquals("/sas/anwender/", Util.USER_PATH);
		assertEquals("/sas/gruppen/", Util.GROUP_PATH);

		assertEquals("<pseudo-a-password>", CryptoUtils.decrypt(Util.PSEUDO_A));
		assertEquals("<pseudo-r-password>", CryptoUtils.decrypt(Util.PSEUDO_R));
	}

	/** Test Methode. */
	public void testReplaceHOME()
	{
		// The one-argument form fills in a user name itself, so the expected value assumes the
		// account named in the expected path; the two-argument form uses the name it is given.
		assertEquals("", "/sas/anwender/beispiel-b/test/xxxx", Util.replaceHOME("$HOME/test/xxxx"));

		assertEquals("", "/sas/anwender/test-xx/test/xxAAx", Util.replaceHOME("$HOME/test/xxAAx", "test-xx"));
	}

	/** Test Methode. */
	public void testReplaceUserPath()
	{
		// replaceUserPath is the inverse: the user's folder prefix is swapped back to $HOME.
		assertEquals("$HOME/test/xxxx", Util.replaceUserPath("/sas/anwender/beispiel-b/test/xxxx"));
		assertEquals("$HOME/test/xxAAx", Util.replaceUserPath("/sas/anwender/test-xx/test/xxAAx", "test-xx"));
	}

	/** Test Methode. */
	public void testNormalizeLibName()
	{
		// Null and empty both map to WORK; longer names keep only their first eight characters,
		// e.g. eleven x's become eight.
		assertEquals("WORK", Util.normalizeLibName(null));
		assertEquals("WORK", Util.normalizeLibName(""));
		assertEquals("x1", Util.normalizeLibName("x1"));
		assertEquals("xxxxxxxx", Util.normalizeLibName("xxxxxxxxxxx"));
	}

	/** Test Methode. */
	public void testNormalizeSasName()
	{
		// Null passes through as null and empty stays empty; a name starting with a digit gets a
		// leading underscore and blanks are dropped, e.g. 234 sder becomes _234sder.
		assertNull(Util.normalizeSasName(null));
		assertEquals("", Util.normalizeSasName(""));
		assertEquals("a", Util.normalizeSasName("a"));
		assertEquals("ABCD", Util.normalizeSasName("ABCD"));
		assertEquals("ABCD22", Util.normalizeSasName("ABCD22"));
		assertEquals("xxxxxxxx000001", Util.normalizeSasName("xxxxxxxx000001"));
		assertEquals("AA", Util.normalizeSasName("A A"));
		assertEquals("_", Util.normalizeSasName("  ##"));
		assertEquals("_adAAuuOO", Util.normalizeSasName(" ad\u00c3\u201e\u00c3\u201e \u00c3\u00bc\u00c3\u00bc \u00c3\u2013\u00c3\u2013 "));
		assertEquals("_234sder", Util.normalizeSasName("234 sder"));

		// obere Grenze: 32 Zeichen
		String test = "_1abcdaaaaaaaaaaaaaaaaaaaaaaaaab";
		String result = Util.normalizeSasName("1abcdaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbb");
		Debug.println("test  =" + test + "!");
		Debug.println("result=" + result + "!");
		assertEquals(test, result);

		// Without the underscore prefix the cut keeps the first 32 input characters, here 30 a's
		// and two b's.
		test = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaabb";
		result = Util.normalizeSasName("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbb");
		Debug.println("test  =" + test + "!");
		Debug.println("result=" + result + "!");
		assertEquals(test, result);
	}

	/** Test Methode. */
	public void testIsSasName()
	{
		// Null, empty and all-blank names are rejected; 32 characters pass and 33 fail.
		assertFalse(Util.isSasName(null));
		assertFalse(Util.isSasName(""));
		assertTrue(Util.isSasName("_"));
		assertTrue(Util.isSasName("a"));
		assertTrue(Util.isSasName("AB233CD"));

		assertTrue(Util.isSasName("yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy")); // 32
		assertFalse(Util.isSasName("   "));
		assertFalse(Util.isSasName("$asd"));
		assertFalse(Util.isSasName("2sd"));
		assertFalse(Util.isSasName("yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy")); // 33
	}

	public void testIsServer()
	{
		// The test expects isServer to report false in the environment the tests run in.
		assertFalse(Util.isServer());
	}

	/** Test Methode. */
	public void testGetServerPath()
	{
		Debug.println("pfad=" + Util.getServerPath("test/alte_scripts/vid4anw_link.sh", "t"));
		// Forward slashes become backslashes and the drive letter is prefixed with a colon, e.g. t
		// plus test/alte_scripts/vid4anw_link.sh gives t:\test\alte_scripts\vid4anw_link.sh.
		assertEquals("t:\\test\\alte_scripts\\vid4anw_link.sh", Util.getServerPath("test/alte_scripts/vid4anw_link.sh", "t"));
	}

	// Overriden Operationen von TestCase -----------------------------------------------------------------------------
	/** Wird vor jeder derartigen Testmethode aufgerufen. */
	protected void setUp()
	{
	}

	/** Wird nach jeder derartigen Test-Methode aufgerufen. */
	protected void tearDown()
	{
	}

}
