package quasavik.mail;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Verarbeitung von Vorlagen fuer E-Mails.
 * 
 */
public class MailTemplate {

  private String              adresse;
  private String              template;
  private Map                 variablen;

  /**
   * Erzeugung mit E-Mail-Adresse und Vorlage. Der Text der Vorlage wird
   * aus der angegebenen Datei gelesen.
   * 
   * @param eMailAdr   E-Mail-Adresse.
   * @param dateiTemplate   Pfad der Vorlagendatei mit dem Text.
   * @throws TemplateException Dateifehler beim Lesen der Vorlage.
   */
  public MailTemplate(String eMailAdr, String dateiTemplate) throws TemplateException {
    this.template = "";
    this.variablen = new HashMap();
    this.adresse = eMailAdr;

    // The field holds the file path until the text has been read, then it is replaced by that
    // text.
    this.template = dateiTemplate;
    // FileReader decodes the file with the platform default charset; the file is closed also
    // when reading fails.
    try (BufferedReader b_read = new BufferedReader(new FileReader(this.template))) {
      StringBuffer buff_text = new StringBuffer();
      for (;;) {
        String satz = b_read.readLine();
        if (satz == null) break;
        // Every line, including the last one, ends in "\n" whatever line ends the file used.
        buff_text.append(satz);
        buff_text.append("\n");
      }
      this.template = buff_text.toString();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new TemplateException("Fehler beim Lesen Vorlage EMail: " + ex.getMessage());
    }
  }

  /**
   * Setzen eines Variablennamens und Wertes in der Vorlage. Wurde die Variable
   * in der Vorlage gefunden, wird die Belegung true geliefert, sonst false.
   * Falls die Variable nicht existiert, wird sie auch nicht ergaenzt.
   * Existiert die Variable bereits, wird sie ersetzt ohne Beachtung des
   * bisherigen Wertes.
   * 
   * @param name
   *            Variablenname in der Vorlage.
   * @param wert
   *            Inhalt der Variable.
   * @return Variable wurde belegt.
   */
  public boolean setVariable(String name, String wert) {
    // Plain substring search: "NAME" also matches inside "NACHNAME". The search runs on the
    // current text, so a name already replaced is no longer found.
    int anf = this.template.indexOf(name);
    if (anf == -1) return false;
    // Setting the same name again overwrites the earlier value.
    this.variablen.put(name, wert);
    return true;
  }

  /**
   * Liefern des vorbereiteten Textes.
   * 
   * @return String mit dem Text zur E-Mail.
   */
  public String getText() {
    // Substitution changes the stored text itself; getText() and senden() both apply it, each
    // value once.
    aendernText();
    return this.template;
  }

  /**
   * Sendet das Anschreiben per E-Mail.
   * 
   * @param betreff
   *            Betreff in der E-Mail.
   * @throws TemplateException
   *             Fehler beim Senden.
   */
  public void senden(String betreff) throws TemplateException {
    try {
      aendernText();
      // The default MailController sends through its built-in host and sender.
      MailInhalt     inhalt = new MailInhalt(betreff, this.template);
      MailAdresse      adr = new MailAdresse(this.adresse);
      MailController  mail = new MailController();
      mail.send(adr, inhalt);
    }
    catch (MailException ex) {
      throw new TemplateException(ex.getMessage());
    }
  }

  /**
   * Replaces every occurrence of each name. HashMap order is unspecified, so if one value contains
   * another name, the result depends on that order. The values are used up, so a later call
   * does not replace again a name that a value brought into the text.
   */
  private void aendernText() {
    Iterator it = this.variablen.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      String         name = (String)entry.getKey();
      String         wert = (String)entry.getValue();
      this.template = StringUtils.replace(this.template, name, wert);
    }
    this.variablen.clear();
  }

}
