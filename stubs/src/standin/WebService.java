/*
 * Serves both sites from this process with the JDK's built-in HTTP server instead of the real
 * hosts. HTTP maps any request path straight onto a file under the www folder. HTTPS uses a key
 * store opened with a fixed password, rereads the directory file on each query and answers only
 * the listed attributes of an ID.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the office's web servers: HTTP on 127.0.0.1:80 serves the files under stubs/www
 * (for every host name, e.g. apps-server.example/anwendungen/anwendungen.xml), HTTPS on
 * 127.0.0.1:443 is the TEA directory tea.example (certificate from stubs/tea.jks):
 * /LDAPExplorer/tools/abfrage.php?kennung=ID answers ID's entry from stubs/tea-verzeichnis.properties
 * as key=value&lt;br&gt; lines.
 */
class WebService {

    /** Die Attribute eines Eintrags, in der Reihenfolge der Antwort. */
    private static final String[] ATTRIBUTE = { "uidNumber", "givenName", "sn", "mail", "vocation",
            "telephoneNumber", "houseIdentifier", "roomNumber", "gouvernmentOrganizationalUnit",
            "gouvernmentOrganizationalUnitDescription" };

    private static final char[] PASSWORT = "standin".toCharArray();

    static void start() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", new DateiHandler(StandInHost.file("www")));
        http.start();

        KeyStore ks = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(StandInHost.file("tea.jks"));
        try {
            ks.load(in, PASSWORT);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORT);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/LDAPExplorer/tools/abfrage.php", new TeaHandler());
        // each connection gets its own thread (TEA opens a handshake connection before each request)
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    private static void senden(HttpExchange ex, int status, String typ, byte[] inhalt) throws IOException {
        ex.getResponseHeaders().set("Content-Type", typ);
        ex.sendResponseHeaders(status, inhalt.length);
        OutputStream out = ex.getResponseBody();
        out.write(inhalt);
        out.close();
    }

    /** Liefert die Dateien unter einem Ordner aus. */
    static class DateiHandler implements HttpHandler {
        private final File ordner;

        DateiHandler(File ordner) {
            this.ordner = ordner;
        }

        public void handle(HttpExchange ex) throws IOException {
            String pfad = ex.getRequestURI().getPath();
            File datei = new File(ordner, pfad);
            if (datei.isDirectory()) {
                datei = new File(datei, "index.html");
            }
            if (pfad.contains("..") || !datei.isFile()) {
                senden(ex, 404, "text/html; charset=UTF-8",
                        ("<html><body>Nicht gefunden: " + pfad + "</body></html>").getBytes("UTF-8"));
                return;
            }
            senden(ex, 200, typ(datei.getName()), Files.readAllBytes(datei.toPath()));
        }

        private static String typ(String name) {
            if (name.endsWith(".html")) {
                return "text/html; charset=UTF-8";
            } else if (name.endsWith(".xml") || name.endsWith(".dtd")) {
                return "application/xml";
            } else if (name.endsWith(".gif")) {
                return "image/gif";
            } else if (name.endsWith(".jnlp")) {
                return "application/x-java-jnlp-file";
            }
            return "text/plain; charset=UTF-8";
        }
    }

    /** Die Abfrage der TEA: der Eintrag einer Kennung aus dem Verzeichnis. */
    static class TeaHandler implements HttpHandler {

        public void handle(HttpExchange ex) throws IOException {
            String kennung = "";
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                String[] teile = query.split("&");
                for (int i = 0; i < teile.length; i++) {
                    if (teile[i].startsWith("kennung=")) {
                        kennung = URLDecoder.decode(teile[i].substring(8), "UTF-8");
                    }
                }
            }

            // bei jeder Abfrage neu gelesen
            Properties verzeichnis = new Properties();
            InputStreamReader in = new InputStreamReader(
                    new FileInputStream(StandInHost.file("tea-verzeichnis.properties")), "UTF-8");
            try {
                verzeichnis.load(in);
            } finally {
                in.close();
            }

            StringBuffer seite = new StringBuffer();
            seite.append("<html><head><title>TEA-Abfrage</title></head><body>\n");
            seite.append("Abfrage der Kennung ").append(kennung).append("<br>\n");
            // An ID counts as present only when its uidNumber key exists. Attributes missing from
            // the file are left out, so an entry can have fewer lines. An unknown ID still gets
            // status 200.
            if (verzeichnis.getProperty(kennung + ".uidNumber") != null) {
                for (int i = 0; i < ATTRIBUTE.length; i++) {
                    String wert = verzeichnis.getProperty(kennung + "." + ATTRIBUTE[i]);
                    if (wert != null) {
                        seite.append(ATTRIBUTE[i]).append('=').append(wert).append("<br>\n");
                    }
                }
            } else {
                seite.append("Kein Eintrag gefunden.<br>\n");
            }
            seite.append("</body></html>\n");
            senden(ex, 200, "text/html; charset=UTF-8", seite.toString().getBytes("UTF-8"));
        }
    }
}
