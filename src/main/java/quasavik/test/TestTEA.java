/*
 * Looks up two fixed user IDs through TEA.getInfo and checks the surname, first name, phone
 * number, internal extension and room on each returned TEAInfo. Each test creates its own TEA. A
 * failed lookup surfaces as TEAException or TEANotFoundException and errors the test.
 */
package quasavik.test;

import quasavik.tea.TEA;
import quasavik.tea.TEAException;
import quasavik.tea.TEAInfo;
import quasavik.tea.TEANotFoundException;

import junit.framework.TestCase;

public class TestTEA extends TestCase
{
	// Konstruktoren -------------------------------------------------------------------------------------------------
	public TestTEA(String pName)
	{
		super(pName);
	}

	public void testInfo1() throws TEAException, TEANotFoundException
	{
		TEA tea = new TEA();
		TEAInfo info = tea.getInfo("muster-m");
		assertEquals("Muster", info.getNachname());
		assertEquals("Maria", info.getVorname());
		assertEquals("+49 1888 000 0001", info.getTelefon());
		// In both tests the expected internal extension is the last group of digits of the full
		// phone number.
		assertEquals("0001", info.getTelefonIntern());
		assertEquals("MA05-140", info.getZimmer());
	}

	public void testInfo2() throws TEAException, TEANotFoundException
	{
		TEA tea = new TEA();
		TEAInfo info = tea.getInfo("beispiel-b");
		assertEquals("Beispiel", info.getNachname());
		assertEquals("Bernd", info.getVorname());
		assertEquals("+49 1888 000 0002", info.getTelefon());
		assertEquals("0002", info.getTelefonIntern());
		assertEquals("B247", info.getZimmer());
	}
}
