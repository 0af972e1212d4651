package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SAS metadata server (port 8561), reached through com.sas.standin.MetadataConnection.
 * Persons are held in memory, one per account at start (name = user ID, one login with that ID in
 * domain DefaultAuth); each has one login and is found by its user ID. Calls: LIST, GET id,
 * ADD name displayName desc id domain, UPDATE id name desc, REMOVE id, PASSWORD id password,
 * DOMAIN name. A person is written as name, display name, description, user ID, domain.
 */
class MetadataService implements LineServer.Session {

    private static final String DEFAULT_AUTH = "DefaultAuth";

    /** name, displayName, desc, userID, domain, password */
    private static final List<String[]> PERSONEN = new ArrayList<String[]>();

    static void start() throws Exception {
        for (String kennung : Accounts.users()) {
            PERSONEN.add(new String[] {kennung, kennung, "", kennung, DEFAULT_AUTH, null});
        }
        final MetadataService service = new MetadataService();
        new LineServer() {
            LineServer.Session open(String user) {
                return service;
            }
        }.start(8561);
    }

    public String[] call(String[] fields) throws Exception {
        synchronized (PERSONEN) {
            String befehl = fields[0];
            List<String> antwort = new ArrayList<String>();
            if ("LIST".equals(befehl)) {
                for (String[] person : PERSONEN) {
                    schreiben(person, antwort);
                }
            } else if ("GET".equals(befehl)) {
                String[] person = suchen(fields[1]);
                if (person != null) {
                    schreiben(person, antwort);
                }
            } else if ("ADD".equals(befehl)) {
                PERSONEN.add(new String[] {fields[1], fields[2], fields[3], fields[4], fields[5], null});
            } else if ("UPDATE".equals(befehl)) {
                String[] person = finden(fields[1]);
                person[0] = fields[2];
                person[2] = fields[3];
            } else if ("REMOVE".equals(befehl)) {
                PERSONEN.remove(finden(fields[1]));
            } else if ("PASSWORD".equals(befehl)) {
                finden(fields[1])[5] = fields[2];
            } else if ("DOMAIN".equals(befehl)) {
                if (!DEFAULT_AUTH.equals(fields[1])) {
                    throw new IllegalArgumentException("AuthenticationDomain " + fields[1] + " nicht gefunden");
                }
                antwort.add(DEFAULT_AUTH);
            } else {
                throw new IllegalArgumentException("Unbekannter Aufruf " + befehl);
            }
            return antwort.toArray(new String[antwort.size()]);
        }
    }

    private static String[] suchen(String userID) {
        for (String[] person : PERSONEN) {
            if (person[3].equals(userID)) {
                return person;
            }
        }
        return null;
    }

    private static String[] finden(String userID) {
        String[] person = suchen(userID);
        if (person == null) {
            throw new IllegalArgumentException("Keine Person mit Login " + userID);
        }
        return person;
    }

    private static void schreiben(String[] person, List<String> antwort) {
        for (int i = 0; i < 5; i++) {
            antwort.add(person[i]);
        }
    }
}
