/*
 * Keeps one user name and password in a properties file in the user's home directory, encrypted
 * through CryptoUtils under keys ending in genesis. The constructor loads the file once. The
 * getters decrypt from the properties in memory, and setUserNamePassword encrypts new values and
 * rewrites the whole file. Values under the older Benutzer. and Kennwort. keys are read with
 * decryptHexa and take precedence. When read, they are moved in memory to the User. and Password.
 * keys.
 */
package quasavik.sas;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GenesisUser
  {
  private static final Logger LOG = LogManager.getLogger(GenesisUser.class);
  /**
   * Built once when the class loads, from the user.home property.
   */
  private static final String PROPERTIES_FILE_NAME =
    System.getProperty("user.home") + File.separator + ".sasproperties";
  private Properties _prop;

  private String _sasUserName = System.getProperty("user.name").trim().toLowerCase();
  private static final String TYPESAS = "sas";
  private static final String TYPEGENESIS = "genesis";

  /**
   * Key prefixes; the type suffix is appended to them, giving for example User.genesis and
   * Password.genesis.
   */
  private static final String USERNAME = "User.";
  private static final String PASSWORD = "Password.";

  /**
   * Prefixes of the older key format, whose values are decoded with decryptHexa instead of
   * decrypt.
   */
  private static final String USERNAME_ALT = "Benutzer.";
  private static final String PASSWORD_ALT = "Kennwort.";

  public GenesisUser()
    {
    init();
    }

  private void init()
    {
    try
      {
      File propFile = new File(PROPERTIES_FILE_NAME);
      _prop = new Properties();
      // A missing file leaves the properties empty, so every getter returns null until values are
      // stored.
      if (propFile.exists())
        {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(propFile));
        try
          {
          _prop.load(in);
          }
        finally
          {
          in.close();
          }
        }
      }
    catch (IOException ex)
      {
      // A read failure is only logged; _prop already exists, so the getters work on whatever was
      // loaded, possibly nothing.
      LOG.error(ex);
      }
    }

  public void setUserNamePassword(final String userName, final String password) throws SASUserException
    {
    try
      {
      // If either argument is null, nothing is changed or written and no exception is thrown.
      if (userName != null && password != null)
        {
        setStoredUserName(_prop, userName, TYPEGENESIS);
        setStoredPassword(_prop, password, TYPEGENESIS);

        // Writes all properties in memory, so keys of other types and migrations from earlier
        // reads are saved too; FileOutputStream replaces the old file content.
        BufferedOutputStream out =
          new BufferedOutputStream(new FileOutputStream(PROPERTIES_FILE_NAME));
        try
          {
          _prop.store(out, null);
          }
        finally
          {
          out.close();
          }
        }
      }
    catch (IOException ex)
      {
      // Errors while opening or writing become a SASUserException carrying only this message.
      throw new SASUserException("SAS-Passw\u00c3\u00b6rte k\u00c3\u00b6nnen nicht gespeichert werden.");
      }
    }


  public String getGenesisUser()
    {
    String userName = getStoredUserName(_prop, TYPEGENESIS);
    // Null when no user name is stored; otherwise the decrypted value with surrounding whitespace
    // trimmed.
    if (userName != null)
      {
      return userName.trim();
      }
    return null;
    }


  public String getUserName()
    {
    return getGenesisUser();
    }


  public String getPassword()
    {
    // A password is returned only when a user name is stored as well; this lookup may also migrate
    // an old user-name key in memory.
    String userName = getStoredUserName(_prop, TYPEGENESIS);
    if (userName != null)
      {
      String password = getStoredPassword(_prop, TYPEGENESIS);
      if (password != null)
        {
        return password.trim();
        }
      }
    return null;
    }

////---- privat -------------------------------------------------

  private void setStoredUserName(final Properties sasProp, final String userName, final String typ)
    {
    if (userName != null)
      {
      String userNameEncode = CryptoUtils.encrypt(userName);
      sasProp.setProperty(USERNAME + typ, userNameEncode);
      // ein "alter" Key wuerde beim Lesen vorgehen
      sasProp.remove(USERNAME_ALT + typ);
      }
    }

  private void setStoredPassword(final Properties sasProp, final String password, final String typ)
    {
    if (password != null)
      {
      String passwordEncode = CryptoUtils.encrypt(password);
      sasProp.setProperty(PASSWORD + typ, passwordEncode);
      // ein "alter" Key wuerde beim Lesen vorgehen
      sasProp.remove(PASSWORD_ALT + typ);
      }
    }

  /**
   * An old-format key takes precedence over the new one. Migration changes only the in-memory
   * properties, and the file keeps the old key until setUserNamePassword writes it; storing a new
   * value removes the old key.
   */
  private String getStoredUserName(final Properties sasProp, final String typ)
    {

      // ggf. Vorgaenger Version mit altem Verschluesselungsverfahren.
    String userNameAltEncode = sasProp.getProperty(USERNAME_ALT + typ);
    // An old key is decoded, stored again under the new key with encrypt, and returned at once,
    // without looking at the new key.
    if (userNameAltEncode != null)
      {
      String userNameAlt = CryptoUtils.decryptHexa(userNameAltEncode);
        // der "alte" Key wird geloescht und der Username fuer den naechsten
        // Lauf im neueren Verfahren gespeichert
      sasProp.remove(USERNAME_ALT + typ);
      sasProp.setProperty(USERNAME + typ, CryptoUtils.encrypt(userNameAlt));
      return userNameAlt;
      }

    String userNameEncode = sasProp.getProperty(USERNAME + typ);

    if (userNameEncode != null)
      {
      return CryptoUtils.decrypt(userNameEncode);
      }
    return null;
    }

  private String getStoredPassword(final Properties sasProp, final String typ)
    {
    String passwordAltEncode = sasProp.getProperty(PASSWORD_ALT + typ);
    // Same old-before-new order and in-memory migration as getStoredUserName.
    if (passwordAltEncode != null)
      {
      String passwordAlt = CryptoUtils.decryptHexa(passwordAltEncode);
        // der "alte" Key wird geloescht und das Passwort fuer den naechsten
        // Lauf im neueren Verfahren gespeichert
      sasProp.remove(PASSWORD_ALT + typ);
      sasProp.setProperty(PASSWORD + typ, CryptoUtils.encrypt(passwordAlt));
      return passwordAlt;
      }
    String passwordEncode = sasProp.getProperty(PASSWORD + typ);
    if (passwordEncode != null)
      {
      return CryptoUtils.decrypt(passwordEncode);
      }
    return null;
    }
  }
