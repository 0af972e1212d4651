package quasavik.gui;

import java.awt.Color;
import java.text.MessageFormat;

/**
 * Diese Klasse stellt die Server-Titel für die logischen Server-Namen bereit. Zu einer logischen Server-Name können auch
 * Hintergrundfarben definiert werden.
 * 
 */
public class ServerTitleAndColor
{
	/**
	 * Light tints used as window backgrounds: red for development, blue for test.
	 */
	private static final Color COLOR_BLAU = new Color(213, 234, 255);
	private static final Color COLOR_ROT = new Color(255, 240, 240);
	
	
	/**
     * Servername für den Entwicklungs-Server. 
     */
    private static final String SERVER_ENTWICKLUNG = "entwicklung";
    
    /**
     * Titel für den Entwicklungs-Server.
     */
    private static final String TITEL_SERVER_ENTWICKLUNG = "Entwicklungs-Server";
    
    /**
     * Die Hintergrundfarbe für den Entwicklungs-Server. 
     */
    private static final Color COLOR_SERVER_ENTWICKLUNG = COLOR_ROT;

    
    /**
     * Servername für den Test-Server. 
     */
    private static final String SERVER_TEST = "test";
    
    /**
     * Titel für den Test-Server.
     */
    private static final String TITEL_SERVER_TEST = "Test-Server";
            
    /**
     * Die Hintergrundfarbe für den Test-Server. 
     */
    private static final Color COLOR_SERVER_TEST = COLOR_BLAU;

    
    /**
     * Servername für den Produktion-Server. 
     */
    private static final String SERVER_PRODUKTION = "produktion";
    
    /**
     * Titel für den Produktion-Server.
     */
    private static final String TITEL_SERVER_PRODUKTION = "";
        
    /**
     * Die Hintergrundfarbe für den Produktion-Server. 
     */
    private static final Color COLOR_SERVER_PRODUKTION = null;

    
	/**
	 * Only static methods; no instances.
	 */
	private ServerTitleAndColor() {
		
	}
	

	/**
     * Liefert den Fenstertitel aufgrund den logischen Servername.
     * 
     * @param logicalServerName der logischen Servername
     * @param titleVorlage die Vorlage für den Fenstertitel
     * @return der Fenster-Titel aufgrunf für den logische Servername.
     */
	public static String getTitel(String logicalServerName,String titleVorlage) {
		
		// Throws IllegalArgumentException for an unknown server name.
		String titlePart = getServerTitel(logicalServerName);
		// The server title replaces {0} in the template. For example, "SAS {0}" with "test" gives
		// "SAS Test-Server"; for production, {0} becomes empty. MessageFormat quoting rules apply
		// to the template.
		return MessageFormat.format(titleVorlage, new Object[]{titlePart});
	}
	
	
	/**
     * Liefert den Fenstertitel aufgrund den logischen Servername.
     * 
     * @param logicalServerName der logischen Servername
     * @param titleVorlage die Vorlage für den Fenstertitel
     * @param titleDefault der Default Fenstertitel
     * @return der Fenster-Titel aufgrunf für den logische Servername.
     */
	public static String getTitel(String logicalServerName,String titleVorlage,String titleDefault) {
        
		String titlePart = getServerTitel(logicalServerName);
		
		// Production has an empty title, so it gets titleDefault instead of the template.
		if (titlePart.equals("")) {
			return titleDefault;
		}
		else {
			return MessageFormat.format(titleVorlage, new Object[]{titlePart});
		}
	}
    
    /**
     * Liefert der Server-Titel für den logischen Servername.
     * 
     * @param logicalServerName der logischen Servername
     * @return der Server-Titel für den logischen Servername.
     */
    private static String getServerTitel(String logicalServerName) {
		
        // Matching ignores case. A null name or any other name throws IllegalArgumentException.
        if (SERVER_ENTWICKLUNG.equalsIgnoreCase(logicalServerName)) {
            return TITEL_SERVER_ENTWICKLUNG;
        }
        else if (SERVER_TEST.equalsIgnoreCase(logicalServerName)) {
            return TITEL_SERVER_TEST;
        }
        else if (SERVER_PRODUKTION.equalsIgnoreCase(logicalServerName)) {
            return TITEL_SERVER_PRODUKTION;
        }
        else {
            throw new IllegalArgumentException("Der logische Server-Name  \"" + logicalServerName+ "\"  ist unzul\u00c3\u00a4ssig.");
        }
    }
    
    /**
     * Liefert die Hintergrundfarbe für den Server mit dem logische Servername.
     * 
     * @param logicalServerName der logischen Servername
     * @return die Hintergrundfarbe für den Server mit dem logische Servername.
     */
    public static Color getBackgroundColor(String logicalServerName) {
        
        if (SERVER_ENTWICKLUNG.equalsIgnoreCase(logicalServerName)) {
            return COLOR_SERVER_ENTWICKLUNG;
        }
        else if (SERVER_TEST.equalsIgnoreCase(logicalServerName)) {
            return COLOR_SERVER_TEST;
        }
        else if (SERVER_PRODUKTION.equalsIgnoreCase(logicalServerName)) {
            // Null for production, so callers must accept a null colour.
            return COLOR_SERVER_PRODUKTION;
        }
        else {
            throw new IllegalArgumentException("Der logische Server-Name  \"" + logicalServerName+  "\"  ist unzul\u00c3\u00a4ssig.");
        }
    }
}
