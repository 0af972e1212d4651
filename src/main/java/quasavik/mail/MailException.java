package quasavik.mail;

/**
 * Eine spezielle Exception fuer den Mailversand (Adressen, Inhalt, Versand).
 */
public class MailException extends Exception {

    /**
     * Die Position (ab 0) des fehlerhaften Elements einer Liste, -1 wenn keine bekannt ist.
     */
    private int  row;

    public MailException(String text) {
      this(text, -1);
    }

    /**
     * @param text Fehlermeldung
     * @param row  Position (ab 0) des fehlerhaften Elements einer Liste
     */
    public MailException(String text, int row) {
      super(text);
      this.row = row;
    }

    /**
     * Liefert die Position (ab 0) des fehlerhaften Elements, -1 wenn keine bekannt ist.
     */
    public int getRow() {
      return this.row;
    }

}
