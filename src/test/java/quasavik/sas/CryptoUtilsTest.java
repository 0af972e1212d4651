/*
 * Checks that both encryption pairs in CryptoUtils give back their input and that malformed input
 * gives null instead of an exception. encrypt/decrypt runs over random ASCII texts of length 0 to
 * 39 and over non-ASCII text. encryptCrypto must produce upper-case hex pairs that both
 * decryptCrypto and decryptHexa accept.
 */
package quasavik.sas;

import junit.framework.TestCase;

import org.apache.commons.lang.RandomStringUtils;

/**
 * Die Regeln von CryptoUtils, wie quasavik.sas.CryptoTest und quasavik.test.CryptoUtilsTest sie
 * festlegen.
 */
public class CryptoUtilsTest extends TestCase {

	public void testEncryptDecrypt() {
		for (int laenge = 0; laenge < 40; laenge++) {
			String text = RandomStringUtils.randomAscii(laenge);
			String code = CryptoUtils.encrypt(text);
			assertEquals(text, CryptoUtils.decrypt(code));
		}
		// Umlaut, sharp s and euro sign check characters beyond ASCII.
		assertEquals("\u00c4\u00df \u20ac", CryptoUtils.decrypt(CryptoUtils.encrypt("\u00c4\u00df \u20ac")));
		assertNull(CryptoUtils.decrypt("kein Code"));
	}

	public void testEncryptCrypto() {
		String[] texte = {"a12b18xx", "", " ", "sasadm"};
		for (int i = 0; i < texte.length; i++) {
			String code = CryptoUtils.encryptCrypto(texte[i]);
			assertTrue(code.matches("([0-9A-F]{2})+"));
			assertEquals(texte[i], CryptoUtils.decryptCrypto(code));
			// decryptHexa must also accept lower-case hex digits.
			assertEquals(texte[i], CryptoUtils.decryptHexa(code.toLowerCase()));
		}
		assertNull(CryptoUtils.decryptHexa("XY"));
	}

	public void testFromHexString() {
		assertEquals("U", CryptoUtils.fromHexString("55"));
		assertEquals("Ua", CryptoUtils.fromHexString("5561"));
		assertEquals("", CryptoUtils.fromHexString(""));
		// "AG" holds a non-hex digit and "552" has an odd length; both give null.
		assertNull(CryptoUtils.fromHexString("AG"));
		assertNull(CryptoUtils.fromHexString("552"));
	}
}
