/*
 * Opens or reuses a connection to a SAS workspace server and hands out that workspace's server
 * interfaces. The first three constructors pass their arguments to the five-argument one, filling
 * in Util.HOST, the default port and neu = false where they are left out. That constructor keys a
 * static map, shared by all instances, by user, password, host and port. It reuses the stored
 * Workspace unless neu is set or the stored one reports it is no longer connected. Each getter
 * forwards to the workspace chosen at construction.
 */
package quasavik.sas;

import com.sas.sasserver.dataset.DataSetInterface;
import com.sas.sasserver.datasetinfo.DataSetInfoInterface;
import com.sas.sasserver.sclfuncs.SclfuncsV2Interface;
import com.sas.sasserver.submit.SubmitInterface;
import com.sas.standin.Workspace;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Verbindung eines Users zu einem SAS-Workspace-Server (Standard: Util.HOST, Port 8591).
 * Ohne neu wird eine offene Verbindung desselben Users (mit demselben Passwort) zum selben
 * Server wiederverwendet. Jeder Fehler beim Verbinden oder Anmelden gibt eine
 * EgConnectionException.
 */
public class SasServerConnection
  {
  /**
   * Port used by the two constructors that take no host and port.
   */
  private static final int PORT = 8591;

  /** Offene Verbindungen: user, Passwort, host und port -> Workspace */
  private static final Map VERBINDUNGEN = new HashMap();

  /**
   * Chosen once in the constructor and possibly shared with every other instance built with the
   * same key, so a disconnect shows up in all of them.
   */
  private final Workspace workspace;

  public SasServerConnection(final String user, final String password) throws EgConnectionException
    {
    this(user, password, Util.HOST, PORT, false);
    }

  public SasServerConnection(final String user, final String password, final boolean neu)
    throws EgConnectionException
    {
    this(user, password, Util.HOST, PORT, neu);
    }

  public SasServerConnection(final String user, final String password, final String host,
                             final int port) throws EgConnectionException
    {
    this(user, password, host, port, false);
    }

  public SasServerConnection(final String user, final String password, final String host,
                             final int port, final boolean neu) throws EgConnectionException
    {
    // Tab-separated key, e.g. user "u", password "p" and the default port on host "h" give
    // "u\tp\th:8591". A different password therefore gives a separate entry and connection.
    String schluessel = user + "\t" + password + "\t" + host + ":" + port;
    // Lookup, connect and put happen under one lock, so a second constructor with the same key
    // waits and then finds the first one's entry. Any other constructor also waits while a
    // connection is being opened.
    synchronized (VERBINDUNGEN)
      {
      Workspace offen = (Workspace) VERBINDUNGEN.get(schluessel);
      // A new Workspace is opened in three cases: when forced by neu, when there is no entry yet,
      // or when the stored one is no longer connected.
      if (neu || offen == null || !offen.isConnected())
        {
        try
          {
          offen = new Workspace(host, port, user, password);
          }
        catch (IOException ex)
          {
          // The message carries host, port, user and the cause text, but not the password. The map
          // is left as it was, because put comes after the successful connect.
          throw new EgConnectionException("Keine Verbindung zu SAS-Server " + host + ":" + port +
                                          " als " + user + ": " + ex.getMessage());
          }
        // Replaces any older entry for this key, so later callers with the same key get this
        // Workspace.
        VERBINDUNGEN.put(schluessel, offen);
        }
      workspace = offen;
      }
    }

  public SubmitInterface getSubmitInterface()
    {
    return workspace.getSubmitInterface();
    }

  public SclfuncsV2Interface getSclfuncsV2Interface()
    {
    return workspace.getSclfuncsV2Interface();
    }

  public DataSetInterface getDataSetInterface()
    {
    return workspace.getDataSetInterface();
    }

  public DataSetInfoInterface getDataSetInfoInterface()
    {
    return workspace.getDataSetInfoInterface();
    }

  public boolean isConnected()
    {
    // Asks the shared workspace each time, so this can turn false after construction. The next
    // constructor with the same key then opens a new connection.
    return workspace.isConnected();
    }
  }
