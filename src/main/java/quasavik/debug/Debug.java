package quasavik.debug;

/**
 * Ausgaben im Debug-Modus; er ist eingeschaltet, bis LogUtil.initLog ihn umstellt
 * (die Debug-Programme in quasavik.test geben so ihre Auswahl aus).
 */
public class Debug
{
  public static boolean dmode = true;

  private static long startZeit;

  private Debug()
  {
  }

  public static void println(String text)
  {
    if (dmode)
    {
      System.out.println(text);
    }
  }

  /**
   * Merkt sich den Startzeitpunkt einer Zeitmessung.
   */
  public static void startTiming()
  {
    startZeit = System.currentTimeMillis();
  }
}
