/*
 * Changes a user's password on a SAS server by submitting a macro call as sasmgr and then reading
 * the macro's return code from a macro variable. The user name and new password go into the
 * program text with doubled quotes. Debug logging shows the program with the password masked.
 */
package quasavik.sas;

import com.sas.sasserver.sclfuncs.SclfuncsV2Interface;
import com.sas.sasserver.submit.SubmitInterface;

import java.text.MessageFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PasswordUtil
  {
  private static final Logger LOG = LogManager.getLogger(PasswordUtil.class);
  private static final String MAKRO_PASSWORD_AENDERN =
    "%stba_PasswordAendern( %nrstr(\"{0}\"), %nrstr(\"{1}\") );";


  /**
   * Aendert das Password eines Users.
   *
   * @param host Host
   * @param port Port
   * @param userName Username
   * @param newPassword Neues Passwort
   * @throws ChangePasswordException
   */
  public static  void changePassword(final String host, final int port, final String userName,
                                    final String newPassword)   throws ChangePasswordException
    {
    try
      {
      // Connects as sasmgr with a password decrypted from Util.PSEUDO_R.
      String sasmgrPassword = CryptoUtils.decrypt(Util.PSEUDO_R);
      SasServerConnection connection =
        new SasServerConnection("sasmgr", sasmgrPassword, host, port, false);
      // Both values are quoted for SAS first; the pattern wraps each in %nrstr("...") so that
      // macro triggers inside are not resolved.
      String programm = MessageFormat.format(MAKRO_PASSWORD_AENDERN,
                                             alsSasZeichenkette(userName),
                                             alsSasZeichenkette(newPassword));
      if (LOG.isDebugEnabled())
        {
        // Formats the same program with *** in place of the password, so the log never holds the
        // new password.
        LOG.debug("programm = " + MessageFormat.format(MAKRO_PASSWORD_AENDERN,
                                                       alsSasZeichenkette(userName), "***"));
        }
      SubmitInterface submit = connection.getSubmitInterface();
      submit.setProgramText(programm);

      SclfuncsV2Interface sclFunc = connection.getSclfuncsV2Interface();

      // The return code is read after the program text is set; any nonzero value counts as
      // failure.
      final double rc = sclFunc.symgetn("stba_PasswordAendern_rc");
      if (LOG.isDebugEnabled())
        {
        LOG.debug("stba_PasswordAendern_rc = " + rc);
        }
      if (rc != 0)
        {
        throw  new ChangePasswordException ("Passwort von User " + userName +
                                           " konnte nicht ge\u00c3\u00a4ndert werden.");
        }
      }
    catch (EgConnectionException ex)
      {
      // Connection failures are wrapped with the host name and keep the original exception as
      // cause.
      throw new ChangePasswordException("Keine Verbindung zu SAS-Server " + host, ex);
      }
    }

  /**
   * Verdoppelt Anfuehrungszeichen fuer die Verwendung innerhalb
   * einer SAS-Zeichenkette in doppelten Anfuehrungszeichen.
   */
  private static String alsSasZeichenkette(final String wert)
    {
    if (wert == null)
      {
      return null;
      }
    // For example ab"c becomes ab""c, which SAS reads back as ab"c inside a double-quoted string;
    // null stays null.
    return wert.replace("\"", "\"\"");
    }
  }
