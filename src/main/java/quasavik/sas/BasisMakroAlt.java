/*
 * Abstract base for SAS macro helpers that sets up Log4j in code and collects error and warning
 * texts for the caller. Loading the class runs initStatic, which installs a fixed configuration:
 * loggers under de.quasavik.sas write to the default log file, and all others write to the
 * console. Each setLogEinstellungen overload that takes a file name ends in the boolean variant.
 * That variant stores the file name, append flag and level, and pushes the level to the loggers.
 * The file name and append flag are read only when the inner CustomConfigurationFactory builds a
 * configuration through init(). Warning and error texts build up in instance fields through the
 * add methods.
 */
package quasavik.sas;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationFactory;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.LoggerComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.RootLoggerComponentBuilder;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.apache.logging.log4j.core.layout.PatternLayout;

public abstract class BasisMakroAlt implements IBasisMakro
  {
  /**
   * Name given to the configurations built by init and initStatic.
   */
  private static final String ROOT_NAME = "de.quasavik.sas";
  /**
   * Shared pattern for the file and console appenders of both factories: %d prints day, month and
   * time to milliseconds, %t the thread, %-5p the level padded to five characters, %c the logger
   * name and %x the nested diagnostic context.
   */
  private static final String _layoutAsString = "%d{dd.MM. HH:mm:ss,SSS} [%t] %-5p %c %x - %m%n";
  /**
   * Static, but assigned anew by every constructor call; both factories build their own layouts
   * from the pattern text instead.
   */
  private static PatternLayout _layout;
  /**
   * setLogLevel keeps this text and _logLevel in step; the text is what getLogLevel returns.
   */
  private String _logLevelAsString = "ERROR";
  private Level _logLevel = Level.ERROR;
  /**
   * Becomes true after the first full run of the boolean setLogEinstellungen; from then on the
   * one-argument overload changes only the level.
   */
  private boolean _isLog;
  private static final String DEFAULT_LOGDATEI = "C:/Lokaler Datenbereich/info.log";
  private String _logFilename = DEFAULT_LOGDATEI;
  /**
   * Defaults to false, so the file appender of CustomConfigurationFactory overwrites the log file
   * unless append was requested.
   */
  private boolean _isAppend = false;
  private String _fehlertext;
  /**
   * Only setWarnungen sets this, and this class has no reset, so it stays true once any warning
   * was added.
   */
  private boolean _warnungen;
  private String _warnungenText;
  /**
   * Holds the factory registered by init; being an inner class, it reads this instance's log
   * settings.
   */
  private CustomConfigurationFactory _factory;


  static
    {
    // Runs once on class loading, before any constructor, so logging is configured even if no
    // subclass calls setLogEinstellungen.
    initStatic();
    }

  protected BasisMakroAlt()
    {
    _layout = PatternLayout.newBuilder().withPattern(_layoutAsString).build();
    }


  /**
   * Setzt den Loglevel (auch des Root-Loggers) anhand des Textes.
   *
   * debug, sas  - DEBUG
   * fatal       - FATAL
   * error       - ERROR
   * warn        - WARN
   * info        - INFO
   * off, nein   - OFF
   * sonst       - ALL
   */
  protected final void setLogLevel(final String level)
    {
    // A null or empty text leaves both level fields and the root level unchanged.
    if (StringUtils.isEmpty(level))
      {
      return;
      }

    if (level.equalsIgnoreCase("debug"))
      {
      _logLevelAsString = "DEBUG";
      _logLevel = Level.DEBUG;
      // setRootLevel changes only the root logger config, so the de.quasavik.sas logger from
      // initStatic keeps DEBUG until setAllLevels in setLogEinstellungen runs.
      Configurator.setRootLevel(Level.DEBUG);
      }
    else if (level.equalsIgnoreCase("sas"))
      {
      // Fuer Anwender. Analog DEBUG
      _logLevelAsString = "DEBUG";
      _logLevel = Level.DEBUG;
      Configurator.setRootLevel(Level.DEBUG);
      }
    else if (level.equalsIgnoreCase("fatal"))
      {
      _logLevelAsString = "FATAL";
      _logLevel = Level.FATAL;
      Configurator.setRootLevel(Level.FATAL);
      }
    else if (level.equalsIgnoreCase("error"))
      {
      _logLevelAsString = "ERROR";
      _logLevel = Level.ERROR;
      Configurator.setRootLevel(Level.ERROR);
      }
    else if (level.equalsIgnoreCase("warn"))
      {
      _logLevelAsString = "WARN";
      _logLevel = Level.WARN;
      Configurator.setRootLevel(Level.WARN);
      }
    else if (level.equalsIgnoreCase("info"))
      {
      _logLevelAsString = "INFO";
      _logLevel = Level.INFO;
      Configurator.setRootLevel(Level.INFO);
      }
    else if (level.equalsIgnoreCase("off") || level.equalsIgnoreCase("nein"))
      {
      // off and nein map to OFF here, but the boolean setLogEinstellungen returns before reaching
      // this for these texts. So only the one-argument overload, once logging is set up, can
      // switch logging off this way.
      _logLevelAsString = "OFF";
      _logLevel = Level.OFF;
      Configurator.setRootLevel(Level.OFF);
      }
    else
      {
      // Any other text, such as "trace", sets ALL.
      _logLevelAsString = "ALL";
      _logLevel = Level.ALL;
      Configurator.setRootLevel(Level.ALL);
      }
    }


  /**
   * Log4j-Konfiguration mit Datei- und Konsolen-Appender
   * gemaess den aktuellen Log-Einstellungen (Dateiname, Level).
   */
  public class CustomConfigurationFactory extends ConfigurationFactory
	  {
	  /**
	   * Reads _logFilename, _isAppend and _logLevel at call time, so the log settings must be
	   * stored before init() builds the configuration. Both appenders hang on the root logger,
	   * with no separate entry for de.quasavik.sas as in the static variant.
	   */
	  private Configuration createConfiguration(final String name, ConfigurationBuilder<BuiltConfiguration> builder)
		  {
	  	builder.setConfigurationName(name);
	  	AppenderComponentBuilder appenderBuilder2 = builder.newAppender("file", "File")
				  .addAttribute("fileName", _logFilename)
				  .addAttribute("append", _isAppend);
	  	appenderBuilder2.add(builder.newLayout("PatternLayout")
						  .addAttribute("pattern", _layoutAsString));
	  	builder.add(appenderBuilder2);

	    AppenderComponentBuilder appenderBuilder = builder.newAppender("stdout", "Console")
				    .addAttribute("target", ConsoleAppender.Target.SYSTEM_OUT);
			appenderBuilder.add(builder.newLayout("PatternLayout")
						    .addAttribute("pattern", _layoutAsString));
			builder.add(appenderBuilder);

			RootLoggerComponentBuilder rootLogger = builder.newRootLogger(_logLevel);
			rootLogger.add(builder.newAppenderRef("file"));
			rootLogger.add(builder.newAppenderRef("stdout"));
			builder.add(rootLogger);

			try
				{
				// Each build prints the configuration as XML to standard output; an IOException is
				// only printed, and the configuration is still built and returned.
				builder.writeXmlConfiguration(System.out);
				}
			catch (final IOException e)
				{
				e.printStackTrace();
				}

			return builder.build();
		  }

			public Configuration getConfiguration(final LoggerContext loggerContext, final ConfigurationSource source)
	    {
		  	// Ignores the content of the source and uses only its text form as the configuration
		  	// name.
		  	return getConfiguration(loggerContext, source.toString(), null);
	    }

	  	public Configuration getConfiguration(final LoggerContext loggerContext, final String name, final URI configLocation)
		    {
		  	ConfigurationBuilder<BuiltConfiguration> builder = newConfigurationBuilder();
			  return createConfiguration(name, builder);
		    }

		protected String[] getSupportedTypes()
			{
			// "*" lets Log4j offer this factory for every configuration file type.
			return new String[] {"*"};
			}
	  }


  protected Configuration init()
    {
	  _factory = new CustomConfigurationFactory();
	  // Registers the factory globally, so Log4j uses it for contexts it configures later. The
	  // context fetched next is only passed along, because getConfiguration does not use it.
	  ConfigurationFactory.setConfigurationFactory(_factory);

		LoggerContext context = (LoggerContext)LogManager.getContext(false);
		return _factory.getConfiguration(context, ROOT_NAME, null);
    }

  public void initTest()
    {
    	LoggerContext context = (LoggerContext)LogManager.getContext(false);
	    context.setName("XXX");
	  	context.getConfiguration();
    }


  /**
   * Durch <code>static</code> Initialisierung werden als Defaults
   * Levelstufe <code>DEBUG</code> und als
   * Log-Datei <code>C:/Lokaler Datenbereich</code>/info.log
   * gesetzt.
   *
   */
  public static void initStatic()
    {
	  // No instance exists during class loading, so this factory uses the class constants instead
	  // of instance fields.
	  StaticCustomConfigurationFactory factory = new StaticCustomConfigurationFactory();

	  // The context is only passed along to the factory; Configurator.initialize is what applies
	  // the built configuration.
	  LoggerContext context = (LoggerContext)LogManager.getContext(true);
	  Configuration config = factory.getConfiguration(context, ROOT_NAME, null);
	  Configurator.initialize(config);
    }

  /**
   * Static variant for class loading: loggers under de.quasavik.sas write only to the file, and
   * all others only to the console at DEBUG.
   */
  public static class StaticCustomConfigurationFactory extends ConfigurationFactory
	  {
	  /**
	   * Uses only class constants, so the result does not depend on any instance: fixed default
	   * file, DEBUG levels and no append attribute.
	   */
	  private Configuration createConfiguration(final String name, ConfigurationBuilder<BuiltConfiguration> builder)
		  {
	  	builder.setConfigurationName(name);
	  	AppenderComponentBuilder appenderBuilder2 = builder.newAppender("file", "File")
				  .addAttribute("fileName", DEFAULT_LOGDATEI);
	  	appenderBuilder2.add(builder.newLayout("PatternLayout")
						  .addAttribute("pattern", _layoutAsString));

			builder.add(appenderBuilder2);

	    AppenderComponentBuilder appenderBuilder = builder.newAppender("stdout", "Console")
				    .addAttribute("target", ConsoleAppender.Target.SYSTEM_OUT);
			appenderBuilder.add(builder.newLayout("PatternLayout")
						    .addAttribute("pattern", _layoutAsString));
			builder.add(appenderBuilder);

///-----vvvvLogger fuer de.quasavik.sas log only fuers Logfilevvvvv -------------------------
	    LoggerComponentBuilder logger = builder.newLogger("de.quasavik.sas", Level.DEBUG)
					    .add(builder.newAppenderRef("file"))
							.addAttribute("additivity", false);
	  	// additivity false keeps events of de.quasavik.sas loggers away from the root logger's
	  	// console appender, so they appear only in the file.
	  	builder.add(logger);
///-----^^^^^Logger fuer de.quasavik.sas log only fuers Logfile^^^^^^^^^^^^^^^^----------------

			RootLoggerComponentBuilder rootLogger = builder.newRootLogger(Level.DEBUG);
			// The root logger at DEBUG sends all loggers outside de.quasavik.sas to standard
			// output only.
			rootLogger.add(builder.newAppenderRef("stdout"));
			builder.add(rootLogger);

			try
				{
				builder.writeXmlConfiguration(System.out);
				}
			catch (final IOException e)
				{
				e.printStackTrace();
				}

			return builder.build();
		  }

			public Configuration getConfiguration(final LoggerContext loggerContext, final ConfigurationSource source)
	    {
		  	return getConfiguration(loggerContext, source.toString(), null);
	    }

	  	public Configuration getConfiguration(final LoggerContext loggerContext, final String name, final URI configLocation)
		    {
		  	ConfigurationBuilder<BuiltConfiguration> builder = newConfigurationBuilder();
			  return createConfiguration(name, builder);
		    }

		protected String[] getSupportedTypes()
			{
			return new String[] {"*"};
			}
	  }


  /**
   * Log-Einstellungen mit Append-Angabe als Text.
   *
   * @param pLevel Loglevel
   * @param pLogdatei Dateiname des LOGs.
   * @param pLogappend "nein", falls nicht angehaengt wird, sonst wird angehaengt
   *
   * @see quasavik.sas.BasisMakroAlt#setLogEinstellungen(String, String, boolean)
   */
	@Override
  public final void setLogEinstellungen(final String pLevel, final String pLogdatei,
                                        final String pLogappend)
    {
    // pLogappend must not be null, because equalsIgnoreCase is called on it; any other text, for
    // example ja, means append.
    if (pLogappend.equalsIgnoreCase("nein"))
    	{
      _isAppend = false;
    	}
    else
    	{
      _isAppend = true;
    	}
    // The boolean variant assigns _isAppend again from its argument, so the value set above does
    // not outlast that call.
    setLogEinstellungen(pLevel, pLogdatei, _isAppend);
    }

  /*
   * (non-Javadoc)
   * @see quasavik.sas.IBasisMakro#setLogEinstellungen(
   * java.lang.String, java.lang.String, double)
   */
	@Override
  public final void setLogEinstellungen(final String pLevel, final String pLogdatei,
                                        final double pLogappend)
    {
    // Any nonzero value means append: 1 and -1 give true, and 0 and -0.0 give false.
    final boolean isAppend = pLogappend != 0;
    setLogEinstellungen(pLevel, pLogdatei, isAppend);
    }

  /*
   * (non-Javadoc)
   * @see quasavik.sas.IBasisMakro#setLogEinstellungen(java.lang.String, java.lang.String)
   */
	@Override
  public final void setLogEinstellungen(final String pLevel, final String pLogdatei)
    {
    // Without an append argument, the log file is overwritten.
    setLogEinstellungen(pLevel, pLogdatei, "nein");
    }

  /*
   * (non-Javadoc)
   * @see quasavik.sas.IBasisMakro#setLogEinstellungen(java.lang.String)
   */
	@Override
  public final void setLogEinstellungen(final String pLevel)
    {
    // Once logging is set up, only the level changes and the file name and append mode stay as
    // they were. The first call falls back to the default file without append.
    if (_isLog)
      {
      setLogLevel(pLevel);
      }
    else
    	{
      setLogEinstellungen(pLevel, DEFAULT_LOGDATEI, "nein");
    	}
    }



  /**
   * Bei leerem Level oder <code>off</code>/<code>nein</code> geschieht nichts.
   * Bei LogLevel <code>file</code> wird <code>setPropertiesDatei</code> aufgerufen,
   * sonst werden Log-Datei und <code>logLevel</code> gesetzt.
   *
   * @param logLevel
   * @param pLogdatei
   * @param pLogappend
   */
  public final void setLogEinstellungen(final String logLevel, final String pLogdatei,
                                        final boolean pLogappend)
    {
    // Empty, off and nein return before any field changes, so _isLog and the current levels stay
    // as they were.
    if (StringUtils.isEmpty(logLevel))
    	{
    	return;
    	}
    if (logLevel.equalsIgnoreCase("off") || logLevel.equalsIgnoreCase("nein"))
    	{
    	return;
    	}
    if (logLevel.equalsIgnoreCase("file"))
	    {
	    // The text file calls only setPropertiesDatei and leaves the file name, append flag and
	    // level untouched.
	    setPropertiesDatei();
	    return;
	    }
    // The default is set first so that an empty pLogdatei does not keep an earlier name; for
    // example ("info", null, true) logs to the default file in append mode.
    _logFilename = DEFAULT_LOGDATEI;
    if (!StringUtils.isEmpty(pLogdatei))
      {
      _logFilename = pLogdatei;
      }
    _isAppend = pLogappend;
    // Maps the text and sets the root level; the setAllLevels call after it also moves named child
    // loggers such as de.quasavik.sas to _logLevel.
    setLogLevel(logLevel);

    // setzt den Root-Logger und alle untergeordneten Logger auf den Level
    Configurator.setAllLevels(LogManager.getRootLogger().getName(), _logLevel);
    // Set only on this full path, as the last step.
    _isLog = true;
    }



  private void setPropertiesDatei()
    {
    }

  //---- Fehler ---------------------------------------

	@Override
	public final String getFehlertext()
    {
    return _fehlertext;
    }

	@Override
	public boolean isWarnungen()
    {
    return _warnungen;
    }

  public final void setWarnungen(final String pWarnungenText)
    {
    // Replaces the whole warning text and raises the flag, even when pWarnungenText is null.
    _warnungen = true;
    _warnungenText = pWarnungenText;
    }

  public final void addWarnungText(final String warn)
    {
    // A null or empty current text starts a new text; otherwise the texts are joined by a newline,
    // so adding a and then b gives a, newline, b.
    if (StringUtils.isEmpty(_warnungenText))
      {
      setWarnungen(warn);
      }
    else
      {
      setWarnungen(_warnungenText + "\n" + warn);
      }
    }

  /**
   * Each add method checks only whether the text is empty, so newline, paragraph-sign and macro
   * joins can mix in one warning text.
   */
  public final void addWarnungParagraph(final String warn)
    {
    if (StringUtils.isEmpty(_warnungenText))
      {
      setWarnungen(warn);
      }
    else
      {
      // Paragraph variants join texts with the paragraph sign instead of a newline.
      setWarnungen(_warnungenText + "\u00a7" + warn);
      }
    }

  public final void addWarnungMacroText(final String warn)
    {
    if (StringUtils.isEmpty(_warnungenText))
      {
      // Each warning becomes a SAS %put statement, the first with %vbf_warning(:) and later ones
      // with %vbf_warning(-), joined by a space. Adding x and then y gives %put %vbf_warning(:) x;
      // %put %vbf_warning(-) y;
      setWarnungen("%put %vbf_warning(:) " + warn + ";");
      }
    else
      {
      setWarnungen(_warnungenText + " %put %vbf_warning(-) " + warn + ";");
      }

    }
	
	@Override
	public String getWarnungenText()
		{
		return _warnungenText;
		}

  public final void setFehlertext(final String pFehlertext)
    {
    _fehlertext = pFehlertext;
    }

  public final void addFehlerText(final String err)
    {
    // Same joining rule as for warnings, but no flag is kept; callers find errors through
    // getFehlertext.
    if (StringUtils.isEmpty(_fehlertext))
      {
      setFehlertext(err);
      }
    else
      {
      setFehlertext(_fehlertext + "\n" + err);
      }
    }

  public final void addFehlerParagraph(final String err)
    {
    if (StringUtils.isEmpty(_fehlertext))
      {
      setFehlertext(err);
      }
    else
      {
      setFehlertext(_fehlertext + "\u00a7" + err);
      }
    }

  //--- Getter ------------------------------------

	@Override
  public String getLogDatei()
    {
    return _logFilename;
    }

	@Override
	public Object getLogLevel()
    {
    // Returns the normalized text from setLogLevel, for example DEBUG after sas, and ERROR before
    // setLogLevel first runs.
    return _logLevelAsString;
    }

	@Override
	public String ersetzenHOME(final String pfad)
    {
    String pfadRes;
    if (!StringUtils.isEmpty(pfad))
      {
      // Only the first $HOME is replaced; any later occurrences stay in the path.
      final int start = pfad.indexOf("$HOME");
      if (start >= 0)
        {
        final StringBuilder build = new StringBuilder(pfad);
        String homeVerzeichnis = System.getProperty("user.home");
        // A trailing separator is dropped so that no separator is doubled: with home /home/u/, the
        // path $HOME/logs/a.log gives /home/u/logs/a.log.
        if (homeVerzeichnis.endsWith(File.separator))
          {
          homeVerzeichnis = StringUtils.removeEnd(homeVerzeichnis, File.separator);
          }
        build.delete(start, start + "$HOME".length());
        build.insert(start, homeVerzeichnis);
        pfadRes = build.toString();
        }
      else
        {
        pfadRes = pfad;
        }
      }
    else
      {
      pfadRes = pfad;
      }
    return pfadRes;
    }
  }
