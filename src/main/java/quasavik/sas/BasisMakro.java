/*
 * Abstract base for macro classes that holds their log setting and the warning and error texts
 * they collect. The setLogEinstellungen overloads normalise their append argument and all end in
 * setLogLevel, which maps a level word to a log4j Level, records its name and applies it to the
 * root logger; the file name and append flag are dropped. Warnings and errors are gathered by
 * append helpers that join entries with a newline, a section sign or %put statements. ersetzenHOME
 * replaces a $HOME placeholder in a path with the user's home directory.
 */
package quasavik.sas;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public abstract class BasisMakro implements IBasisMakro
{

    /**
     * getLogDatei reports this name whatever file name was passed to setLogEinstellungen.
     */
    private static final String DEFAULT_LOGDATEI_NAME = "sas.log";

    /**
     * Upper-case name of _logLevel, returned by getLogLevel; setLogLevel always updates both
     * fields together.
     */
    private String _logLevelAsString = "ERROR";

    private Level _logLevel = Level.ERROR;

    private String _fehlertext;

    /**
     * Steuert ob Warnungen vorliegen oder nicht. Default ist nein lediglich die
     * setWarnung steutert das Flag.
     * <p>
     * Grundidee das Flag ist vom Text getrennt
     */
    private boolean _warnungen;

    /**
     * Ist sinnvoll in der Nutzung mit den stuerung des Warnungsflags.
     * 
     * @see IBasisMakro#getWarnungenText()
     * @see #_warnungen
     */
    private String _warnungenText;

    protected BasisMakro()
    {
    }

    final protected void setLogLevel(String logLevel)
    {
        // A blank or null level leaves both fields and the root logger level unchanged.
        if (StringUtils.isBlank(logLevel))
        {
            return;
        }
        if (logLevel.equalsIgnoreCase("debug"))
        {
            _logLevelAsString = "DEBUG";
            _logLevel = Level.DEBUG;
        }
        else if (logLevel.equalsIgnoreCase("sas"))
        {
            // The word sas is treated the same as debug.
            _logLevelAsString = "DEBUG";
            _logLevel = Level.DEBUG;
        }
        else if (logLevel.equalsIgnoreCase("fatal"))
        {
            _logLevelAsString = "FATAL";
            _logLevel = Level.FATAL;
        }
        else if (logLevel.equalsIgnoreCase("error"))
        {
            _logLevelAsString = "ERROR";
            _logLevel = Level.ERROR;
        }
        else if (logLevel.equalsIgnoreCase("warn"))
        {
            _logLevelAsString = "WARN";
            _logLevel = Level.WARN;
        }
        else if (logLevel.equalsIgnoreCase("info"))
        {
            _logLevelAsString = "INFO";
            _logLevel = Level.INFO;
        }
        else if (logLevel.equalsIgnoreCase("off") || logLevel.equalsIgnoreCase("nein"))
        {
            _logLevelAsString = "OFF";
            _logLevel = Level.OFF;
        }
        else
        {
            // Any unrecognised word, such as trace, enables every level rather than being
            // rejected.
            _logLevelAsString = "ALL";
            _logLevel = Level.ALL;
        }
        // Applied to the log4j root logger on each call that gets this far, so the setting affects
        // all loggers that inherit from the root.
        Configurator.setRootLevel(_logLevel);
    }

    @Override
    final public void setLogEinstellungen(String logLevel)
    {
        setLogEinstellungen(logLevel, DEFAULT_LOGDATEI_NAME, false);
    }

    @Override
    final public void setLogEinstellungen(String logLevel, String logDatei)
    {
        setLogEinstellungen(logLevel, logDatei, false);
    }

    @Override
    final public void setLogEinstellungen(String logLevel, String logDatei, String append)
    {
        // Only nein, in any letter case, turns appending off; null, ja or any other text counts as
        // true.
        setLogEinstellungen(logLevel, logDatei, !StringUtils.equalsIgnoreCase("nein", append));
    }

    @Override
    final public void setLogEinstellungen(String logLevel, String logDatei, double append)
    {
        // Any non-zero number, including a negative one, means append.
        setLogEinstellungen(logLevel, logDatei, (append != 0D));
    }

    /**
     * @param logLevel
     *            logLevel bzw in log4j Name des roots Loggers
     * @param logDatei
     *            Hier nicht Genutzt
     * @param append
     *            Hier nicht Genutzt
     */
    private void setLogEinstellungen(final String logLevel, final String logDatei, final boolean append)
    {
        // Only the level takes effect; logDatei and append are ignored.
        setLogLevel(logLevel);
    }

    @Override
    public String getLogDatei()
    {
        return DEFAULT_LOGDATEI_NAME;
    }

    @Override
    public Object getLogLevel()
    {
        return _logLevelAsString;
    }

    @Override
    final public String getFehlertext()
    {
        return _fehlertext;
    }

    @Override
    public boolean isWarnungen()
    {
        return _warnungen;
    }

    /**
     * Setzt das Warnungsflag auf true und den Text.
     * 
     * @param text
     *            Ein Text mit dem die Warnungen belegt werden.
     */
    final public void setWarnungen(String text)
    {
        // Replaces any earlier text; nothing in this class resets the flag, so it stays true once
        // set.
        _warnungen = true;
        _warnungenText = text;
    }

    /**
     * Fuegt der Warnung (Mehrzeilig mit neuer zeile) hinzu
     * 
     * @param text
     */
    final public void addWarnungText(String text)
    {
        // A null or empty text counts as no warning yet, so no leading separator is written.
        if (StringUtils.isEmpty(_warnungenText))
        {
            setWarnungen(text);
        }
        else
        {
            setWarnungen(_warnungenText + '\n' + text);
        }
    }

    /**
     * Fuegt der Warnung (durch Paragraphzeichen getrennt) hinzu
     * 
     * @param text
     */
    final public void addWarnungParagraph(String text)
    {
        if (StringUtils.isEmpty(_warnungenText))
        {
            setWarnungen(text);
        }
        else
        {
            // Entries are joined by the section sign, e.g. a then b gives a§b.
            setWarnungen(_warnungenText + "\u00a7" + text);
        }
    }

    final public void addWarnungMacroText(String text)
    {
        if (StringUtils.isEmpty(_warnungenText))
        {
            // The first entry uses the (:) form and later ones the (-) form, joined by a space: a
            // then b gives %put %vbf_warning(:) a; %put %vbf_warning(-) b;
            setWarnungen("%put %vbf_warning(:) " + text + ";");
        }
        else
        {
            setWarnungen(_warnungenText + " %put %vbf_warning(-) " + text + ";");
        }
    }

    @Override
    public String getWarnungenText()
    {
        return _warnungenText;
    }

    final public void setFehlertext(String text)
    {
        _fehlertext = text;
    }

    final public void addFehlerText(String text)
    {
        // Same joining rule as addWarnungText, with a newline between entries.
        if (StringUtils.isEmpty(_fehlertext))
        {
            setFehlertext(text);
        }
        else
        {
            setFehlertext(_fehlertext + '\n' + text);
        }
    }

    final public void addFehlerParagraph(String text)
    {
        if (StringUtils.isEmpty(_fehlertext))
        {
            setFehlertext(text);
        }
        else
        {
            setFehlertext(_fehlertext + "\u00a7" + text);
        }
    }

    @Override
    public String ersetzenHOME(String url)
    {
        if (StringUtils.isEmpty(url))
        {
            return url;
        }
        // Only the first occurrence of $HOME is replaced; later ones stay as literal text.
        int start = url.indexOf("$HOME");
        if (start >= 0)
        {
            StringBuilder build = new StringBuilder(url);
            String homeVerzeichnis = System.getProperty("user.home");
            // Dropping a trailing separator avoids doubling it: home /home/u/ and $HOME/data give
            // /home/u/data.
            if (homeVerzeichnis.endsWith(File.separator))
            {
                homeVerzeichnis = StringUtils.removeEnd(homeVerzeichnis, File.separator);
            }
            // Five is the length of $HOME, so exactly the placeholder is removed before the home
            // path is inserted at the same index.
            build.delete(start, start + 5);
            build.insert(start, homeVerzeichnis);
            return build.toString();
        }
        else
        {
            return url;
        }
    }

}
