/*
 * Integration tests for the SFtp wrapper against a fixed host, account and remote download
 * directory, using a local directory on drive H. testPutFile writes a five-line local file,
 * deletes any remote file of the same name, uploads it and lists the directory again to confirm it
 * arrived. testGetFile deletes the local copy, downloads the remote file and checks that it
 * exists, so it needs test.txt to exist remotely, as testPutFile leaves it. Each test opens its
 * own SFtp connection.
 */
package quasavik.test;

import com.sshtools.sftp.SftpClient;
import com.sshtools.sftp.SftpFile;

import quasavik.sftp.SFtp;
import quasavik.sftp.SFtpException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SFtpTest extends TestCase {

  private static final String PASSWORD = "PASSWORD_A";

  private static final String USER = "user-a";

  private static final String HOST = "analytics.example";

  private SFtp ftp;

  /**
   * Assigned only in testPutFile, from ftp.getSftpClienet() before each directory listing.
   */
  private SftpClient client;

  /**
   * Ends with a slash so a file name can be appended directly to form the remote path.
   */
  private static final String SERVER = "/sas/anwender/user-a/download/";

  /**
   * Ends with a backslash so a file name can be appended directly to form the local path.
   */
  private static final String USERHOME = "H:\\download\\";

  private static final String DATEIPC = "test.txt";

  /**
   * Both name constants hold "test.txt", so whichever one is combined with a directory, local and
   * remote files share one name.
   */
  private static final String DATEISERVER = "test.txt";

  private static final Log LOG = LogFactory.getLog(SFtpTest.class.getName());

  public void testGetSftpClient() throws SFtpException {
    SFtp ftp = new SFtp(HOST, USER, PASSWORD);
    assertNotNull(ftp.getSftpClienet());
    ftp.disconnect();
  }

  public void testPutFile() throws Exception {

    // Die FTP-Verbindung zum anlegen
    SFtp ftp = new SFtp(HOST, USER, PASSWORD);

    boolean isVorhanden = false;

    // Anlegen auf unserem PC
    BufferedWriter bWrite = new BufferedWriter(new FileWriter(USERHOME + DATEISERVER));
    bWrite.write("Zeile 1 + \n");
    bWrite.write("Zeile 2 + \n");
    bWrite.write("Zeile 3 + \n");
    bWrite.write("Zeile 4 + \n");
    bWrite.write("Zeile 5 + \n");
    bWrite.close();

    // Loesche vorher die Datei auf dem Server.
    client = ftp.getSftpClienet();
    // Removing an existing test.txt first means the later listing can find it only if putFile
    // uploaded it.
    SftpFile[] arrayFiles = client.ls(SERVER);

    for (int i = 0; i < arrayFiles.length; i++) {
      SftpFile files = arrayFiles[i];
      String name = files.getFilename();

      if (name.equals("test.txt")) {
        LOG.debug("L\u00C3\u00B6schen vor putFile");
        files.delete();
      }
    }

    String vonPC = USERHOME + DATEISERVER;
    String nachServer = SERVER + DATEIPC;

    System.out.println("vonPC = " + vonPC);
    System.out.println("nachServer = " + nachServer);
    // putFile takes the local source first and the remote target second.
    ftp.putFile(vonPC, nachServer);

    // Suche im Server-Verzeichnis nach der Datei.
    client = ftp.getSftpClienet();
    arrayFiles = client.ls(SERVER);

    for (int i = 0; i < arrayFiles.length; i++) {
      SftpFile files = arrayFiles[i];
      String name = files.getFilename();

      if (name.equals("test.txt")) {
        isVorhanden = true;
        break;
      }
    }
    // Disconnecting before the assertion keeps a failed assert from leaving the connection open.
    ftp.disconnect();
    assertTrue(isVorhanden);
  }

  public void testGetFile() throws Exception {

    SFtp ftp = new SFtp(HOST, USER, PASSWORD);

    // Deleting any old local copy first means exists() below can only succeed through this
    // download.
    File file = new File(USERHOME + DATEIPC);
    if (file.exists()) {
      LOG.debug("l\u00C3\u00B6schen vor getFile");
      file.delete();
    }

    String nachPC = USERHOME + DATEISERVER;
    String vonServer = SERVER + DATEIPC;

    System.out.println("nachPC = " + nachPC);
    System.out.println("vonServer = " + vonServer);
    // As with putFile, the local path comes first and the remote path second.
    ftp.getFile(nachPC, vonServer);

    // Pruefe ob die Datei lokal vorhanden ist.
    file = new File(USERHOME + DATEIPC);

    ftp.disconnect();
    assertTrue(file.exists());
  }

  public void testGetDirectoryEintraege() throws Exception {
    SFtp ftp = new SFtp(HOST, USER, PASSWORD);

    // The path is passed as given, with $HOME unresolved here; the test only requires at least one
    // entry in the result.
    List listEintraege = ftp.getDirectoryEintraege("$HOME/download/");

    ftp.disconnect();
    assertTrue("Liste Eintraege", listEintraege.size() > 0);
  }
}
