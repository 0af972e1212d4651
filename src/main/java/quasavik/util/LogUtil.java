/*
 * Switches debug output on or off and, when it is on, loads a log4j properties file chosen by
 * operating system and optional directory.
 */
package quasavik.util;

import quasavik.debug.Debug;

import java.io.File;

import org.apache.log4j.PropertyConfigurator;

public class LogUtil
{
  private LogUtil() {
  }
  
  public static void initLog(boolean withLogging,
                             String logVerzeichnis)
  {
    Debug.dmode = withLogging;
    String logDateiName = null;
  
    try {
      Debug.println("System.getProperty(\"os.name\")=" + System.getProperty("os.name") );
      if( Debug.dmode ) 
      {
        // Only the exact name "windows nt" (any case) takes this branch; other systems use the
        // fixed base path below.
        if( System.getProperty("os.name").equalsIgnoreCase("windows nt" ) ) 
        {
          if( logVerzeichnis == null || "".equals( logVerzeichnis) )
          {
            logDateiName = "log4j.properties";  
          }
          else
          {
            logDateiName= logVerzeichnis + File.separator + "log4j.properties";
          }
          PropertyConfigurator.configure( logDateiName );   
        } else 
        {
          // Directory "x" gives "/sas/sasadm/java/x/log4j.properties"; null or "" gives
          // "/sas/sasadm/java/log4j.properties".
          logDateiName= "/sas/sasadm/java/" + (logVerzeichnis == null || "".equals( logVerzeichnis) ? "" : logVerzeichnis + "/") + "log4j.properties";
          PropertyConfigurator.configure( logDateiName );   
        }
      }
    }
    catch( Exception ex )
    {
      // Failures are reported but not rethrown.
      System.err.println("Log4j-Configurationsdatei  (\"" + logDateiName + "\") nicht gefunden" );
      ex.printStackTrace();
    }
  }

}
