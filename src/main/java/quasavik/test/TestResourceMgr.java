/*
 * Loads an icon, a properties file and a text file through ResourceMgr by slash-separated resource
 * paths and checks that each result is non-null. The properties check also expects exactly five
 * entries, so the resource file and this count must change together.
 */
package quasavik.test;

import quasavik.util.ResourceMgr;

import java.io.IOException;
import java.util.Properties;

import javax.swing.Icon;

import junit.framework.TestCase;

/**
 * Tests for ResourceMgr loading files under quasavik/test/res.
 */
public class TestResourceMgr extends TestCase
{
	// Konstruktoren -------------------------------------------------------------------------------------------------
	public TestResourceMgr(String pName)
	{
		super(pName);
	}

	// Operationen ---------------------------------------------------------------------------------------------------
	public void testGetIcon()
	{
		Icon icon = ResourceMgr.getIcon("quasavik/test/res/Applet16.gif");
		assertNotNull(icon);
	}

	public void testGetProperties() throws IOException
	{
		Properties prop = ResourceMgr.getProperties("quasavik/test/res/test.properties");
		assertNotNull(prop);

		// The count of five is tied to the number of keys in test.properties under the test
		// resources.
		assertEquals("Anzahl der Properties-Eintr\u00c3\u00a4ge ist falsch.", 5, prop.size());
	}

	public void testGetTextFile() throws IOException
	{
		// Only non-null is checked, so an empty text file would still pass.
		String text = ResourceMgr.getTextFile("quasavik/test/res/test.txt");
		assertNotNull(text);
	}

	// Overriden Operationen von TestCase -----------------------------------------------------------------------------
	// Wird vor jeder derartigen Testmethode aufgerufen
	protected void setUp()
	{
	}

	// Wird nach jeder derartigen Test-Methode aufgerufen
	protected void tearDown()
	{
	}

}
