package quasavik.sas;

import quasavik.sas.login.Login;
import quasavik.sas.login.LoginException;
import quasavik.sftp.SFtp;
import quasavik.sftp.SFtpException;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Der SAS-Login (und ueber GenesisUser der Genesis-Login), verschluesselt gespeichert in
 * ".sasproperties" im Home-Verzeichnis des Benutzers.
 */
public class SASUser
  {
  private static final Logger LOG = LogManager.getLogger(SASUser.class);
  private static final String PROPERTIES_FILE_NAME =
    System.getProperty("user.home") + File.separator + ".sasproperties";

  private static final String TYPESAS = "sas";

  private static final String USERNAME = "User.";
  private static final String PASSWORD = "Password.";

  private Properties _prop;
  private String _host;
  private String _userName;
  private String _password;
  private GenesisUser _genesisUser;

  public SASUser() throws SASUserException
    {
    this(true, true, null, Util.HOST);
    }

  public SASUser(final Component parent) throws SASUserException
    {
    this(true, true, parent, Util.HOST);
    }

  public SASUser(final boolean automatisch, final Component parent) throws SASUserException
    {
    this(automatisch, true, parent, Util.HOST);
    }

  public SASUser(final boolean automatisch, final boolean pruefen) throws SASUserException
    {
    this(automatisch, pruefen, null, Util.HOST);
    }

  public SASUser(final Component parent, final String host) throws SASUserException
    {
    this(true, true, parent, host);
    }

  /**
   * pruefen: der gespeicherte Login wird auf dem Host geprueft.
   * automatisch: fehlt der Login oder wird er abgelehnt, wird der Benutzer gefragt;
   * ohne automatisch fuehrt ein fehlender oder abgelehnter Login nur bei pruefen zur Exception.
   */
  private SASUser(final boolean automatisch, final boolean pruefen, final Component parent,
                  final String host) throws SASUserException
    {
    _host = host;
    init();
    _userName = getStored(USERNAME + TYPESAS);
    _password = getStored(PASSWORD + TYPESAS);
    _genesisUser = new GenesisUser();

    boolean gueltig = _userName != null && _password != null;
    if (gueltig && pruefen)
      {
      gueltig = isLoginOK(_userName, _password);
      }
    if (!gueltig)
      {
      if (automatisch)
        {
        abfragen(parent);
        }
      else if (pruefen)
        {
        throw new SASUserException("Kein g\u00fcltiger SAS-Login gespeichert.");
        }
      }
    }

  public String getUserName()
    {
    return _userName;
    }

  public String getPassword()
    {
    return _password;
    }

  public String getGenesisUser()
    {
    return _genesisUser.getGenesisUser();
    }

  public String getGenesisUserName()
    {
    return _genesisUser.getUserName();
    }

  public String getGenesisPassword()
    {
    return _genesisUser.getPassword();
    }

  /**
   * Speichert den SAS-Login in ".sasproperties".
   */
  public void setUserPassword(final String userName, final String password) throws SASUserException
    {
    _prop.setProperty(USERNAME + TYPESAS, CryptoUtils.encrypt(userName));
    _prop.setProperty(PASSWORD + TYPESAS, CryptoUtils.encrypt(password));
    try
      {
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
    catch (IOException ex)
      {
      LOG.error(ex);
      throw new SASUserException("SAS-Passw\u00f6rter k\u00f6nnen nicht gespeichert werden.");
      }
    _userName = userName;
    _password = password;
    }

  /**
   * Kopiert ".sasproperties" nach $HOME/.sasproperties des Users auf dem Host (bei leerem Host
   * auf den Host dieses SASUser).
   *
   * @return false, wenn das Kopieren nicht gelingt
   */
  public boolean copyPropertiesFile(final String userName, final String password, final String host)
    {
    String ziel = host;
    if (ziel == null || ziel.length() == 0)
      {
      ziel = _host;
      }
    try
      {
      SFtp ftp = new SFtp(ziel, userName, password);
      try
        {
        ftp.putFile(PROPERTIES_FILE_NAME, Util.replaceHOME("$HOME/.sasproperties", userName));
        }
      finally
        {
        ftp.disconnect();
        }
      return true;
      }
    catch (SFtpException ex)
      {
      LOG.error("copyPropertiesFile", ex);
      return false;
      }
    }

////---- privat -------------------------------------------------

  private void init() throws SASUserException
    {
    _prop = new Properties();
    File propFile = new File(PROPERTIES_FILE_NAME);
    if (propFile.exists())
      {
      try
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
      catch (IOException ex)
        {
        LOG.error(ex);
        throw new SASUserException("SAS-Passw\u00f6rter k\u00f6nnen nicht gelesen werden.");
        }
      }
    }

  private boolean isLoginOK(final String userName, final String password)
    {
    try
      {
      new Login(userName, password, _host).checkLogin();
      return true;
      }
    catch (LoginException ex)
      {
      return false;
      }
    }

  /**
   * Fragt SAS-Benutzername und Passwort ab, bis ein gueltiger Login eingegeben ist; dieser
   * wird gespeichert. Abbrechen fuehrt zur SASUserException.
   */
  private void abfragen(final Component parent) throws SASUserException
    {
    JTextField feldUser = new JTextField(System.getProperty("user.name").trim().toLowerCase(), 15);
    JPasswordField feldPassword = new JPasswordField(15);
    JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
    panel.add(new JLabel("SAS-Benutzername:"));
    panel.add(feldUser);
    panel.add(new JLabel("SAS-Passwort:"));
    panel.add(feldPassword);
    String titel = "SAS-Login";
    while (true)
      {
      int antwort = JOptionPane.showConfirmDialog(parent, panel, titel,
                                                  JOptionPane.OK_CANCEL_OPTION,
                                                  JOptionPane.QUESTION_MESSAGE);
      if (antwort != JOptionPane.OK_OPTION)
        {
        throw new SASUserException("Kein SAS-Login angegeben.");
        }
      String userName = feldUser.getText().trim();
      String password = new String(feldPassword.getPassword());
      if (isLoginOK(userName, password))
        {
        setUserPassword(userName, password);
        return;
        }
      titel = "SAS-Login (Benutzername oder Passwort nicht korrekt)";
      }
    }

  /** Der entschluesselte Wert zum Schluessel, null wenn keiner gespeichert ist. */
  private String getStored(final String schluessel)
    {
    String wertEncode = _prop.getProperty(schluessel);
    if (wertEncode != null)
      {
      return CryptoUtils.decrypt(wertEncode);
      }
    return null;
    }
  }
