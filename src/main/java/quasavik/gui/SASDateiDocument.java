package quasavik.gui;

/**
 * 
 * Document für eine Textkomponente für eine SAS-Datei.
 * 
 */
public class SASDateiDocument extends AbstractSASDocument
{
    /**
     * Length passed to AbstractSASDocument for SAS file names.
     */
    private static final int MAX_LENGTH = 32;

    /**
     * Erzeugt ein <code>SASDateiDocument</code>. 
     */
    public SASDateiDocument() {
        super(MAX_LENGTH);       
    }
}
