package quasavik.mail.impl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Eine Mail (Absender, Empfaenger, Betreff, Inhalt), die ueber einen SMTP-Server verschickt wird.
 * Die Session entsteht bei jedem send() aus den System-Properties plus mail.smtp.host, so dass
 * z. B. mail.smtp.port von aussen gesetzt werden kann.
 */
public abstract class Email
{

    private boolean debug;
    private Authenticator authenticator;
    private String hostName;
    private InternetAddress from;
    private List toList = new ArrayList();
    private String subject;
    private Object content;
    private String contentType;

    /**
     * Setzt den Text der Mail.
     */
    public abstract Email setMsg(String msg) throws MessagingException;

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    /**
     * Mit einem Authenticator meldet sich send() am SMTP-Server an (mail.smtp.auth).
     */
    public void setAuthenticator(Authenticator authenticator)
    {
        this.authenticator = authenticator;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    /**
     * @throws MessagingException wenn die Adresse nicht gueltig ist oder der Name nicht
     *                            kodiert werden kann
     */
    public void setFrom(String email, String name) throws MessagingException
    {
        InternetAddress adresse = new InternetAddress(email);
        try
        {
            adresse.setPersonal(name);
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new MessagingException(ex.getMessage(), ex);
        }
        this.from = adresse;
    }

    /**
     * Fuegt einen Empfaenger hinzu.
     *
     * @throws MessagingException wenn die Adresse nicht gueltig ist
     */
    public void addTo(String email) throws MessagingException
    {
        toList.add(new InternetAddress(email));
    }

    /**
     * Ersetzt die Empfaenger durch die InternetAddress-Objekte der Collection.
     */
    public void setTo(Collection adressen)
    {
        toList = new ArrayList(adressen);
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    /**
     * Setzt den Inhalt der Mail mit seinem MIME-Typ, z. B. (String, "text/plain").
     */
    public void setContent(Object content, String contentType)
    {
        this.content = content;
        this.contentType = contentType;
    }

    /**
     * Verschickt die Mail an alle Empfaenger.
     *
     * @throws MessagingException wenn die Mail nicht aufgebaut oder nicht verschickt werden kann
     */
    public void send() throws MessagingException
    {
        Properties props = new Properties(System.getProperties());
        props.setProperty("mail.smtp.host", hostName);
        if (authenticator != null)
        {
            props.setProperty("mail.smtp.auth", "true");
        }
        Session session = Session.getInstance(props, authenticator);
        session.setDebug(debug);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(from);
        message.setRecipients(Message.RecipientType.TO,
                              (InternetAddress[]) toList.toArray(new InternetAddress[toList.size()]));
        message.setSubject(subject);
        if (content instanceof Multipart)
        {
            message.setContent((Multipart) content);
        }
        else
        {
            message.setContent(content, contentType);
        }
        message.setSentDate(new Date());
        Transport.send(message);
    }
}
