/*
 * Checks StringTokenizerEx on a plain comma-separated string. testNextToken reads three tokens
 * with nextToken, prints each through Debug and expects a, b and c in order. The count test
 * carries a prefix so JUnit 3 does not run it.
 */
package quasavik.test;

import quasavik.debug.Debug;
import quasavik.util.StringTokenizerEx;

import java.io.IOException;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class TestStringTokenizerEx extends TestCase
{
	// Konstruktoren -------------------------------------------------------------------------------------------------
	public TestStringTokenizerEx(String pName)
	{
		super(pName);
	}

	StringTokenizerEx tokenizer;

	// Operationen ---------------------------------------------------------------------------------------------------
	public static void main(String[] args)
	{
		TestRunner.run(TestStringTokenizerEx.class);
	}


	/**
	 * JUnit 3 collects only methods whose names begin with test, so this is not run; among its
	 * cases, a quoted item followed by x, split on a semicolon, is expected to give two tokens.
	 */
	public void xxtestCountToken()
	{
		tokenizer = new StringTokenizerEx(" a , b , c ", ",");
		assertEquals(2, tokenizer.countTokens());

		tokenizer = new StringTokenizerEx("\"2\";x", ";");
		assertEquals(2, tokenizer.countTokens());
	}

	public void testNextToken()
	{
		String[] result = {"a", "b", "c"};

		tokenizer = new StringTokenizerEx("a,b,c", ",");
		// The loop calls nextToken exactly three times without asking hasMoreTokens, so the input
		// must hold at least three tokens.
		for (int i = 0; i < 3; i++)
		{
			String token = tokenizer.nextToken();
			Debug.println("token=" + token);
			assertEquals(result[i], token);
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
