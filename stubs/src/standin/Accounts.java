package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in: the account list of the stand-in SAS host (stubs/users.properties, user=password).
 * Read once at start and held in memory; a password change lasts while the host runs.
 */
public class Accounts {

    private static final Properties USERS = new Properties();

    static synchronized void load() throws IOException {
        InputStream in = new FileInputStream(StandInHost.file("users.properties"));
        try {
            USERS.load(in);
        } finally {
            in.close();
        }
    }

    public static synchronized boolean check(String user, String password) {
        return user != null && password != null && password.equals(USERS.getProperty(user));
    }

    public static synchronized boolean exists(String user) {
        return user != null && USERS.containsKey(user);
    }

    public static synchronized void setPassword(String user, String password) {
        USERS.setProperty(user, password);
    }

    public static synchronized Set<String> users() {
        return new TreeSet<String>(USERS.stringPropertyNames());
    }
}
