/*
 * Exercises the Optionen preferences store against properties files in the user's home directory.
 * Before each test, setUp writes Test1.properties with six typed entries and deletes
 * Test2.properties, so every test starts from the same files. The entries are a string, an int, a
 * long, a double, a comma-separated int list and a list of quoted items. The tests call
 * Optionen.init with an application name and then either read values through the typed getters and
 * compare them with the fields setUp filled, or write values through the setters and read them
 * back.
 */
package quasavik.test;

import quasavik.debug.Debug;
import quasavik.prefs.Optionen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import junit.framework.TestCase;

public class TestOptionen extends TestCase
{
	// Konstanten ----------------------------------------------------------------------------------------------------
	static final String propFileNameTest1 = System.getProperty("user.home") + File.separator + "Test1.properties";
	static final String propFileNameTest2 = System.getProperty("user.home") + File.separator + "Test2.properties";

	/**
	 * Default handed to getIntArray in testGetDefault; the expected array built there holds the
	 * same four values, so the check shows the default comes back with its content intact.
	 */
	static final int[] INT_ARRAY = {2, 3, 4, 5};

	// Konstruktoren -------------------------------------------------------------------------------------------------
	public TestOptionen(String pName)
	{
		super(pName);
	}

	/**
	 * Tolerance for doubles that were parsed back from text, e.g. 1234.56789 read from the file.
	 */
	double delta = 0.00001;
	/**
	 * Expected values, set anew in setUp before each test to match what it writes into
	 * Test1.properties.
	 */
	String stringProperty;
	int intProperty;
	long longProperty;
	double doubleProperty;
	int[] intArrayProperty;
	String[] stringArrayProperty;

	// Operationen ---------------------------------------------------------------------------------------------------
	public void testInitPropertiesSchonVorhanden()
	{
		Optionen.init("Test1");
		Properties prop = Optionen.getInstance().getProperties();
		// Six matches the six setProperty calls in setUp, so adding a key there means raising this
		// count.
		assertTrue("Optionen sind nicht leer.", !prop.isEmpty());
		assertEquals("Optionen sind nicht leer.", 6, prop.size());
	}

	public void testInitPropertiesNichtVorhanden()
	{
		Optionen.init("Test2");
		Properties prop = Optionen.getInstance().getProperties();
		// setUp deletes Test2.properties, so init for a name with no file is expected to give an
		// empty store rather than fail.
		assertTrue("Optionen sind nicht leer.", prop.isEmpty());
	}

	public void testInitFehler()
	{
		try
		{
			// Both a null and an empty application name must raise IllegalArgumentException; if no
			// exception comes, fail() ends the test, and any other exception type errors it.
			Optionen.init(null);
			fail("Anwendungs-Name darf nicht null sein.");
		}
		catch (IllegalArgumentException ex)
		{
			assertNotNull("Anwendungs-Name darf nicht null sein.", ex);
		}

		try
		{
			Optionen.init("");
			fail("Anwendungs-Name darf nicht leerer String sein.");
		}
		catch (IllegalArgumentException ex)
		{
			assertNotNull("Anwendungs-Name darf nicht leerer String sein.", ex);
		}
	}

	public void testGet()
	{
		Optionen.init("Test1");
		assertEquals("getString", stringProperty, Optionen.getString("string"));
		// -1 is a default unlike the stored values 35 and 123456789, so getting it back would mean
		// the key was not read from the file.
		assertEquals("getInt", intProperty, Optionen.getInt("int", -1));
		assertEquals("getLong", longProperty, Optionen.getLong("long", -1));
		assertEquals("getDouble", doubleProperty, Optionen.getDouble("double", -1), delta);
		// The new int[1] default differs from the stored five-element list, so equality shows the
		// value was parsed from the file text 10,20,30,40,50.
		assertTrue("getIntArray", Arrays.equals(intArrayProperty, Optionen.getIntArray("intarray", new int[1])));
		String[] result = Optionen.getStringArray("stringarray", new String[1]);
		assertTrue("getStringArray", Arrays.equals(stringArrayProperty, result));
	}

	public void testGetStringArray()
	{
		String name = "E.Einstellung.e1";
		// Twenty-seven quoted items separated by commas, including one empty item and two single
		// blanks; the length check shows empty and blank items are kept as tokens instead of being
		// dropped.
		String value = "\"false\",\"true\",\"false\",\"false\",\"false\",\"\",\"2004\",\"1\",\"01-12\",\"true\","
				+ "\"false\",\"008-009\",\"false\",\"015-018\",\"true\",\"01-16\",\"Warennummer\",\"8\",\"true\",\"1213-721\","
				+ "\"false\",\"false\",\"Jahr\",\"Bundesland\",\"Systematik\",\" \",\" \"";

		// No init call precedes this; the setProperty and getProperty round trip checks that the
		// raw string is returned exactly as given.
		Optionen.setProperty(name, value);
		assertEquals(value, Optionen.getProperty(name));

		String[] ergebnis = Optionen.getStringArray(name, new String[1]);
		assertEquals(27, ergebnis.length);
	}

