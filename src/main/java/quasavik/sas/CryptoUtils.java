package quasavik.sas;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Ver- und Entschluesselung der gespeicherten Kennungen und Passwoerter.
 * encrypt/decrypt: AES mit festem Schluessel, Ergebnis als Base64-Text.
 * encryptCrypto/decryptCrypto: das aeltere Verfahren (DES mit festem Schluessel),
 * Ergebnis als Hex-Ziffern.
 */
public final class CryptoUtils
  {
  private static final Logger LOG = LogManager.getLogger(CryptoUtils.class);

  private static final byte[] SCHLUESSEL =
    "qsv-SAS-Kennung!".getBytes(StandardCharsets.US_ASCII);
  private static final byte[] SCHLUESSEL_ALT =
    "qsvCrypt".getBytes(StandardCharsets.US_ASCII);

  private static final String HEX = "0123456789ABCDEF";

  private CryptoUtils()
    {
    }

  /** Verschluesselt den Text; null bei einem Fehler. */
  public static String encrypt(final String text)
    {
    try
      {
      byte[] code = cipher("AES", SCHLUESSEL, Cipher.ENCRYPT_MODE)
        .doFinal(text.getBytes(StandardCharsets.UTF_8));
      return Base64.getEncoder().encodeToString(code);
      }
    catch (GeneralSecurityException ex)
      {
      LOG.error(ex);
      return null;
      }
    }

  /** Entschluesselt einen mit encrypt verschluesselten Text; null bei einem Fehler. */
  public static String decrypt(final String code)
    {
    try
      {
      byte[] text = cipher("AES", SCHLUESSEL, Cipher.DECRYPT_MODE)
        .doFinal(Base64.getDecoder().decode(code));
      return new String(text, StandardCharsets.UTF_8);
      }
    catch (GeneralSecurityException | IllegalArgumentException ex)
      {
      LOG.error(ex);
      return null;
      }
    }

  /** Verschluesselt den Text mit dem alten Verfahren, als Hex-Ziffern; null bei einem Fehler. */
  public static String encryptCrypto(final String text)
    {
    try
      {
      byte[] code = cipher("DES", SCHLUESSEL_ALT, Cipher.ENCRYPT_MODE)
        .doFinal(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < code.length; i++)
        {
        sb.append(HEX.charAt((code[i] >> 4) & 0xF)).append(HEX.charAt(code[i] & 0xF));
        }
      return sb.toString();
      }
    catch (GeneralSecurityException ex)
      {
      LOG.error(ex);
      return null;
      }
    }

  /** Entschluesselt einen mit encryptCrypto verschluesselten Text. */
  public static String decryptCrypto(final String code)
    {
    return decryptHexa(code);
    }

  /**
   * Liest einen Wert des alten Verfahrens (Hex-Ziffern, z.B. die alten Schluessel
   * "Benutzer."/"Kennwort." in .sasproperties); null, wenn er sich nicht lesen laesst.
   */
  public static String decryptHexa(final String hex)
    {
    String code = fromHexString(hex);
    if (code == null)
      {
      return null;
      }
    try
      {
      byte[] text = cipher("DES", SCHLUESSEL_ALT, Cipher.DECRYPT_MODE)
        .doFinal(code.getBytes(StandardCharsets.ISO_8859_1));
      return new String(text, StandardCharsets.UTF_8);
      }
    catch (GeneralSecurityException ex)
      {
      LOG.error(ex);
      return null;
      }
    }

  /**
   * Je zwei Hex-Ziffern ergeben ein Zeichen; null bei einer Nicht-Hex-Ziffer oder einer
   * ungeraden Anzahl Ziffern.
   */
  public static String fromHexString(final String hex)
    {
    if (hex.length() % 2 != 0)
      {
      return null;
      }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < hex.length(); i += 2)
      {
      int hoch = Character.digit(hex.charAt(i), 16);
      int tief = Character.digit(hex.charAt(i + 1), 16);
      if (hoch < 0 || tief < 0)
        {
        return null;
        }
      sb.append((char) (hoch * 16 + tief));
      }
    return sb.toString();
    }

////---- privat -------------------------------------------------

  private static Cipher cipher(final String verfahren, final byte[] schluessel, final int modus)
    throws GeneralSecurityException
    {
    Cipher cipher = Cipher.getInstance(verfahren + "/ECB/PKCS5Padding");
    cipher.init(modus, new SecretKeySpec(schluessel, verfahren));
    return cipher;
    }
  }
