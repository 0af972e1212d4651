package quasavik.util;

import java.io.IOException;

/**
 * Zeigt eine URL in einem Browser an.
 */
public class Browser
{
  private Browser()
  {
  }

  /**
   * Öffnet die URL: unter Windows über den URL-Handler des Systems, sonst mit dem Programm
   * <code>netscape</code> (aus dem PATH).
   *
   * @param url die anzuzeigende URL
   * @throws IOException wenn das Programm nicht gestartet werden kann
   */
  public static void displayNetscape(String url) throws IOException
  {
    String[] befehl;
    if (System.getProperty("os.name").startsWith("Windows"))
    {
      befehl = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
    }
    else
    {
      befehl = new String[] {"netscape", url};
    }
    new ProcessBuilder(befehl).inheritIO().start();
  }
}
