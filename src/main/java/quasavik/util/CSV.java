package quasavik.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Zerlegt eine CSV-Zeile an einem Trennzeichen.
 * <p>
 * Leere Felder bleiben erhalten, nichts wird getrimmt, und ein einzelnes Trennzeichen ganz am
 * Ende ergibt kein weiteres Feld: "a;;b" gibt a, "", b und "a;" gibt a.
 */
public class CSV
{
  private char separator;

  public CSV(char separator)
  {
    this.separator = separator;
  }

  /**
   * Liefert die Felder der Zeile als Liste von Strings.
   */
  public List parseList(String zeile)
  {
    List felder = new ArrayList();
    // Keine Anführungszeichen, leere Token werden geliefert
    StringTokenizerEx tokenizer = new StringTokenizerEx(zeile, String.valueOf(separator), false, false);
    while (tokenizer.hasMoreTokens())
    {
      felder.add(tokenizer.nextToken());
    }
    return felder;
  }
}
