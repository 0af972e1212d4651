package quasavik.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves external entities by looking up the file name of the system id
 * in a fixed local directory.
 */
public class DirectoryEntityResolver implements EntityResolver {
    
    private File directory;
    
    public DirectoryEntityResolver (String directoryPath) {
        this.directory = new File(directoryPath);
    }
    
    @Override
    public InputSource resolveEntity(String publicid, String systemid) throws SAXException, IOException {
        // Returning null lets the parser open the entity itself.
        if (null == systemid) {
            return null;
        }
        
        File oldLocation = new File(systemid);
        // Only the last name segment is kept, so "a/b/c.dtd" and "c.dtd" both read c.dtd from the
        // directory.
        File newLocation = new File(this.directory, oldLocation.getName());
        
        // A missing file throws FileNotFoundException, which aborts the parse.
        return new InputSource(new FileInputStream(newLocation));
    }
    
   
}
