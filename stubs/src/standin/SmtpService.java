package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.subethamail.smtp.MessageContext;
import org.subethamail.smtp.MessageHandler;
import org.subethamail.smtp.MessageHandlerFactory;
import org.subethamail.smtp.server.SMTPServer;

/**
 * Stand-in for the office's mail server mail.intern.example (SMTP on 127.0.0.1:25, SubEthaSMTP).
 * Takes every mail and prints it: sender, recipients, subject, text and the names of the attachments.
 */
class SmtpService {

    static void start() throws Exception {
        SMTPServer server = new SMTPServer(new MessageHandlerFactory() {
            public MessageHandler create(MessageContext ctx) {
                return new Ausgabe();
            }
        });
        server.setHostName("mail.intern.example");
        server.setBindAddress(InetAddress.getByName("127.0.0.1"));
        server.setPort(25);
        server.start();
    }

    /** Gibt eine empfangene Mail aus. */
    static class Ausgabe implements MessageHandler {
        private String absender;
        private List<String> empfaenger = new ArrayList<String>();

        public void from(String from) {
            absender = from;
        }

        public void recipient(String recipient) {
            empfaenger.add(recipient);
        }

        public void data(InputStream data) throws IOException {
            StringBuffer text = new StringBuffer();
            List<String> anhaenge = new ArrayList<String>();
            String betreff;
            try {
                MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()), data);
                betreff = mail.getSubject();
                lesen(mail, text, anhaenge);
            } catch (MessagingException e) {
                throw new IOException(e);
            }
            synchronized (System.out) {
                System.out.println("SMTP: Mail von " + absender + " an " + empfaenger);
                System.out.println("  Betreff: " + betreff);
                System.out.println("  Text: " + text.toString().trim());
                System.out.println("  Anhaenge: " + anhaenge);
            }
        }

        public void done() {
        }

        /** Sammelt den Text und die Namen der Anhaenge eines Teils der Mail. */
        private static void lesen(Part teil, StringBuffer text, List<String> anhaenge)
                throws MessagingException, IOException {
            if (teil.getFileName() != null || Part.ATTACHMENT.equalsIgnoreCase(teil.getDisposition())) {
                anhaenge.add(teil.getFileName());
            } else if (teil.isMimeType("multipart/*")) {
                Multipart multi = (Multipart) teil.getContent();
                for (int i = 0; i < multi.getCount(); i++) {
                    BodyPart unterteil = multi.getBodyPart(i);
                    lesen(unterteil, text, anhaenge);
                }
            } else if (teil.isMimeType("text/*")) {
                text.append(teil.getContent()).append('\n');
            }
        }
    }
}
