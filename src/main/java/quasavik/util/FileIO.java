package quasavik.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Hilfsfunktionen zum Lesen von Dateien und Streams.
 */
public class FileIO
{
  private FileIO()
  {
  }

  /**
   * Liest den ganzen Stream als Text (Zeichensatz der Plattform) und schließt ihn.
   *
   * @param stream der zu lesende Stream
   * @return der Inhalt des Streams
   */
  public static String inputStreamToString(InputStream stream) throws IOException
  {
    StringBuffer text = new StringBuffer();
    Reader reader = new InputStreamReader(stream);
    try
    {
      char[] puffer = new char[4096];
      int anzahl;
      while ((anzahl = reader.read(puffer)) != -1)
      {
        text.append(puffer, 0, anzahl);
      }
    }
    finally
    {
      reader.close();
    }
    return text.toString();
  }
}
