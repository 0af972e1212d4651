package quasavik.mail;

/**
 * Eine spezielle Exception fuer die MailTemplate-Klasse.
 */
public class TemplateException extends Exception {

    /**
     * Carries only a message text; MailTemplate passes MailException messages on this way.
     */
    public TemplateException(String text) {
      super(text);
    }

}
