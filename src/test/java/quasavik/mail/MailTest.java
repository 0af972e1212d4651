/*
 * Tests the mail classes against an in-process Wiser SMTP server on the loopback address. setUp
 * starts the server only once for the whole class. Before each test it clears the received
 * messages and sets mail.smtp.port to the server's port, and tearDown removes that property again.
 * The server refuses recipients starting with "abgelehnt@" and accepts only one user and password
 * for authentication. Helpers write attachment files to a temp folder and check one received
 * message's envelope, From header, subject and parts.
 */
package quasavik.mail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import junit.framework.TestCase;

import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory;
import org.subethamail.smtp.auth.LoginFailedException;
import org.subethamail.smtp.auth.UsernamePasswordValidator;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

/**
 * Mailversand gegen einen SMTP-Server im Test (Wiser auf einem freien Port, mail.smtp.port);
 * er lehnt Empfaenger "abgelehnt@..." ab und nimmt als Anmeldung nur sasmgr/geheim an.
 */
public class MailTest extends TestCase {

    /**
     * Static, because JUnit 3 creates a new test instance per method; the server must outlive
     * them.
     */
    private static Wiser  wiser;

    protected void setUp() throws Exception {
        // Only the first setUp builds and starts the server; later ones just reset messages and
        // the port property.
        if (wiser == null) {
            InetAddress lokal = InetAddress.getByName("127.0.0.1");
            // Port 0 lets the system pick a free port. The socket is closed right after reading
            // it, so Wiser can bind that port itself.
            ServerSocket s = new ServerSocket(0, 1, lokal);
            wiser = new Wiser(s.getLocalPort()) {
                public boolean accept(String from, String recipient) {
                    return !recipient.startsWith("abgelehnt@");
                }
            };
            s.close();
            // The server binds to loopback only, the same address the free port was taken on.
            wiser.getServer().setBindAddress(lokal);
            // Any pair other than the accepted user and password ends in LoginFailedException,
            // which the SMTP server reports to the client as failed authentication.
            wiser.getServer().setAuthenticationHandlerFactory(new EasyAuthenticationHandlerFactory(new UsernamePasswordValidator() {
                public void login(String user, String password) throws LoginFailedException {
                    if (!"sasmgr".equals(user) || !"geheim".equals(password)) throw new LoginFailedException();
                }
            }));
            wiser.start();
        }
        // Clearing makes index 0 in pruefen the first mail of the current test.
        wiser.getMessages().clear();
        System.setProperty("mail.smtp.port", "" + wiser.getServer().getPort());
    }

    protected void tearDown() {
        // Removing the property keeps later code from reaching a port meant only for these tests.
        System.clearProperty("mail.smtp.port");
    }

    /**
     * Writes the file again on every call, replacing any earlier content, and returns it for use
     * as an attachment.
     */
    private static File datei(String name, String text) throws IOException {
        File ordner = new File(System.getProperty("java.io.tmpdir"), "quasavik-mailtest");
        ordner.mkdirs();
        File datei = new File(ordner, name);
        FileWriter w = new FileWriter(datei);
        w.write(text);
        w.close();
        return datei;
    }

    /** Prueft die i-te angekommene Mail; inhalt: Text und Anhaenge (Name=Inhalt), je mit "|" dahinter. */
    private static void pruefen(int i, String von, String an, String betreff, String inhalt) throws Exception {
        WiserMessage w = (WiserMessage) wiser.getMessages().get(i);
        assertEquals(von, w.getEnvelopeSender());
        assertEquals(an, w.getEnvelopeReceiver());
        MimeMessage m = w.getMimeMessage();
        // The header sender must match the envelope sender.
        assertEquals(von, ((InternetAddress) m.getFrom()[0]).getAddress());
        assertEquals(betreff, m.getSubject());
        MimeMultipart teile = (MimeMultipart) m.getContent();
        String s = "";
        for (int t = 0; t < teile.getCount(); t++) {
            BodyPart teil = teile.getBodyPart(t);
            // Each part adds "name=content|" when it has a file name, otherwise "content|". For
            // example, body "Text" with a.txt holding "eins" gives "Text|a.txt=eins|".
            s += (teil.getFileName() == null ? "" : teil.getFileName() + "=") + teil.getContent() + "|";
        }
        // Line ends in the transferred text may come back as CRLF, so they are reduced to "\n"
        // before comparing.
        assertEquals(inhalt, s.replaceAll("\r\n", "\n"));
    }

