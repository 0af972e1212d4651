/*
 * Passes a fixed help-page URL to Browser.displayNetscape; the test passes whenever that call
 * throws nothing.
 */
package quasavik.test;

import quasavik.util.Browser;

import junit.framework.TestCase;

public class BrowserTest extends TestCase {
	public void testDisplay() throws Exception {
		String url = "http://analytics-host.example/anwendungen/guigenesisimport/hilfe.html"; 
    Browser.displayNetscape(url);
	}
}