	public void testGetDefault()
	{
		// setUp writes no Test33.properties, so both getters are expected to return the defaults
		// passed in.
		Optionen.init("Test33");
		assertEquals("getInt", -1, Optionen.getInt("int", -1));
		intArrayProperty = new int[4];
		intArrayProperty[0] = 2;
		intArrayProperty[1] = 3;
		intArrayProperty[2] = 4;
		intArrayProperty[3] = 5;
		assertTrue("getIntArray", Arrays.equals(intArrayProperty, Optionen.getIntArray("intarray", INT_ARRAY)));
	}

	public void testSetGet()
	{
		Optionen.init("Test1");
		// Each setter is followed at once by its getter, and the values differ from those setUp
		// wrote, so a read of the old file value would fail the assertion.
		Optionen.setString("string", "xxxx");
		assertEquals("getString", "xxxx", Optionen.getString("string"));

		Optionen.setInt("int", 33);
		assertEquals("getInt", 33, Optionen.getInt("int", -1));

		Optionen.setLong("long", 99999999L);
		assertEquals("getLong", 99999999L, Optionen.getLong("long", -1));

		Optionen.setDouble("double", 1.23546);
		assertEquals("getDouble", 1.23546, Optionen.getDouble("double", -1), delta);

		int[] newIntArray = {2, 3, 4};
		Optionen.setIntArray("intarray", newIntArray);
		assertTrue("getIntArray", Arrays.equals(newIntArray, Optionen.getIntArray("intarray", new int[1])));

		String[] newStringArray = {"a", "b", "c"};
		Optionen.setStringArray("stringarray", newStringArray);
		assertTrue("getStringArray", Arrays.equals(newStringArray, Optionen.getStringArray("stringarray", new String[1])));

		String[] newStringArray2 = {"axxx", "w", "r"};
		Optionen.setStringArray("stringarray2", newStringArray2);
		String[] testArray = Optionen.getStringArray("stringarray2", new String[1]);
		// Prints both arrays element by element before the assertion, so a mismatch can be traced
		// in the debug output.
		for (int i = 0; i < 3; i++)
		{
			Debug.println("newStringArray2[" + i + "]=" + newStringArray2[i]);
			Debug.println("testArray[" + i + "]=" + testArray[i]);
		}
		// The default here holds three nulls, so equality still proves the stored list was
		// returned and not the default.
		assertTrue("getStringArray", Arrays.equals(newStringArray2, Optionen.getStringArray("stringarray2", new String[3])));
	}

	// Overriden Operationen von TestCase -----------------------------------------------------------------------------

	// Wird vor jeder derartigen Testmethode aufgerufen
	protected void setUp() throws IOException
	{
		stringProperty = "Dies ist ein text";
		intProperty = 35;
		longProperty = 123456789L;
		doubleProperty = 1234.56789;
		intArrayProperty = new int[5];
		intArrayProperty[0] = 10;
		intArrayProperty[1] = 20;
		intArrayProperty[2] = 30;
		intArrayProperty[3] = 40;
		intArrayProperty[4] = 50;
		stringArrayProperty = new String[4];
		stringArrayProperty[0] = "Text1";
		stringArrayProperty[1] = "Text2";
		stringArrayProperty[2] = "Text3";
		stringArrayProperty[3] = "Text4";

		// Values are written as text in the formats the getters are expected to parse: plain
		// numbers, a comma-separated int list and quoted items separated by commas.
		Properties prop = new Properties();
		prop.setProperty("string", stringProperty);
		prop.setProperty("int", "35");
		prop.setProperty("long", "123456789");
		prop.setProperty("double", "1234.56789");
		prop.setProperty("intarray", "10,20,30,40,50");
		prop.setProperty("stringarray", "\"Text1\",\"Text2\",\"Text3\",\"Text4\"");

		// The stream is flushed and closed before any test runs, so the file is complete when
		// Optionen reads it.
		FileOutputStream out = new FileOutputStream(propFileNameTest1);
		prop.store(out, "Test1");
		out.flush();
		out.close();

		// Lösche vorsorglich
		File fileTest2 = new File(propFileNameTest2);
		// The result of delete is ignored; a missing file is exactly the state
		// testInitPropertiesNichtVorhanden needs.
		fileTest2.delete();
	}

	// Wird nach jeder derartigen Test-Methode aufgerufen
	protected void tearDown()
	{
	}

}
