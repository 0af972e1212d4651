package quasavik.mail;

import quasavik.debug.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Der Inhalt der Mail (Betreff, Text und optionale Attachmends).
 */
public class MailInhalt {

    private String  betreff;
    private String  text;
    private List    attachedFiles;

    /**
     * Erzeugt einen MailInhalt aus den übergebenen Parametern.
     * 
     * @param betreff der Betreff der Mail
     * @param text    der Textbody der Mail  
     * @param attachedFiles die optionalen Attachments. Die Liste darf nur Strings 
     *                      oder File-Objekte enthalten. Die Strings bzw. File-Objekte
     *                      enthalten den absoluten Pfadnamen der anzuhängenden Dateien. 
     * @throws NullPointerException wenn der Betreff, der Text oder die Liste  null  sind.
     * @throws MailException wenn eine anzuhängende Datei nicht existiert.
     */
    public MailInhalt(String betreff, String text, List attachedFiles) throws MailException {
        // The checks run in the order subject, text, list; the first null decides the message.
        if (betreff == null)
            throw new NullPointerException("Ein leerer Betreff ist nicht zul\u00c3\u00a4ssig.");
        this.betreff = betreff;
        if (text == null)
            throw new NullPointerException("Ein leerer Text ist nicht zul\u00c3\u00a4ssig.");
        this.text = text;
        if (attachedFiles == null)
            throw new NullPointerException("Es muss ein g\u00c3\u00bcltiges List-Object \u00c3\u00bcbergeben werden.");
        // The caller's list is kept by reference. Entries added to it later are not checked here
        // but are returned by getAttachedFiles().
        this.attachedFiles = attachedFiles;
        // Each file's existence is checked only once, here at construction.
        for (int indexFile=0; indexFile<attachedFiles.size(); indexFile++) {
            Object  obj = attachedFiles.get(indexFile);
            if (obj instanceof String) {
                // A relative path is resolved against the current working directory.
                File  file = new File((String)obj);
                Debug.println("Die Datei  \""+file+"\".");
                if (!file.exists()) {
                    Debug.println("Die Datei  \""+file+"\"  existiert nicht.");
                    throw new MailException("Die Datei  \""+file+"\"  existiert nicht.");
                }
            }
            else {
                if (obj instanceof File) {
                    File  file = (File) obj;
                    if (!file.exists()) {
                        Debug.println("Die Datei  \""+file+"\"  existiert nicht.");
                        throw new MailException("Die Datei  \""+file+"\"  existiert nicht.");
                    }
                }
                else {
                    // Any element that is neither a String nor a File is rejected with an empty
                    // message.
                    throw new IllegalArgumentException("");
                }
            }
        }
    }

    /**
     * Erzeugt einen MailInhalt aus den übergebenen Parametern.
     * 
     * @param betreff der Betreff der Mail
     * @param text    der Textbody der Mail  
     * @throws NullPointerException wenn der Betreff oder der Text  null  sind.
     * @throws MailException wenn eine anzuhängende Datei nicht existiert.
     */
    public MailInhalt(String betreff, String text) throws MailException {
        // With an empty list the check loop does nothing, so this MailException cannot arise from
        // attachments.
        this(betreff, text, new ArrayList());
    }

    /**
     * Liefert den Betreff dieser Mail.
     * 
     * @return der Betreff der Mail
     */
    public String getBetreff() {
        return this.betreff;
    }

    /**
     * Liefert den Text (Body) dieser Mail.
     * 
     * @return der Text der Mail  
     */
    public String getText() {
        return this.text;
    }
    
    /**
     * Liefert die Liste der anzuhängenden Dateien.
     * 
     * @return die Liste der anzuhängenden Dateien
     */
    public List getAttachedFiles() {
        return this.attachedFiles;
    }
}
