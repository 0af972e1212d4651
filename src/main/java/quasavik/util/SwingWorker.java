package quasavik.util;

import javax.swing.SwingUtilities;

/**
 * Führt eine längere Arbeit in einem eigenen Thread aus: start() ruft construct() in einem neuen
 * Thread auf, danach läuft finished() im Event-Thread.
 */
public abstract class SwingWorker
{
  /**
   * Die Arbeit, die im eigenen Thread läuft.
   *
   * @return ein beliebiges Ergebnis
   */
  public abstract Object construct();

  /**
   * Wird nach construct() im Event-Thread aufgerufen, auch wenn construct() mit einer Ausnahme
   * endet.
   */
  public void finished()
  {
  }

  /**
   * Startet den Thread für construct().
   */
  public void start()
  {
    Thread thread = new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          construct();
        }
        finally
        {
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              finished();
            }
          });
        }
      }
    });
    thread.start();
  }
}
