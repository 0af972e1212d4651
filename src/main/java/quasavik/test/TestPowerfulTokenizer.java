/*
 * Checks how PowerfulTokenizer splits a string of quoted items. testCountToken2 feeds three quoted
 * items separated by commas and expects countTokens to report three. It also expects nextToken to
 * return each item without its quotes and with inner blanks kept.
 */
package quasavik.test;

import quasavik.util.PowerfulTokenizer;

import java.io.IOException;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class TestPowerfulTokenizer extends TestCase
{
	// Konstruktoren -------------------------------------------------------------------------------------------------
	public TestPowerfulTokenizer(String pName)
	{
		super(pName);
	}

	double delta = 0.00001;
	PowerfulTokenizer tokenizer;

	// Operationen ---------------------------------------------------------------------------------------------------
	public static void main(String[] args)
	{
		// Runs this class in the JUnit Swing runner when started directly.
		TestRunner.run(TestPowerfulTokenizer.class);
	}

	/**
	 * JUnit 3 collects only public methods whose names begin with test, so the runner does not
	 * call this one.
	 */
	public void xtestCountToken()
	{
		tokenizer = new PowerfulTokenizer("\"2\";", ";");
		assertEquals("", 2, tokenizer.countTokens());
	}

	public void testCountToken2()
	{
		String[] testArray = {"bla bla", " ", "x"};

		tokenizer = new PowerfulTokenizer("\"bla bla\",\" \",\"x\"", ",");
		assertEquals("", 3, tokenizer.countTokens());
		int i = 0;
		while (tokenizer.hasMoreTokens())
		{
			String test = tokenizer.nextToken();
			// The single-blank item shows that a quoted blank comes back as a token instead of
			// being skipped.
			assertEquals(testArray[i++], test);
		}
	}

	// Overriden Operationen von TestCase -----------------------------------------------------------------------------
	// Wird vor jeder derartigen Testmethode aufgerufen
	protected void setUp() throws IOException
	{
	}

	// Wird nach jeder derartigen Test-Methode aufgerufen
	protected void tearDown()
	{
	}

}
