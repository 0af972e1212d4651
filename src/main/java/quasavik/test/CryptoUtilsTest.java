/*
 * Checks that CryptoUtils decryption undoes encryption for both method pairs,
 * encryptCrypto/decryptCrypto and encrypt/decrypt, and that encoded constants held in Util decrypt
 * to expected plaintexts. Each round trip encrypts, decrypts and compares with assertEquals,
 * printing intermediate values through Debug.println where useful. The JUnit 3 runner picks only
 * public void methods whose names start with "test", so xtestEnDeCrypt is not run automatically.
 */
package quasavik.test;

import quasavik.debug.Debug;
import quasavik.sas.CryptoUtils;
import quasavik.sas.Util;

import junit.framework.TestCase;

public class CryptoUtilsTest extends TestCase {

	/**
	 * An alphanumeric string must come back unchanged, so encryptCrypto and decryptCrypto have to
	 * be exact inverses.
	 */
	public void testEncryptCrypto() {
           String text = "a12b18xx";
           String textVerschluesselt = CryptoUtils.encryptCrypto(text);
           String textEntschluesselt = CryptoUtils.decryptCrypto(textVerschluesselt);
           assertEquals(text, textEntschluesselt);		
	}
	/**
	 * Edge case: the empty string must also survive the encryptCrypto/decryptCrypto round trip.
	 */
	public void testEncryptCryptoLeer() {
           String text = "";
           String textVerschluesselt = CryptoUtils.encryptCrypto(text);
           String textEntschluesselt = CryptoUtils.decryptCrypto(textVerschluesselt);
           assertEquals(text, textEntschluesselt);		
	}

	/**
	 * A single space checks that whitespace is neither trimmed nor lost across the round trip.
	 */
	public void testEncryptCryptoBlank() {
           String text = " ";
           String textVerschluesselt = CryptoUtils.encryptCrypto(text);
           String textEntschluesselt = CryptoUtils.decryptCrypto(textVerschluesselt);
           assertEquals(text, textEntschluesselt);		
	}

	
	/**
	 * Round-trips several plaintexts through encrypt/decrypt; the exclamation marks around logged
	 * values make leading or trailing spaces visible.
	 */
	public void xtestEnDeCrypt() {
		String klarText = "abcsdf";
		String code = CryptoUtils.encrypt(klarText);
		String klarTextNeu = CryptoUtils.decrypt(code);
		assertEquals(klarText, klarTextNeu);

		klarText = "PASSWORD_E";
		code = CryptoUtils.encrypt(klarText);
		klarTextNeu = CryptoUtils.decrypt(code);
		assertEquals(klarText, klarTextNeu);


		klarText = "sasadm";
		code = CryptoUtils.encrypt(klarText);
		Debug.println("klarText=!"+klarText+  "!");
		Debug.println("code=!"+code+  "!");
		klarTextNeu = CryptoUtils.decrypt(code);
		Debug.println("klarTextNeu=!"+klarTextNeu+  "!");
	
		String codeNeu = CryptoUtils.encrypt(klarTextNeu);
		assertEquals(klarText, klarTextNeu);


		klarText = "userb";
		code = CryptoUtils.encrypt(klarText);
		Debug.println("klarText=!"+klarText+  "!");
		Debug.println("code=!"+code+  "!");
		klarTextNeu = CryptoUtils.decrypt(code);
		Debug.println("klarTextNeu=!"+klarTextNeu+  "!");
	
		codeNeu = CryptoUtils.encrypt(klarTextNeu);
		assertEquals(klarText, klarTextNeu);


		klarText = "PASSWORD_F";
		code = CryptoUtils.encrypt(klarText);
		Debug.println("klarText=!"+klarText+  "!");
		Debug.println("code=!"+code+  "!");
		klarTextNeu = CryptoUtils.decrypt(code);
		Debug.println("klarTextNeu=!"+klarTextNeu+  "!");
	
		codeNeu = CryptoUtils.encrypt(klarTextNeu);
		assertEquals(klarText, klarTextNeu);
	}

	public void testEnDeCrypt() {
		String klarTextU = "user-a";
		String klarTextPW = "PASSWORD_A";
		
		
		String codeU = "nnK4uSEqA0uOFFPB6fJf3Q\\=\\=";
		String codePW = "Dko7M8uOKz1nZD5cTQ00zg\\=\\=";
		
		
    // Each new code is printed so it can be read off the log; the assertion only requires decrypt
    // to restore the plaintext.
    String neuCodeU = CryptoUtils.encrypt(klarTextU);
    String neuTextU = CryptoUtils.decrypt(neuCodeU);
    Debug.println(neuCodeU);
    assertEquals(klarTextU, neuTextU);
    
    
    String neuCodePW = CryptoUtils.encrypt(klarTextPW);
    String neuTextPW = CryptoUtils.decrypt(neuCodePW);
    Debug.println(neuCodePW);
    Debug.println(neuTextPW);
    assertEquals(klarTextPW, neuTextPW);
	}
	
	/**
	 * Prints encrypted username and password under Username.sas and Password.sas labels; nothing
	 * is asserted, so this passes unless encrypt throws.
	 */
	public void testSasmgr() {
		String username = "";
		String password = "";

		String usernameCrypt = CryptoUtils.encrypt(username);
		String passwordCrypt = CryptoUtils.encrypt(password);
		
		Debug.println("Username.sas="+usernameCrypt);
		Debug.println("Password.sas="+passwordCrypt);
		
	}
	
	/**
	 * Ties the stored constants Util.PSEUDO_A and Util.PSEUDO_R to the current decrypt: each must
	 * yield its expected account name or password.
	 */
	public void testxyl() {
		 assertEquals("admin-a", CryptoUtils.decrypt(Util.PSEUDO_A));
		 assertEquals("PASSWORD_H", CryptoUtils.decrypt(Util.PSEUDO_R));
	}
}
