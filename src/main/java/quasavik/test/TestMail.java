/*
 * Tests for sending mail through MailController. Each test builds a MailAdresse or a
 * MailAdresseListe, then a MailInhalt holding a subject, a text and optionally file paths to
 * attach, and calls send. The single-address tests assert nothing and pass when send throws no
 * exception. The list tests afterwards read ok() and getErrorRows() from the same controller, so
 * these are queried only after send. Addresses are given both in full and as a bare local part.
 */
package quasavik.test;

import quasavik.mail.MailAdresse;
import quasavik.mail.MailAdresseListe;
import quasavik.mail.MailController;
import quasavik.mail.MailException;
import quasavik.mail.MailInhalt;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

/**
 * Testklasse fuer den Mailversand
 * 
 */
public class TestMail extends TestCase {
  public TestMail(String name) {
    super(name);
  }

  /**
   * The checked exceptions in the signature are passed on to the runner, which reports them as
   * test errors.
   */
  public static void testBit() throws MailException, MalformedURLException, IOException {
    MailAdresse adresse = new MailAdresse("carla.probe@behoerde.example");
    MailInhalt inhalt = new MailInhalt("Test", "Dies ist ein Text");
    MailController controler = new MailController();
    controler.send(adresse, inhalt);
  }

  public static void testEinfach() throws MailException, MalformedURLException, IOException {
    MailAdresse adresse = new MailAdresse("bernd.beispiel@amt.example");
    MailInhalt inhalt = new MailInhalt("Test", "Dies ist ein Text");
    MailController controler = new MailController();
    // setDebug is called before send so that it is in effect for this send.
    controler.setDebug(true);
    controler.send(adresse, inhalt);
  }

  public static void testEinzelnenMail() throws MailException, MalformedURLException, IOException {
    List attachedListe = new ArrayList();
    // Attachments are passed as path strings in this list, which the three-argument MailInhalt
    // constructor takes next to subject and text.
    attachedListe.add("h:\\test_email\\test.txt");
    attachedListe.add("h:\\test_email\\test.doc");
    attachedListe.add("h:\\test_email\\test.xls");
    MailAdresse adresse = new MailAdresse("bernd.beispiel");
    MailInhalt inhalt = new MailInhalt("Test", "Dies ist ein Text", attachedListe);
    MailController controler = new MailController();
    controler.send(adresse, inhalt);
  }

  public static void testAdresseKomplett() throws MailException, MalformedURLException, IOException {
    MailAdresse adresse = new MailAdresse("dora.test@behoerde.example");
    MailInhalt inhalt = new MailInhalt("Test", "Dies ist ein Text");
    MailController controler = new MailController();
    controler.send(adresse, inhalt);
  }

  
  public static void xtestAndererHost() throws MailException, MalformedURLException, IOException {
    MailAdresse adresse = new MailAdresse("anton.muster");
    MailInhalt inhalt = new MailInhalt("Test", "Dies ist ein Text");
    // This constructor takes a mail host, a sender name and a sender address, where the other
    // tests use the no-argument constructor.
    MailController controler = new MailController("mail1.example", "absender", "absender@amt.example");
    controler.send(adresse, inhalt);
  }
  
  public static void xtestMehrereMails() throws MailException, MalformedURLException, IOException {
    List mailListe = new ArrayList();
    // The same address is given three times; with all entries valid, ok() is expected to be true
    // and the error-row list empty but not null.
    mailListe.add("anton.muster");
    mailListe.add("anton.muster");
    mailListe.add("anton.muster");
    MailAdresseListe adressenListe = new MailAdresseListe(mailListe);
    List attachedListe = new ArrayList();
    attachedListe.add("h:\\webaf\\sasutil\\test\\test.txt");
    attachedListe.add("h:\\webaf\\sasutil\\test\\test.doc");
    attachedListe.add("h:\\webaf\\sasutil\\test\\test.xls");
    MailInhalt inhalt = new MailInhalt("Test", "Dies ist ein Text", attachedListe);
    MailController controler = new MailController();
    controler.send(adressenListe, inhalt);
    assertTrue(controler.ok());
    assertNotNull(controler.getErrorRows());
    assertEquals(0, controler.getErrorRows().size());
  }

  public static void xtestMehrereMailsMitFehler() throws MailException, MalformedURLException, IOException {
    List mailListe = new ArrayList();
    mailListe.add("anton.muster");
    mailListe.add("xxx.yyy");
    mailListe.add("anton.muster");
    MailAdresseListe adressenListe = new MailAdresseListe(mailListe);
    MailInhalt inhalt = new MailInhalt("Test", "Dies ist ein Text");
    MailController controler = new MailController();
    controler.send(adressenListe, inhalt);
    assertFalse(controler.ok());
    assertNotNull(controler.getErrorRows());
    assertEquals(1, controler.getErrorRows().size());
    // Error rows are zero-based Integer positions in the address list, so the invalid second entry
    // is expected as 1.
    assertEquals(new Integer(1), controler.getErrorRows().get(0));
  }
  
  public static void main(String[]  args) { 
    TestRunner.run(TestMail.class);
  }
  
  /**
   * Both fixtures are empty because each test builds its own objects.
   */
  protected void setUp() {
  }
  
  protected void tearDown() {
  }
  
}
