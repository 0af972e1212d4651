/*
 * Starts a local HttpServer on a free port and has Browser.displayNetscape open a URL on it. It
 * then waits until the handler has recorded the request path. The test passes only if exactly that
 * one path was fetched.
 */
package quasavik.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import junit.framework.TestCase;

/**
 * Browser.displayNetscape startet den Browser mit der URL (hier den Stand-in stubs/bin/netscape,
 * der im PATH stehen muss); der Browser ruft die Seite ab.
 */
public class BrowserTest extends TestCase {

	public void testDisplayNetscape() throws Exception {
		final List abrufe = new ArrayList();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] seite = "<html><body>Hilfe</body></html>".getBytes();
				exchange.sendResponseHeaders(200, seite.length);
				exchange.getResponseBody().write(seite);
				exchange.close();
				// Adding and notifying under the lock of abrufe wakes the waiting test thread.
				synchronized (abrufe) {
					abrufe.add(exchange.getRequestURI().toString());
					abrufe.notifyAll();
				}
			}
		});
		server.start();
		try {
			// The lock is taken before displayNetscape, so a quick fetch cannot notify before wait
			// starts. wait releases the lock and gives up after 20 seconds, and the assertion then
			// fails on an empty list.
			synchronized (abrufe) {
				Browser.displayNetscape("http://127.0.0.1:" + server.getAddress().getPort() + "/anwendungen/hilfe.html");
				abrufe.wait(20000);
			}
		} finally {
			// stop(0) frees the port at once, even when the wait timed out.
			server.stop(0);
		}
		assertEquals("[/anwendungen/hilfe.html]", abrufe.toString());
	}
}
