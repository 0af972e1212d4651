package quasavik.mail;

/**
 * Eine einzelne Mail-Adresse.
 */
public class MailAdresse {

	private static final String  QUASAVIK         = "@behoerde.example";
	private static final String  STATISTIK_BUND   = "@verwaltung.example";
	private String  email;

    /**
     * Erzeugt ein MailAdresse-Object aus der übergebenen E-Mail-Adresse.
     * Enthält der String kein '@'-Zeichen, so wird behoerde.example angehängt.
     * 
     * @param s E-Mail-Adresse
     * @throws MailException falls s  null  oder ein leerer String ist 
     */
    public MailAdresse(String s) throws MailException {
        if (s == null || "".equals(s)) {
            if (s == null)
                throw new MailException("Ein MailAdresse-Object muss eine E-Mail-Adresse enthalten, nicht  null.");
            throw new MailException("Ein MailAdresse-Object muss eine E-Mail-Adresse enthalten, keinen leeren String.");
        }
        // Any '@' at any position counts as a complete address and is stored unchanged, even
        // "abc@".
        if (s.indexOf('@') >= 0) this.email = s;
        else this.email = s + QUASAVIK;
    }

    /**
     * Gibt die E-Mail-Adresse zurück.
     * 
     * @return die E-Mail-Adresse  
     */
    public String toString() {
        return this.email;
    }

}
