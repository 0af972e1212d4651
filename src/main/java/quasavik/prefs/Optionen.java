package quasavik.prefs;

import quasavik.debug.Debug;
import quasavik.util.PowerfulTokenizer;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton für die Anspeicherung von benutzerspezifischen Programmeinstellungen in einer Properties Datei.
 * <br>
 * Einfachste Nutzung:
 * <pre>
 * Optionen.init("meinapp"); // Vor dem ersten Zugriff !!!
 * ...
 * Optionen.setBoolean("jboss.schalter", true);
 * ...
 * if (Optionen.getBoolean("jboss.schalter", false))
 * {
 *    // schalter wurde gesetzt
 * }
 * </pre>
 */
public class Optionen
{
    /** Logger */
    private static final Log LOG = LogFactory.getFactory().getInstance(Optionen.class);

    /** Singleton */
    private static Optionen _instance = new Optionen();

    /** Flag ist gesetzt, falls der Name der Anwenung gesetzt wurde */
    private boolean _isInitialized;

    /** Name der Applikation */
    private String _appName;

    /** Properties **/
    private Properties _prop;

    /**
     * Konstruktor
     */
    private Optionen()
    {
        _isInitialized = false;
    }

    /**
     * Setzte den Wert einer property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Value
     */
    public static void setProperty(String name, String value)
    {
        // A null name or value is rejected with IllegalArgumentException before the map is
        // touched.
        if ((name != null) && (value != null))
        {
            getInstance()._prop.put(name, value);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Setzte den Wert einer String property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Value
     */
    public static void setString(String name, String value)
    {
        // Same rule and same map entry as setProperty.
        if ((name != null) && (value != null))
        {
            getInstance()._prop.put(name, value);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Setzte den Wert einer boolschen property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Value
     */
    public static void setBoolean(String name, boolean value)
    {
        if (name != null)
        {
            // Writes the literal text that getBoolean reads back as true or false.
            if (value == true)
            {
                getInstance()._prop.put(name, "true");
            }
            else
            {
                getInstance()._prop.put(name, "false");
            }
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Setzte den Wert einer int property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Value
     */
    public static void setInt(String name, int value)
    {
        if (name != null)
        {
            // Stored as decimal text, e.g. 42 becomes "42", which getInt parses back.
            getInstance()._prop.put(name, "" + value);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Setzte den Wert einer long property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Value
     */
    public static void setLong(String name, long value)
    {
        if (name != null)
        {
            getInstance()._prop.put(name, "" + value);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Setzte den Wert einer double property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Value
     */
    public static void setDouble(String name, double value)
    {
        if (name != null)
        {
            // Stored as Double.toString text, e.g. 0.5 becomes "0.5", which getDouble parses back.
            getInstance()._prop.put(name, "" + value);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Setzte den Wert einer int Array property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Array
     */
    public static void setIntArray(String name, int[] value)
    {
        if ((name != null) && (value != null))
        {
            // Values are joined by commas without spaces, e.g. {800, 600} gives "800,600"; an
            // empty array stores the empty string, which getIntArray reads as an empty array.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < value.length; i++)
            {
                if (i > 0)
                {
                    buffer.append(',');
                }
                buffer.append(value[i]);
            }
            getInstance()._prop.put(name, buffer.toString());
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Setzte den Wert einer String Array property.
     * 
     * @param name
     *            property Name
     * @param value
     *            property Array
     */
    public static void setStringArray(String name, String[] value)
    {
        if ((name != null) && (value != null))
        {
            // Each element is wrapped in quotes, e.g. {a, b} gives "a","b". Elements are not
            // escaped, so one holding a tab or the sequence quote-comma-quote comes back split; an
            // empty array stores the empty string, which getStringArray answers with its default.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < value.length; i++)
            {
                if (i > 0)
                {
                    buffer.append(',');
                }
                buffer.append('"');
                buffer.append(value[i]);
                buffer.append('"');
            }
            getInstance()._prop.put(name, buffer.toString());
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Methode zum Ermitteln einer property.
     * 
     * @param name
     *            property Name
     * @return String Wert der property oder null
     */
    public static String getProperty(String name)
    {
        // Throws IllegalStateException before init; returns null when neither the file nor the
        // default properties hold the key.
        return getInstance()._prop.getProperty(name);
    }

    /**
     * Methode zum Ermitteln einer property.
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return String Wert der property.
     */
    public static String getProperty(String name, String defaultValue)
    {
        String value = getInstance()._prop.getProperty(name);
        return (value != null ? value : defaultValue);
    }

    /**
     * Methode zum Ermitteln einer String property.
     * 
     * @param name
     *            property Name
     * @return String Wert der property oder null
     */
    public static String getString(String name)
    {
        return getProperty(name);
    }

    /**
     * Methode zum Ermitteln einer String property.
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return String Wert der property.
     */
    public static String getString(String name, String defaultValue)
    {
        return getProperty(name, defaultValue);
    }

    /**
     * Methode zum Ermitteln einer boolschen property.
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return Wert der property.
     */
    public static boolean getBoolean(String name, boolean defaultValue)
    {
        boolean result = defaultValue;
        String value = getInstance()._prop.getProperty(name);
        if (value != null)
        {
            // Only "true", ignoring case, gives true; any other stored text gives false even when
            // defaultValue is true.
            result = new Boolean(value).booleanValue();
        }
        return result;
    }

    /**
     * Methode zum Ermitteln einer integer property.
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return Wert der property.
     */
    public static int getInt(String name, int defaultValue)
    {
        int result = defaultValue;
        // A missing key hands null to parseInt, which throws; the catch turns that, unparsable
        // text and even the IllegalStateException before init into defaultValue.
        try
        {
            result = Integer.parseInt(getInstance()._prop.getProperty(name));
        }
        catch (Throwable ex)
        {
            // int ist nicht möglich -> default zurück liefern
        }
        return result;
    }

    /**
     * Methode zum Ermitteln einer long property.
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return Wert der property.
     */
    public static long getLong(String name, long defaultValue)
    {
        long result = defaultValue;
        // Same fallback rules as getInt: missing key, bad text or no init all yield defaultValue.
        try
        {
            result = Long.parseLong(getInstance()._prop.getProperty(name));
        }
        catch (Throwable ex)
        {
            // long ist nicht möglich -> default zurück liefern
        }
        return result;
    }

    /**
     * Methode zum Ermitteln einer double property.
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return Wert der property.
     */
    public static double getDouble(String name, double defaultValue)
    {
        double result = defaultValue;
        // Same fallback rules as getInt: missing key, bad text or no init all yield defaultValue.
        try
        {
            result = Double.parseDouble(getInstance()._prop.getProperty(name));
        }
        catch (Throwable ex)
        {
            // double ist nicht möglich -> default zurück liefern
        }
        return result;
    }

    /**
     * Methode zum Ermitteln einer integer Array property ('1,2,3...,n')
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return Wert der property, {@code defaultValue} wenn property nicht
     *         gefunden wurde oder nicht lesbar ist.
     */
    public static int[] getIntArray(String name, int[] defaultValue)
    {
        int[] result = defaultValue;
        // The outer catch also swallows the IllegalStateException thrown before init, so this
        // returns defaultValue instead of failing.
        try
        {
            String value = getInstance()._prop.getProperty(name);
            if (value == null)
            {
                return result;
            }
            try
            {
                // StringTokenizer skips empty fields, so "1,,2" gives {1, 2} and an empty value
                // gives an empty array, not the default. Spaces are not trimmed: "1, 2" fails and
                // the default is returned.
                StringTokenizer tokenizer = new StringTokenizer(value, ",");
                int[] values = new int[tokenizer.countTokens()];
                int i = 0;
                while (tokenizer.hasMoreTokens())
                {
                    values[i] = Integer.parseInt(tokenizer.nextToken());
                    i++;
                }
                result = values;
            }
            catch (Throwable ex)
            {
                // int ist nicht möglich -> default zurück liefern
            }
        }
        catch (Throwable ex)
        {
            // int ist nicht möglich -> default zurück liefern
        }
        return result;
    }

    /**
     * Methode zum Ermitteln einer String Array property (durch Komma getrennt)
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return Wert der property, {@code defaultValue} wenn property nicht
     *         gefunden wurde oder nicht lesbar ist.
     */
    public static String[] getStringArrayAlt(String name, String[] defaultValue)
    {
        String[] result = defaultValue;
        // Unlike the int readers, failures here are logged before the default is returned.
        try
        {
            String value = getInstance()._prop.getProperty(name);
            if (value == null)
            {
                return result;
            }
            try
            {
                PowerfulTokenizer tokenizer = new PowerfulTokenizer(value, ",");
                String[] values = new String[tokenizer.countTokens()];
                int i = 0;
                while (tokenizer.hasMoreTokens())
                {
                    values[i] = tokenizer.nextToken();
                    i++;
                }
                result = values;
            }
            catch (Throwable ex)
            {
                LOG.error("getStringArray", ex);
            }
        }
        catch (Throwable ex)
        {
            LOG.error("getStringArray", ex);
        }
        return result;
    }

    /**
     * Methode zum Ermitteln einer String Array property ('"a","b",...,"n"')
     * 
     * @param name
     *            property Name
     * @param defaultValue
     *            default Wert der property.
     * @return Wert der property, {@code defaultValue} wenn property nicht
     *         gefunden wurde oder nicht lesbar ist.
     */
    public static String[] getStringArray(String name, String[] defaultValue)
    {
        String[] result = defaultValue;
        try
        {
            // An empty stored value makes the charAt check throw; the catch logs it and
            // defaultValue is returned.
            String value = getInstance()._prop.getProperty(name);
            if (value == null)
            {
                return result;
            }
            // Entferne "
            if ((value.charAt(0) == '"') && (value.charAt(value.length() - 1) == '"'))
            {
                // Only values framed by quotes, as written by setStringArray, are unwrapped; the
                // quote-comma-quote separators become tabs so the split yields the elements.
                // Example: "a","b" becomes a, tab, b and then {a, b}.
                value = value.substring(1, value.length() - 1);
                value = StringUtils.replace(value, "\",\"", "\t");
            }
            // An unquoted value is split on tabs only, so a plain a,b comes back as one element.
            result = value.split("\t");
            return result;
        }
        catch (Throwable ex)
        {
            LOG.error("getStringArray", ex);
        }
        return result;
    }

    /**
     * Positioniere das Window {@code win} mit Anwendung der config-position
     * {@code name} zur konfiguration. Falls nicht gesetzt, dann wird das
     * Fenster auf ```win.pack()``` gesetzt.
     * 
     * @param win
     *            den Bereich den es zu positionieren gilt.
     * @param name
     *            name für die Optionen- und Dateinamen des Fensters (ohne
     *            Suffix)
     * @param defaultValue
     *            Vorgabewert.
     */
    public static void config(Window win, String name, int[] defaultValue)
    {
        // Without a name there is no key to read, so the window just gets its preferred size.
        if ((name == null) || ("".equals(name)))
        {
            win.pack();
            return;
        }

        // Layout is width, height, x, y, matching saveConfig. Any other length, including a
        // defaultValue of the wrong size, falls back to pack().
        int[] position = getIntArray(name + ".position", defaultValue);
        if ((position == null) || (position.length != 4))
        {
            win.pack();
            return;
        }
        win.setSize(new Dimension(position[0], position[1]));
        win.setLocation(new Point(position[2], position[3]));
    }

    /**
     * Positioniere das Window {@code win} mit Anwendung der config-position
     * {@code name} zur konfiguration. Falls nicht gesetzt, dann wird das
     * Fenster auf ```win.pack()``` gesetzt.
     * 
     * @param win
     *            den Bereich den es zu positionieren gilt.
     * @param name
     *            name für die Optionen- und Dateinamen des Fensters (ohne
     *            Suffix)
     */
    public static void config(Window win, String name)
    {
        config(win, name, (int[]) null);
    }

    /**
     * Setze die Spaltenbreiten der Tabelle {@code table} aus der Option
     * {@code name}. Falls nicht passend gesetzt, bleiben die Breiten
     * unverändert.
     * 
     * @param table
     *            die zu konfigurierende Tabelle.
     * @param name
     *            name für die Optionen der Tabelle (ohne Suffix)
     * @param defaultValue
     *            Vorgabewert.
     */
    public static void config(JTable table, String name, int[] defaultValue)
    {
        if ((name == null) || ("".equals(name)))
        {
            return;
        }

        int[] widths = getIntArray(name + ".column-width", defaultValue);
        TableColumnModel cols = table.getColumnModel();
        int nCols = cols.getColumnCount();
        // Stored widths apply only when their count equals the current column count; after columns
        // are added or removed the saved widths are ignored until saved again.
        if ((widths == null) || (widths.length != nCols))
        {
            return;
        }
        for (int i = 0; i < nCols; i++)
        {
            // Only preferred widths are set; the table's resize mode can still change the final
            // widths.
            cols.getColumn(i).setPreferredWidth(widths[i]);
        }
    }

    /**
     * Setze die Spaltenbreiten der Tabelle {@code table} aus der Option
     * {@code name}. Falls nicht passend gesetzt, bleiben die Breiten
     * unverändert.
     * 
     * @param table
     *            die zu konfigurierende Tabelle.
     * @param name
     *            name für die Optionen der Tabelle (ohne Suffix)
     */
    public static void config(JTable table, String name)
    {
        config(table, name, (int[]) null);
    }

    /**
     * Speichere die aktuelle Position des Windows {@code win} in den
     * Optionen unter {@code name}.
     * 
     * @param win
     *            den Bereich den es zu positionieren gilt.
     * @param name
     *            name für die Optionen- und Dateinamen des Fensters (ohne
     *            Suffix)
     */
    public static void saveConfig(Window win, String name)
    {
        if (win == null)
        {
            return;
        }
        Dimension dim = win.getSize();
        Point loc = win.getLocation();
        int[] position = new int[4];
        position[0] = dim.width;
        position[1] = dim.height;
        position[2] = loc.x;
        position[3] = loc.y;

        // With no name the measured position is discarded and nothing is written.
        if ((name == null) || ("".equals(name)))
        {
            return;
        }
        // Key suffix and layout must match config(Window, String, int[]) so the next start
        // restores this position; nothing reaches the file until store().
        setIntArray(name + ".position", position);
    }

    /**
     * Speichere die aktuellen Spaltenbreiten der Tabelle {@code table} in den
     * Optionen unter {@code name}.
     * 
     * @param table
     *            die Tabelle, deren Spaltenbreiten gespeichert werden.
     * @param name
     *            name für die Optionen der Tabelle (ohne Suffix)
     */
    public static void saveConfig(JTable table, String name)
    {
        if (table == null)
        {
            return;
        }
        TableColumnModel cols = table.getColumnModel();
        int nCols = cols.getColumnCount();
        int[] widths = new int[nCols];

        if ((name == null) || ("".equals(name)))
        {
            return;
        }

        for (int i = 0; i < nCols; i++)
        {
            widths[i] = cols.getColumn(i).getPreferredWidth();
        }

        // Key suffix must match config(JTable, String, int[]); nothing reaches the file until
        // store().
        setIntArray(name + ".column-width", widths);
    }

    /**
     * Bestimme die Instanz dieser Klasse.
     * 
     * @return Instanz von ```Optionen```
     * @exception IllegalStateException
     *                falls noch nicht initialisiert wurde.
     */
    public static Optionen getInstance()
    {
        // The instance always exists; only init sets the flag, so every caller of this throws
        // IllegalStateException until init has run.
        if ((_instance != null) && (_instance._isInitialized == true))
        {
            return _instance;
        }
        throw new IllegalStateException("Optionen wurden noch nicht initialisiert.");
    }

    /**
     * Initialisiere die Optionen.
     * 
     * @param applicationName
     *            Name der Anwendung (für den Dateinamen)
     * 
     * @exception IllegalArgumentException
     *                falls der Name der Anwendung null oder leere String ist.
     */
    public static void init(String applicationName)
    {
        init(applicationName, null);
    }

    /**
     * Initialisiere die Optionen.
     * 
     * @param applicationName
     *            Name der Anwendung (für den Dateinamen)
     * @param defaultProperties
     *            Default properties.
     * 
     * @exception IllegalArgumentException
     *                falls der Name der Anwendung null oder leere String ist.
     */
    public static void init(String applicationName, Properties defaultProperties)
    {
        if ((applicationName == null) || "".equals(applicationName))
        {
            throw new IllegalArgumentException("Der Name der Anwendung (null oder leere String) ist nicht zul\u00c3\u00a4ssig.");
        }
        _instance.setName(applicationName);
        _instance.setInitialized(true);
        // Calling init again reloads from disk and replaces the in-memory set, so changes not yet
        // stored are lost.
        _instance.loadProperties(defaultProperties);
    }

    /**
     * Speichere die Optionen.
     * 
     * @exception IOException
     *                Fehler beim Speichern.
     */
    public static void store() throws IOException
    {
        getInstance().storeProperties();
    }

    /**
     * Gebe alle Propertys auf den übergebenen Stream aus.
     * 
     * @param out
     *            Printstream.
     */
    public static void list(PrintStream out)
    {
        // Properties.list shortens long values, so this output is for inspection, not for reading
        // back.
        getInstance()._prop.list(out);
    }

    /**
     * Gebe alle Propertys auf den übergebenen Writer aus.
     * 
     * @param out
     *            Printwriter.
     */
    public static void list(PrintWriter out)
    {
        getInstance()._prop.list(out);
    }

    /**
     * Liefere die reinen Optionen.
     * 
     * @return Optionen
     */
    public Properties getProperties()
    {
        // Returns the live Properties object, so changes made through it are kept and written by
        // store().
        return _prop;
    }

    /**
     * Bestimme alle Namen (Keys) der Optionen
     * 
     * @return Enumeration die die keys (nicht die values) der Options enthält.
     */
    public Enumeration propertyNames()
    {
        // Includes keys that exist only in the default properties passed to init.
        return getInstance()._prop.propertyNames();
    }

    /**
     * Setzte das InitialisiertFlag
     * 
     * @param flag
     */
    private void setInitialized(boolean flag)
    {
        _isInitialized = flag;
    }

    /**
     * Setze den Namen der Anwendung, aus dem der Dateiname gebildet wird.
     */
    private void setName(String applicationName)
    {
        _appName = applicationName;
    }

    private boolean isInitialized()
    {
        return _isInitialized;
    }

    private String getName()
    {
        return _appName;
    }

    /*
     * Liefere den Dateinamen der Properties.
     */
    private String getPropFileName()
    {
        // Example: user.home /home/u and application name meinapp give /home/u/meinapp.properties.
        return System.getProperty("user.home") + File.separator + _appName + ".properties";
    }

    /*
     * Lese die Optionen aus der Datei.
     */
    private void loadProperties()
    {
        loadProperties(null);
    }

    /*
     * Lese die Optionen aus der Datei.
     */
    private void loadProperties(Properties defaultProperties)
    {
        if (defaultProperties != null)
        {
            // Defaults are consulted by getProperty but never copied into this set, so store()
            // does not write them to the file.
            _prop = new Properties(defaultProperties);
        }
        else
        {
            _prop = new Properties();
        }
        // A missing or unreadable file only prints a message; the program then runs with the
        // defaults and whatever was read. The file is closed in either case.
        try (FileInputStream in = new FileInputStream(getPropFileName()))
        {
            _prop.load(new BufferedInputStream(in));
        }
        catch (IOException ex)
        {
            Debug.println("Optionen konnten nicht eingelesen werden.");
        }
    }

    /*
     * Speichere die Optionen in die Datei.
     */
    private void storeProperties() throws IOException
    {
        if (_prop != null)
        {
            // Overwrites the whole file with the current entries; an IOException here reaches the
            // caller of store(), after the file is closed.
            try (FileOutputStream out = new FileOutputStream(getPropFileName()))
            {
                _prop.store(out, _appName + " Properties");
                out.flush();
            }
        }
    }
}
