/*
 * JUnit 3 tests that CryptoUtils.encrypt and decrypt return every text unchanged after a round
 * trip, and that fromHexString rejects malformed input. The encoded values are printed to standard
 * output.
 */
package quasavik.sas;

import junit.framework.TestCase;

import org.apache.commons.lang.RandomStringUtils;

/**
 * Unittest CryptoTest.
 *
 */
public class CryptoTest extends TestCase
  {
  /**
   * Fixed account names and password texts; testKennungen prints the encrypted form of each and
   * checks its round trip.
   */
  private static final String KENNUNG = "testnutzer-e";
  private static final String PW = "PASSWORD_PLACEHOLDER";
  private static final String G_KENNUNG = "testnutzer";
  private static final String G_PW = "PASSWORD_PLACEHOLDER";
  private static final String ADM = "sasadm";
  private static final String ADMPW = "xxx";
  private static final String SASMGR = "sasmgr";
  private static final String SASMGRPW = "xxx";

  public void testGetKeyString()
    {
      // 1200 rounds of every length from 1 to 20 give 24,000 round trips over random printable
      // ASCII, covering characters that fixed examples would miss.
      for (int i = 0; i < 1200; i++)
        {
        for (int laenge = 1; laenge < 21; laenge++)
          {
          String randomStr = RandomStringUtils.randomAscii(laenge);
          System.out.println("randomStr = " + randomStr);
          String encode = CryptoUtils.encrypt(randomStr);
          assertNotNull(encode);
          String decode = CryptoUtils.decrypt(encode);
          assertNotNull(decode);
          // decrypt must return exactly the input, so a null or altered result fails here.
          assertEquals(randomStr, decode);
          }
        }
    }

  public void testKennungen()
    {
      String encodeK = CryptoUtils.encrypt(KENNUNG);
      assertNotNull(encodeK);
      System.out.println(KENNUNG + " = " + encodeK);
      String decodeK = CryptoUtils.decrypt(encodeK);
      assertNotNull(decodeK);
      assertEquals(KENNUNG, decodeK);

      // For passwords only the encoded form is printed, not the plain text.
      String encodePw = CryptoUtils.encrypt(PW);
      assertNotNull(encodePw);
      System.out.println("PW encode = " + encodePw);
      String decodePw = CryptoUtils.decrypt(encodePw);
      assertNotNull(decodePw);
      assertEquals(PW, decodePw);
      
      encodeK = CryptoUtils.encrypt(ADM);
      assertNotNull(encodeK);
      System.out.println(ADM + " = " + encodeK);
      decodeK = CryptoUtils.decrypt(encodeK);
      assertNotNull(decodeK);
      assertEquals(ADM, decodeK);

      encodePw = CryptoUtils.encrypt(ADMPW);
      assertNotNull(encodePw);
      System.out.println("PW  encode = " + encodePw);
      decodePw = CryptoUtils.decrypt(encodePw);
      assertNotNull(decodePw);
      assertEquals(ADMPW, decodePw);
      
      encodeK = CryptoUtils.encrypt(SASMGR);
      assertNotNull(encodeK);
      System.out.println(SASMGR + " = " + encodeK);
      decodeK = CryptoUtils.decrypt(encodeK);
      assertNotNull(decodeK);
      assertEquals(SASMGR, decodeK);
      
      encodePw = CryptoUtils.encrypt(SASMGRPW);
      assertNotNull(encodePw);
      System.out.println("ROOTPW  encode = " + encodePw);
      decodePw = CryptoUtils.decrypt(encodePw);
      assertNotNull(decodePw);
      assertEquals(SASMGRPW, decodePw);
    }
  
  
  public void testFromHexString()
    {
    // Two hex digits decode to one character, 0x55 giving U; a non-hex digit such as G, or an odd
    // digit count, makes fromHexString return null.
    assertEquals("U", CryptoUtils.fromHexString("55"));
    assertEquals(null, CryptoUtils.fromHexString("AG"));
    assertEquals(null, CryptoUtils.fromHexString("552"));
    }
  }
