package quasavik.gui;

/**
 * 
 * Document für eine Textkomponente für eine SAS-Library.
 * 
 */
public class SASLibraryDocument extends AbstractSASDocument
{
    /**
     * Length passed to AbstractSASDocument for SAS library names.
     */
    private static final int MAX_LENGTH = 8;

    /**
     * Erzeugt ein <code>SASLibraryDocument</code>. 
     */
    public SASLibraryDocument() {
        super(MAX_LENGTH);       
    }
}
