package quasavik.sas;

import quasavik.sftp.SFtp;
import quasavik.sftp.SFtpException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Liest als sasadm das gespeicherte SAS-Passwort eines Users aus seiner ".sasproperties"
 * auf dem SAS-Server.
 */
public class SASAdm
  {
  private static final Logger LOG = LogManager.getLogger(SASAdm.class);
  private static final String ADM = "sasadm";
  private static final String PASSWORD_SAS = "Password.sas";

  /**
   * Das SAS-Passwort des Users aus USER_PATH/&lt;user&gt;/.sasproperties auf Util.HOST.
   *
   * @return null, wenn keines gespeichert ist oder die Datei nicht gelesen werden kann
   */
  public String getPassword(final String userName)
    {
    File datei = null;
    try
      {
      datei = File.createTempFile("sasproperties", null);
      SFtp ftp = new SFtp(Util.HOST, ADM, CryptoUtils.decrypt(Util.PSEUDO_A));
      try
        {
        ftp.getFile(datei.getPath(), Util.USER_PATH + userName + "/.sasproperties");
        }
      finally
        {
        ftp.disconnect();
        }
      Properties prop = new Properties();
      BufferedInputStream in = new BufferedInputStream(new FileInputStream(datei));
      try
        {
        prop.load(in);
        }
      finally
        {
        in.close();
        }
      String passwordEncode = prop.getProperty(PASSWORD_SAS);
      if (passwordEncode != null)
        {
        return CryptoUtils.decrypt(passwordEncode);
        }
      }
    catch (SFtpException ex)
      {
      LOG.error("getPassword " + userName, ex);
      }
    catch (IOException ex)
      {
      LOG.error("getPassword " + userName, ex);
      }
    finally
      {
      if (datei != null)
        {
        datei.delete();
        }
      }
    return null;
    }
  }
