package quasavik.mail.impl;

import java.io.File;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

/**
 * Eine Mail aus Text und angehaengten Dateien (multipart/mixed).
 */
public class MultiPartEmail extends Email
{

    private MimeMultipart container = new MimeMultipart();

    /**
     * Der Text wird der erste Teil der Mail.
     */
    public Email setMsg(String msg) throws MessagingException
    {
        MimeBodyPart text = new MimeBodyPart();
        text.setText(msg);
        container.addBodyPart(text, 0);
        return this;
    }

    /**
     * Haengt die Datei an; sie wird erst beim Versand gelesen.
     */
    public void attach(EmailAttachment attachment) throws MessagingException
    {
        MimeBodyPart teil = new MimeBodyPart();
        teil.setDataHandler(new DataHandler(new FileDataSource(attachment.getPath())));
        teil.setFileName(new File(attachment.getPath()).getName());
        container.addBodyPart(teil);
    }

    public void send() throws MessagingException
    {
        setContent(container, container.getContentType());
        super.send();
    }
}
