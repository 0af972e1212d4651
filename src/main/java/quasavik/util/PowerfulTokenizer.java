package quasavik.util;

/**
 * StringTokenizerEx, bei dem ein Token in doppelten Anführungszeichen seine Trennzeichen und
 * Leerzeichen behält. Das Token kommt ohne die Anführungszeichen zurück.
 * <p>
 * Beispiel: <code>"bla bla","a,b"</code> mit "," ergibt <code>bla bla</code> und <code>a,b</code>.
 */
public class PowerfulTokenizer extends StringTokenizerEx
{
  private static final char QUOTE = '"';

  public PowerfulTokenizer(String str, String delim)
  {
    super(str, delim);
    setQuotesEnabled(true);
  }

  /**
   * Zählt die restlichen Token mit einer Kopie ab der aktuellen Position.
   */
  public int countTokens()
  {
    PowerfulTokenizer kopie = new PowerfulTokenizer(this.str, this.delimiters);
    kopie.currentPosition = this.currentPosition;
    int anzahl = 0;
    while (kopie.hasMoreTokens())
    {
      kopie.nextToken();
      anzahl++;
    }
    return anzahl;
  }

  /**
   * Liefert das nächste Token; steht es ganz in doppelten Anführungszeichen, ohne diese.
   */
  public String nextToken()
  {
    String token = super.nextToken();
    if (token.length() >= 2 && token.charAt(0) == QUOTE
        && token.charAt(token.length() - 1) == QUOTE)
    {
      token = token.substring(1, token.length() - 1);
    }
    return token;
  }

  /**
   * Nur doppelte Anführungszeichen zählen: <code>true</code> für ein Anführungszeichen und für
   * jedes Zeichen zwischen einem öffnenden und dem schließenden. Anders als in StringTokenizerEx
   * hängt das Ergebnis nur vom Text ab, nicht davon, wie oft eine Stelle geprüft wird.
   */
  protected boolean isQuoteIdentiferAtIndex(int index)
  {
    if (index < 0 || index >= this.str.length())
    {
      return false;
    }
    boolean inQuote = false;
    for (int i = 0; i < index; i++)
    {
      if (this.str.charAt(i) == QUOTE)
      {
        inQuote = !inQuote;
      }
    }
    return inQuote || this.str.charAt(index) == QUOTE;
  }
}
