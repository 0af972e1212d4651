package quasavik.sas;

/**
 * Contract for SAS macro classes: log settings, plus the error and warning texts collected during
 * a run.
 */
public interface IBasisMakro
  {

  /**
   * Appending is given as text. "nein" means the log file is not appended to.
   */
  void setLogEinstellungen(String pLevel, String pLogdatei,
                                        String pLogappend);

  /**
   * Appending is given as a number, where any non-zero value means append.
   */
  void setLogEinstellungen(String pLevel, String pLogdatei,
                                        double pLogappend);

  /**
   * Without an append argument, the log file is not appended to.
   */
  void setLogEinstellungen(String pLevel, String pLogdatei);

  /**
   * Setzt den Loglevel; ohne bisherige Log-Einstellungen
   * zusaetzlich die Default-Logdatei.
   *
   * @param mpLevel
   */
  void setLogEinstellungen(String mpLevel);


	String getFehlertext();
	boolean isWarnungen();

	/**
	 * Der Warnungstext.
	 *
	 * @return <code>null</code>, falls keine Warnung vorlag,
	 * der Warnungstext sonst.
	 */
	String getWarnungenText();
	String getLogDatei();

  /**
   * Liefert Loglevel als String zurueck; Rootlevel.
   *
   * @return String
   */
	Object getLogLevel();

  /** $HOME durch home Verzeichnis ersetzen.
   *
   * @param pfad Log Dateiname
   * @return leerer oder null Pfad unveraendert,
   * sonst Pfad mit ersetztem $HOME.
   */
	String ersetzenHOME(String pfad);
  }
