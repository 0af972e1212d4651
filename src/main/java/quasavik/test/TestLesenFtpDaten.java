/*
 * Integration test that opens an SFTP listing of the remote $HOME directory through
 * LesenSftpDaten. It sorts the entries by absolute path and prints each entry's name, file flag
 * and link flag; it asserts nothing and passes unless an exception is thrown.
 */
package quasavik.test;

import com.sas.util.Comparator;
import com.sshtools.sftp.SftpFile;
import com.sshtools.sftp.SftpStatusException;
import com.sshtools.ssh.SshException;

import quasavik.gui.LesenSftpDaten;
import quasavik.sftp.SFtpException;

import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

public class TestLesenFtpDaten extends TestCase {

  /*
   * Class under test for List listing()
   */
  public void testListing() throws SFtpException, SftpStatusException, SshException {
    LesenSftpDaten lesendaten = new LesenSftpDaten("sas-01.example", "beispiel-b", "platzhalter-pw",
        "$HOME", true, null);
    List dir = lesendaten.listing();

    Collections.sort(dir, new SortEintraege());

    for (int i = 0; i < dir.size(); i++) {
      SftpFile file = (SftpFile) dir.get(i);
      System.out.println("Nmae isFile isLink" + file.getFilename() + " " + file.isFile()
          + file.isLink());
    }
  }

  class SortEintraege implements Comparator {
    public int compare(Object o1, Object o2) {
      SftpFile eintrag1 = (SftpFile) o1;
      SftpFile eintrag2 = (SftpFile) o2;
      // Orders entries with String.compareTo on the absolute path, which is lexicographic and
      // case-sensitive.
      return eintrag1.getAbsolutePath().compareTo(eintrag2.getAbsolutePath());
    }
  }
}
