/*
 * Writes a DTD into user.home/dtd and parses a document whose SYSTEM ID points to an http URL
 * elsewhere. The entity from the DTD expands only if the resolver reads anwendung.dtd from that
 * directory by the file name at the end of the ID. resolveEntity must then return null when no
 * system ID is given, and throw FileNotFoundException for a file not in the directory.
 */
package quasavik.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

import junit.framework.TestCase;

/**
 * DirectoryEntityResolver: eine DTD wird aus dem lokalen Verzeichnis gelesen statt vom Ort der
 * System-ID.
 */
public class DirectoryEntityResolverTest extends TestCase {

	public void testParse() throws Exception {
		File verzeichnis = new File(System.getProperty("user.home"), "dtd");
		verzeichnis.mkdirs();
		FileWriter writer = new FileWriter(new File(verzeichnis, "anwendung.dtd"));
		writer.write("<!ENTITY gruss \"Hallo aus der DTD\">\n");
		writer.close();

		SAXBuilder builder = new SAXBuilder();
		DirectoryEntityResolver resolver = new DirectoryEntityResolver(verzeichnis.getPath());
		builder.setEntityResolver(resolver);
		Document doc = builder.build(new StringReader("<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE a SYSTEM \"http://nirgends.example/dtd/anwendung.dtd\">\n<a>&gruss;</a>"));
		// getText returns the expanded entity text, so the entity must have come from the local
		// file.
		assertEquals("Hallo aus der DTD", doc.getRootElement().getText());

		// A null result tells the SAX parser to fall back to its default resolution.
		assertNull(resolver.resolveEntity(null, null));
		try {
			resolver.resolveEntity(null, "http://nirgends.example/fehlt.dtd");
			fail();
		} catch (FileNotFoundException ex) {
		}
	}
}
