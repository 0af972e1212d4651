package standin;

import com.sas.standin.LineConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in: the server side of the one-line-per-call protocol of com.sas.standin.LineConnection,
 * shared by the SAS workspace and metadata services. Each connection logs in first (LOGIN user
 * password, against {@link Accounts}) and then has a session of its own.
 */
abstract class LineServer {

    /** A logged-in session: answers one call with its result fields, or throws for an ERR answer. */
    interface Session {
        String[] call(String[] fields) throws Exception;
    }

    /** A new session of a user who has just logged in. */
    abstract Session open(String user);

    /** Listens on 127.0.0.1:port, one thread per connection. */
    void start(int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread listener = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        final Socket socket = server.accept();
                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                serve(socket);
                            }
                        });
                        thread.setDaemon(true);
                        thread.start();
                    } catch (IOException ex) {
                        return;
                    }
                }
            }
        }, "standin-" + port);
        listener.setDaemon(true);
        listener.start();
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
            Session session = null;
            String line;
            while ((line = in.readLine()) != null) {
                String[] fields = LineConnection.split(line);
                if (session == null) {
                    if (fields.length != 3 || !"LOGIN".equals(fields[0]) || !Accounts.check(fields[1], fields[2])) {
                        out.write(LineConnection.join("ERR", "Anmeldung abgelehnt") + "\n");
                        out.flush();
                        break;
                    }
                    session = open(fields[1]);
                    out.write("OK\n");
                } else {
                    try {
                        String[] result = session.call(fields);
                        String[] answer = new String[result.length + 1];
                        answer[0] = "OK";
                        System.arraycopy(result, 0, answer, 1, result.length);
                        out.write(LineConnection.join(answer) + "\n");
                    } catch (Exception ex) {
                        out.write(LineConnection.join("ERR", ex.getMessage() != null ? ex.getMessage() : ex.toString()) + "\n");
                    }
                }
                out.flush();
            }
        } catch (IOException ex) {
            // Verbindung abgebrochen
        } finally {
            try {
                socket.close();
            } catch (IOException ex) {
                // schon zu
            }
        }
    }
}
