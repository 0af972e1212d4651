/*
 * Checks Util's rules for paths, SAS names and the server. replaceHOME and replaceUserPath convert
 * between $HOME and /sas/anwender/<user>, using user.name when no user is given. normalizeSasName
 * and isSasName keep names to at most 32 characters from letters, digits and underscore, not
 * starting with a digit.
 */
package quasavik.sas;

import junit.framework.TestCase;

/**
 * Die Regeln von Util, wie quasavik.test.TestUtil sie festlegt.
 */
public class UtilTest extends TestCase {

	public void testReplaceHOMEUndUserPath() {
		String name = System.getProperty("user.name");
		try {
			// user.name is restored in finally because other code reads it; "Beispiel-B " becomes
			// the trimmed, lower-case "beispiel-b" in the path.
			System.setProperty("user.name", "Beispiel-B ");
			assertEquals("/sas/anwender/beispiel-b/test/xxxx", Util.replaceHOME("$HOME/test/xxxx"));
			assertEquals("$HOME/test/xxxx", Util.replaceUserPath("/sas/anwender/beispiel-b/test/xxxx"));
		} finally {
			System.setProperty("user.name", name);
		}
		// With an explicit user name, user.name is not consulted.
		assertEquals("/sas/anwender/test-xx/test/xxAAx", Util.replaceHOME("$HOME/test/xxAAx", "test-xx"));
		assertEquals("/sas/anwender/test-xx", Util.replaceHOME("$HOME", "test-xx"));
		assertEquals("$HOME/test/xxAAx", Util.replaceUserPath("/sas/anwender/test-xx/test/xxAAx", "test-xx"));
		assertEquals("$HOME", Util.replaceUserPath("/sas/anwender/test-xx", "test-xx"));
		// nur das Verzeichnis genau dieses Users, null bleibt null
		assertEquals("/sas/anwender/test-xxy/a", Util.replaceUserPath("/sas/anwender/test-xxy/a", "test-xx"));
		// A $HOME that is not at the start stays as it is.
		assertEquals("/tmp/$HOME", Util.replaceHOME("/tmp/$HOME", "test-xx"));
		assertNull(Util.replaceHOME(null, "test-xx"));
		assertNull(Util.replaceUserPath(null, "test-xx"));
	}

	public void testNormalizeLibName() {
		assertEquals("WORK", Util.normalizeLibName(null));
		assertEquals("WORK", Util.normalizeLibName(""));
		assertEquals("x1", Util.normalizeLibName("x1"));
		// Library names are cut to 8 characters; null or empty give WORK.
		assertEquals("xxxxxxxx", Util.normalizeLibName("xxxxxxxxxxx"));
	}

	public void testNormalizeSasName() {
		assertNull(Util.normalizeSasName(null));
		assertEquals("", Util.normalizeSasName(""));
		assertEquals("ABCD22", Util.normalizeSasName("ABCD22"));
		assertEquals("xxxxxxxx000001", Util.normalizeSasName("xxxxxxxx000001"));
		assertEquals("AA", Util.normalizeSasName("A A"));
		assertEquals("_", Util.normalizeSasName("  ##"));
		// Umlauts become the plain letter (Ä to A, ü to u), blanks are dropped, and a leading
		// blank gives a leading '_'.
		assertEquals("_adAAuuOO", Util.normalizeSasName(" ad\u00c4\u00c4 \u00fc\u00fc \u00d6\u00d6 "));
		assertEquals("_234sder", Util.normalizeSasName("234 sder"));
		// '_' wird vor dem Kuerzen auf 32 Zeichen vorangestellt
		assertEquals("_1abcdaaaaaaaaaaaaaaaaaaaaaaaaab", Util.normalizeSasName("1abcdaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbb"));
		// Without a leading digit, the name is simply cut to its first 32 characters.
		assertEquals("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaabb", Util.normalizeSasName("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbb"));
	}

	public void testIsSasName() {
		assertFalse(Util.isSasName(null));
		assertFalse(Util.isSasName(""));
		assertTrue(Util.isSasName("_"));
		assertTrue(Util.isSasName("AB233CD"));
		assertTrue(Util.isSasName("yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy")); // 32
		assertFalse(Util.isSasName("yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy")); // 33
		assertFalse(Util.isSasName("   "));
		assertFalse(Util.isSasName("$asd"));
		assertFalse(Util.isSasName("2sd"));
		assertFalse(Util.isSasName("a b"));
	}

	public void testServer() {
		assertFalse(Util.isServer());
		// getServerPath turns the slash path into a backslash path on the given drive letter.
		assertEquals("t:\\test\\alte_scripts\\vid4anw_link.sh", Util.getServerPath("test/alte_scripts/vid4anw_link.sh", "t"));
	}
}
