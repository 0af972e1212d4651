/*
 * Imitates a SAS workspace server without running SAS. A submitted program is only echoed into the
 * log with line numbers. The one macro call it recognises, %stba_PasswordAendern, changes an
 * account password only for sasmgr and sets STBA_PASSWORDAENDERN_RC. Macro variable names are
 * upper-cased. READ infers column types from CSV text, not from stored data set types.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the SAS workspace server (port 8591), reached through com.sas.standin.Workspace.
 * Calls of a session: SUBMIT program (echoed into the session's log, line by line; the site macro
 * %stba_PasswordAendern is run), LOG (the log of the last program), SYMPUT name value, SYMGET name
 * (macro variables of the session), READ lib.member (data set stubs/sasdata/lib/member.csv: first
 * row the variable names, a column whose values are all numbers is numeric).
 */
class WorkspaceService implements LineServer.Session {

    /** %stba_PasswordAendern(%nrstr("user"), %nrstr("password")), quotes inside doubled. */
    private static final Pattern PASSWORD_AENDERN = Pattern.compile(
        "%stba_PasswordAendern\\s*\\(\\s*%nrstr\\(\\s*\"((?:[^\"]|\"\")*)\"\\s*\\)\\s*,"
        + "\\s*%nrstr\\(\\s*\"((?:[^\"]|\"\")*)\"\\s*\\)\\s*\\)", Pattern.CASE_INSENSITIVE);

    private final String user;
    private final Map<String, String> makros = new HashMap<String, String>();
    private String log = "";

    private WorkspaceService(String user) {
        this.user = user;
    }

    static void start() throws Exception {
        new LineServer() {
            LineServer.Session open(String user) {
                return new WorkspaceService(user);
            }
        }.start(8591);
    }

    public String[] call(String[] fields) throws Exception {
        String befehl = fields[0];
        if ("SUBMIT".equals(befehl)) {
            submit(fields[1]);
            return new String[0];
        } else if ("LOG".equals(befehl)) {
            return new String[] {log};
        } else if ("SYMPUT".equals(befehl)) {
            makros.put(fields[1].toUpperCase(), fields[2]);
            return new String[0];
        } else if ("SYMGET".equals(befehl)) {
            String wert = makros.get(fields[1].toUpperCase());
            return new String[] {wert == null ? "" : wert};
        } else if ("READ".equals(befehl)) {
            return lesen(fields[1]);
        }
        throw new IllegalArgumentException("Unbekannter Aufruf " + befehl);
    }

    private void submit(String programm) {
        StringBuilder text = new StringBuilder();
        String[] zeilen = programm.split("\r?\n", -1);
        for (int i = 0; i < zeilen.length; i++) {
            text.append(String.format("%-5d %s\n", i + 1, zeilen[i]));
        }
        Matcher m = PASSWORD_AENDERN.matcher(programm);
        while (m.find()) {
            String kennung = m.group(1).replace("\"\"", "\"");
            if (!"sasmgr".equals(user)) {
                text.append("ERROR: stba_PasswordAendern nur als sasmgr erlaubt.\n");
                makros.put("STBA_PASSWORDAENDERN_RC", "1");
            } else if (!Accounts.exists(kennung)) {
                text.append("ERROR: User " + kennung + " unbekannt.\n");
                makros.put("STBA_PASSWORDAENDERN_RC", "1");
            } else {
                Accounts.setPassword(kennung, m.group(2).replace("\"\"", "\""));
                text.append("NOTE: Passwort von User " + kennung + " ge\u00e4ndert.\n");
                makros.put("STBA_PASSWORDAENDERN_RC", "0");
            }
        }
        log = text.toString();
    }

    /** Column count, variable names, then the cells row by row: "D" number or "S" text. */
    private static String[] lesen(String name) throws IOException {
        int punkt = name.indexOf('.');
        String lib = punkt < 0 ? "work" : name.substring(0, punkt);
        String member = name.substring(punkt + 1);
        File datei = StandInHost.file("sasdata/" + lib.trim().toLowerCase() + "/" + member.trim().toLowerCase() + ".csv");
        if (!datei.isFile()) {
            throw new IOException("ERROR: Datei " + name.toUpperCase() + " existiert nicht.");
        }
        List<String[]> zeilen = new ArrayList<String[]>();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(datei), "UTF-8"));
        try {
            String zeile;
            while ((zeile = in.readLine()) != null) {
                if (zeile.length() > 0) {
                    zeilen.add(zeile.split(",", -1));
                }
            }
        } finally {
            in.close();
        }
        String[] namen = zeilen.get(0);
        boolean[] numerisch = new boolean[namen.length];
        for (int j = 0; j < namen.length; j++) {
            numerisch[j] = true;
            // A column is numeric only if every data row parses as a double. With no data rows,
            // every column counts as numeric.
            for (int i = 1; i < zeilen.size(); i++) {
                try {
                    Double.parseDouble(zeilen.get(i)[j]);
                } catch (NumberFormatException ex) {
                    numerisch[j] = false;
                }
            }
        }
        List<String> felder = new ArrayList<String>();
        felder.add(String.valueOf(namen.length));
        for (int j = 0; j < namen.length; j++) {
            felder.add(namen[j]);
        }
        for (int i = 1; i < zeilen.size(); i++) {
            for (int j = 0; j < namen.length; j++) {
                felder.add((numerisch[j] ? "D" : "S") + zeilen.get(i)[j]);
            }
        }
        return felder.toArray(new String[felder.size()]);
    }
}
