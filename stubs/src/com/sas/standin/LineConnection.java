package com.sas.standin;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the wire of SAS's client libraries: a connection to a server of the stand-in SAS
 * host (workspace or metadata) in a one-line-per-call protocol. A call is one line of fields
 * separated by tabs (backslash, tab, CR and LF written as \\, \t, \r, \n); the answer is one line
 * "OK" plus the result fields, or "ERR" plus a message. The first call is LOGIN user password.
 */
public class LineConnection {

    private final Socket socket;
    private final BufferedReader in;
    private final Writer out;

    /** Connects and logs in; an unknown host, a closed port or a refused login throws IOException. */
    public LineConnection(String host, int port, String user, String password) throws IOException {
        socket = new Socket(host, port);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        try {
            call("LOGIN", user, password);
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }

    /** Sends one call and returns the result fields; an ERR answer throws IOException with its message. */
    public synchronized String[] call(String... fields) throws IOException {
        out.write(join(fields) + "\n");
        out.flush();
        String line = in.readLine();
        if (line == null) {
            throw new EOFException("Verbindung vom Server geschlossen");
        }
        String[] answer = split(line);
        if (!"OK".equals(answer[0])) {
            throw new IOException(answer.length > 1 ? answer[1] : line);
        }
        return Arrays.copyOfRange(answer, 1, answer.length);
    }

    public boolean isOpen() {
        return !socket.isClosed();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ex) {
            // schon zu
        }
    }

    /** One line of the fields (null is written as ""). */
    public static String join(String... fields) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                line.append('\t');
            }
            String field = fields[i] == null ? "" : fields[i];
            for (int j = 0; j < field.length(); j++) {
                char c = field.charAt(j);
                switch (c) {
                    case '\\': line.append("\\\\"); break;
                    case '\t': line.append("\\t"); break;
                    case '\r': line.append("\\r"); break;
                    case '\n': line.append("\\n"); break;
                    default: line.append(c);
                }
            }
        }
        return line.toString();
    }

    /** The fields of a line written by join. */
    public static String[] split(String line) {
        List<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        for (int j = 0; j < line.length(); j++) {
            char c = line.charAt(j);
            if (c == '\t') {
                fields.add(field.toString());
                field.setLength(0);
            } else if (c == '\\' && j + 1 < line.length()) {
                c = line.charAt(++j);
                field.append(c == 't' ? '\t' : c == 'r' ? '\r' : c == 'n' ? '\n' : c);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields.toArray(new String[fields.size()]);
    }
}
