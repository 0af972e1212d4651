package quasavik.mail;

/**
 * Eine spezielle Exception fuer den Mailversand (Adressen, Inhalt, Versand).
 */
public class MailException extends Exception {

    public MailException(String text) {
      super(text);
    }

    /**
     * @param text Fehlermeldung
     * @param row  Position (ab 0) des fehlerhaften Elements einer Liste
     */
    public MailException(String text, int row) {
      super(text);
    }

}