    public void testSendenListe() throws Exception {
        // One attachment is passed as a path String and one as a File; both forms are accepted.
        List dateien = Arrays.asList(new Object[] {datei("a.txt", "eins").getPath(), datei("b.txt", "zwei")});
        MailController controller = new MailController();
        // The refused recipient sits at index 1. The name without '@' is completed with the
        // default domain, as the first pruefen shows.
        controller.send(new MailAdresseListe(new String[] {"anton.muster", "abgelehnt@amt.example", "berta@amt.example"}),
                        new MailInhalt("Betreff", "Dies ist ein Text", dateien));
        assertFalse(controller.ok());
        // The list send does not stop at the refused address: index 1 is recorded as an error row
        // and the other two mails still arrive.
        assertEquals(Arrays.asList(new Object[] {new Integer(1)}), controller.getErrorRows());
        assertEquals(2, wiser.getMessages().size());
        pruefen(0, "sas@behoerde.example", "anton.muster@behoerde.example", "Betreff", "Dies ist ein Text|a.txt=eins|b.txt=zwei|");
        pruefen(1, "sas@behoerde.example", "berta@amt.example", "Betreff", "Dies ist ein Text|a.txt=eins|b.txt=zwei|");
        // The default sender also carries a display name, checked on the From header.
        assertEquals("SAS-Anwenderunterstuetzung C34",
                     ((InternetAddress) ((WiserMessage) wiser.getMessages().get(0)).getMimeMessage().getFrom()[0]).getPersonal());
    }

    public void testSendenEinzelnMitAnmeldung() throws Exception {
        MailController controller = new MailController(null, "Absender", "absender@amt.example");
        MailInhalt inhalt = new MailInhalt("Gr\u00fc\u00dfe", "Text");
        controller.setAuthentication("sasmgr", "geheim");
        controller.setDebug(true);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Debug output goes to System.out, so it is captured here and restored in finally even if
        // send throws.
        System.setOut(new PrintStream(log, true));
        try {
            controller.send(new MailAdresse("anton.muster"), inhalt);
        }
        finally {
            System.setOut(out);
        }
        assertTrue(log.toString().indexOf("DEBUG SMTP") >= 0);
        assertEquals(1, wiser.getMessages().size());
        pruefen(0, "absender@amt.example", "anton.muster@behoerde.example", "Gr\u00fc\u00dfe", "Text|");
        controller.setDebug(false);
        try {
            // Sending to a single address throws on refusal, where the list form only records an
            // error row.
            controller.send(new MailAdresse("abgelehnt"), inhalt);
            fail("abgelehnte Adresse");
        }
        catch (MailException ex) { }
        controller.setAuthentication("sasmgr", "falsch");
        try {
            controller.send(new MailAdresse("anton.muster"), inhalt);
            fail("falsches Passwort");
        }
        catch (MailException ex) { }
        // Still one message: neither the refused address nor the wrong password delivered
        // anything.
        assertEquals(1, wiser.getMessages().size());
    }

    public void testSendenEinzelnFalscherAnhang() throws Exception {
        List dateien = new ArrayList();
        MailInhalt inhalt = new MailInhalt("Betreff", "Text", dateien);
        // The Integer is added after the MailInhalt is built, and the test expects send to reject
        // it.
        dateien.add(new Integer(1));
        MailController controller = new MailController();
        try {
            controller.send(new MailAdresse("anton.muster"), inhalt);
            fail("Anhang ist weder String noch File");
        }
        catch (MailException ex) { }
        assertFalse(controller.ok());
        assertEquals(0, wiser.getMessages().size());
    }

    public void testMailTemplateSenden() throws Exception {
        MailTemplate vorlage = new MailTemplate("anton.muster@amt.example",
                                                datei("vorlage.txt", "$ANREDE$,\nIhre Kennung: $KENNUNG$").getPath());
        vorlage.setVariable("$ANREDE$", "Lieber SAS-Anwender");
        vorlage.setVariable("$KENNUNG$", "muster-a");
        vorlage.senden("Ihr Passwort");
        // The expected body ends with a line break that the template file itself does not have.
        pruefen(0, "sas@behoerde.example", "anton.muster@amt.example", "Ihr Passwort",
                "Lieber SAS-Anwender,\nIhre Kennung: muster-a\n|");
    }

    public void testMailAdresse() throws Exception {
        // A name without '@' gets the default domain; a full address stays as given.
        assertEquals("anton.muster@behoerde.example", new MailAdresse("anton.muster").toString());
        assertEquals("a@amt.example", new MailAdresse("a@amt.example").toString());
        String[] falsch = {null, ""};
        for (int i = 0; i < falsch.length; i++) {
            try {
                new MailAdresse(falsch[i]);
                fail(falsch[i]);
            }
            catch (MailException ex) { }
        }
        // A list is rejected if any element is an empty string or not a String at all.
        Object[][] listen = {{"a", ""}, {"a", new Integer(1)}};
        for (int i = 0; i < listen.length; i++) {
            try {
                new MailAdresseListe(Arrays.asList(listen[i]));
                fail();
            }
            catch (MailException ex) { }
        }
    }

    public void testMailInhaltFehlendeDatei() throws Exception {
        String vorhanden = datei("a.txt", "eins").getPath();
        Object[] fehlt = {"/nicht/da.txt", new File("/nicht/da.txt")};
        for (int i = 0; i < fehlt.length; i++) {
            try {
                // A missing file fails already in the MailInhalt constructor, whether it is given
                // as a path or as a File, even after a valid first entry.
                new MailInhalt("Betreff", "Text", Arrays.asList(new Object[] {vorhanden, fehlt[i]}));
                fail(fehlt[i].toString());
            }
            catch (MailException ex) { }
        }
    }
}
