/*
 * Sends one mail content, made of subject, text and file attachments, through a MultiPartEmail
 * built freshly for each call, using a host and sender fixed at construction plus an optional
 * authenticator and debug flag. The list variant builds the message once and then sends it to each
 * recipient separately. A failing recipient does not stop the loop; its position is recorded
 * instead. The single-address variant turns any failure into a MailException. ok() and
 * getErrorRows() describe only the most recent send, because each send resets them first.
 */
package quasavik.mail;

import quasavik.debug.Debug;
import quasavik.mail.impl.DefaultAuthenticator;
import quasavik.mail.impl.EmailAttachment;
import quasavik.mail.impl.MultiPartEmail;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailController {

    /**
     * Appended after the nested exception's message when the single-address send builds its
     * MailException.
     */
    private static final String  NEWLINE = System.getProperty("line.separator");
    private static final boolean DEBUG   = false;

    private String         host;
    private String         absenderName;
    private String         absenderEMail;
    private boolean        ok;
    private boolean        isDebug;
    /**
     * Holds Integer positions, counted from zero in iteration order, of recipients whose send
     * failed in the list variant; the single-address send leaves it empty.
     */
    private List           errorRows;
    /**
     * Stays null until setAuthentication is called; after that it is applied to every later send.
     */
    private Authenticator  authenticator;

    public MailController() {
        this(null, null, null);
    }

    public MailController(String absenderName, String absenderEMail) {
        this(null, absenderName, absenderEMail);
    }

    /**
     * Each null argument keeps its default, so MailController(null, "X", null) uses the default
     * host and sender address with the sender name X.
     */
    public MailController(String host, String absenderName, String absenderEMail) {
        this.host          = "mail.intern.example";
        this.absenderName  = "SAS-Anwenderunterstuetzung C34";
        this.absenderEMail = "sas@behoerde.example";
        this.ok            = true;
        this.isDebug       = false;
        this.errorRows     = new ArrayList();
        
        if (host != null) this.host = host;
        if (absenderName != null) this.absenderName = absenderName;
        if (absenderEMail != null) this.absenderEMail = absenderEMail;
    }
    
    public void setDebug(boolean debug) {
    	this.isDebug = debug;
    }
    
    /**
     * Replaces any earlier credentials; the shown code offers no way back to null.
     */
    public void setAuthentication(String userName, String password) {
    	this.authenticator = new DefaultAuthenticator(userName, password);
    }

    public void send(MailAdresseListe mailAdressenListe, MailInhalt mailInhalt) throws MailException {
        this.ok        = true;
        this.errorRows = new ArrayList();

        // Starts at -1 so a failure during message setup, before any recipient is taken, is
        // reported with row -1.
        int    row = -1;
        try {
            MultiPartEmail email = new MultiPartEmail();
            
            email.setDebug(isDebug);
            
            if (authenticator != null) {
            	email.setAuthenticator(this.authenticator);
            }
            email.setHostName(this.host);

            
            email.setFrom(this.absenderEMail, this.absenderName);
            
            email.setSubject(mailInhalt.getBetreff());

            email.setMsg(mailInhalt.getText());
            
            List attachedFiles = mailInhalt.getAttachedFiles();
            // A String path is used as given and a File becomes its absolute path; any other
            // element raises an unchecked IllegalArgumentException, which this method does not
            // catch.
            for (int i=0; i<attachedFiles.size(); i++) {
                EmailAttachment attachment = new EmailAttachment();
                Object          attachedObj = attachedFiles.get(i);
                if (attachedObj instanceof String) attachment.setPath((String) attachedObj);
                else if (attachedObj instanceof File) attachment.setPath(((File) attachedObj).getAbsolutePath());
                else throw new IllegalArgumentException("Die angeh\u00c3\u00a4ngte Datei "+attachedObj+" ist weder ein String- noch ein File-Objekt.");
                email.attach(attachment);

            }

            // Die Mail wird an jeden Empfaenger einzeln verschickt.
            List  adresse = new ArrayList(1);
            // The list is pre-filled with one null slot because set(0, ...) below needs an
            // existing element; on an empty list it would throw IndexOutOfBoundsException.
            adresse.add(null);
  
            Iterator  iter = mailAdressenListe.iterator();
            while (iter.hasNext()) {
                try { 
                    // Incremented before next() so that row equals the current recipient's
                    // position: the first recipient is 0.
                    row++;
                    MailAdresse mailAdresse = (MailAdresse) iter.next();

                    // The address string is also used as the display name; this InternetAddress
                    // constructor can throw UnsupportedEncodingException, caught below.
                    adresse.set(0, new InternetAddress(mailAdresse.toString(), mailAdresse.toString()));
                    
                    email.setTo(adresse);
                    
                    email.send();
                }
                catch (MessagingException mex) {
                    // Only this recipient counts as failed and the loop goes on; with three
                    // recipients where the second fails, ok() is false and getErrorRows() holds
                    // [1].
                    this.ok = false;
                    System.out.println(mex.getMessage());
                    this.errorRows.add(new Integer(row));
                }
                catch (UnsupportedEncodingException mex) {
                    this.ok = false;
                    this.errorRows.add(new Integer(row));
                }
            }
        }
        catch (MessagingException ex) {
            // The inner catches handle every MessagingException raised inside the loop, so only
            // setup failures land here, always with row -1.
            throw new MailException(ex.getMessage(), row);
        }
    }

    /**
     * Sends to one address. A MessagingException is rethrown using only the message of its nested
     * exception, or an empty message if there is none; any other failure becomes a MailException
     * with its message. After a failure ok() is false.
     */
    public void send(MailAdresse mailAdresse, MailInhalt mailInhalt) throws MailException {
        // Reset even though this variant never adds rows, so getErrorRows() is empty after it.
        this.ok        = true;
        this.errorRows = new ArrayList();

        try {
            MultiPartEmail email = new MultiPartEmail();
            
            email.setDebug(isDebug);
            
            if (authenticator != null) {
            	email.setAuthenticator(this.authenticator);
            }
            email.setHostName(this.host);

            email.addTo(mailAdresse.toString());            
            email.setFrom(this.absenderEMail, this.absenderName);
            
            email.setSubject(mailInhalt.getBetreff());

            email.setMsg(mailInhalt.getText());
            
            List attachedFiles = mailInhalt.getAttachedFiles();
            for (int i=0; i<attachedFiles.size(); i++) {
                EmailAttachment attachment = new EmailAttachment();
                Object          attachedObj = attachedFiles.get(i);
                if (attachedObj instanceof String) attachment.setPath((String) attachedObj);
                else if (attachedObj instanceof File) attachment.setPath(((File) attachedObj).getAbsolutePath());
                else throw new IllegalArgumentException("Die angeh\u00c3\u00a4ngte Datei "+attachedObj+" ist weder ein String- noch ein File-Objekt.");
                email.attach(attachment);

            }
            
            email.send();
        }
        catch (MessagingException mex) {
        	mex.printStackTrace();
        	this.ok = false;
        	Exception ex = null;
        	String message = "";
            if ((ex = mex.getNextException()) != null) {
            	ex.printStackTrace();
            	message += ex.getMessage()+NEWLINE;
            }
            throw new MailException(message);
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        	this.ok = false;
        	throw new MailException(ex.getMessage());
        }
    }
    
    public boolean ok() { return this.ok; }
    
    /**
     * Returns the live list itself; a later send assigns a new list, so a list returned earlier
     * keeps its old rows.
     */
    public List getErrorRows() { return this.errorRows; }

    private MimeMessage xxxcreateMessage(Session session, MailInhalt mailInhalt) throws MessagingException, MailException, UnsupportedEncodingException {
    	MimeMessage msg = new MimeMessage(session);
    	msg.setFrom(new InternetAddress(this.absenderEMail, this.absenderName));
    	msg.setSubject(mailInhalt.getBetreff());
    	Multipart mp = new MimeMultipart();
    	MimeBodyPart mbp1 = new MimeBodyPart();
    	mbp1.setHeader("Content-Transfer Encoding", "UUENCODE");
    	mbp1.setText(mailInhalt.getText());
    	mp.addBodyPart(mbp1);

    	List attachedFiles = mailInhalt.getAttachedFiles();
    	if (attachedFiles != null) {
    		for (int iFile=0; iFile<attachedFiles.size(); iFile++) {
            	MimeBodyPart mbp2 = new MimeBodyPart();
            	mbp2.setHeader("Content-Transfer Encoding", "UUENCODE");
        		Object file = attachedFiles.get(iFile);
        		Debug.println("file="+file);
        		String filePath;
        		if (file instanceof String) filePath = (String) file;
        		else if (file instanceof File) filePath = ((File) file).getPath();
        		else throw new MailException("Die Liste der  attachedFiles  darf nur String-Objecte und File-Object enthalten.");
        		Debug.println("filePath="+filePath);
        		FileDataSource fds = new FileDataSource(filePath);
        		mbp2.setDataHandler(new DataHandler(fds));
        		mbp2.setFileName(fds.getName());
                mp.addBodyPart(mbp2);
        	}
        }
    	msg.setContent(mp);
    	
		return msg;
    }
    
}
