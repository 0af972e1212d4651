package quasavik.sas.login;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Threads, die vom Prozess die Standardausgabe oder Fehlerausgabe des Servers auslesen.
 */
abstract class ServerThread extends Thread {
	private final static Category LOG = Category.getInstance(ServerThread.class.getName());
	protected volatile boolean stop = false;
	protected InputStream in;
	protected Status status;
	protected Properties _prop;
	
	StringBuffer buffer = new StringBuffer();

	ServerThread(InputStream in, Status status, Properties prop) {
		this.in = in;
		this.status = status;
		_prop = prop;
	}

	public synchronized void setStop(boolean stop) {
		this.stop = stop;
	}

	/**
	 * Reads one character at a time and matches the trimmed, lower-case text gathered since the
	 * last status change. The buffer restarts after each change, so the next prompt is compared on
	 * its own. An error status or the end of the stream ends the thread.
	 */
	public void run() {
		try {

			while (!stop) {
				LOG.debug("server-status = " + status.getStatus());
				int ch = in.read();
				// Ende des Streams: der Server-Prozess hat seine Ausgabe geschlossen
				if (ch < 0)
					break;
				char chNeu = (char) ch;
				buffer.append(chNeu);
				LOG.debug("ServerThread::run  ch = " + ch + "   chNeu = " + chNeu);
				LOG.debug("ServerThread::run  buffer=" + buffer.toString() + "!");
				String antwort = buffer.toString();
				antwort = antwort.trim().toLowerCase();
				LOG.debug("ServerThread::run  antwort=" + antwort);
				
				// Holding the status lock makes the status change and the error check one step for
				// the other thread.
				synchronized (status) {
					boolean changed = changeStatus(antwort);
					if (changed)
						buffer = new StringBuffer();
					if (status.isFehler())
						return;
				}
				System.out.print((char) ch);
				System.out.flush();
				Thread.sleep(5);
			}
			LOG.debug("Server beendet");
		} catch (Exception ex) {
			// Exceptions after setStop(true) are expected and not printed.
			if (!stop)
				ex.printStackTrace();
		}
	}


	/**
	 * @return true, wenn das Status geändert wurde.
	 */
	protected abstract boolean changeStatus(String antwort);
	
	/**
	 * Collects lines until an empty line or end of stream, each ending with "\n".
	 */
	synchronized String read(BufferedReader reader) throws IOException {
		StringBuffer buffer = new StringBuffer();
		String line = reader.readLine();
		while (line != null && line.length() > 0) {
			buffer.append(line);
			buffer.append("\n");
			line = reader.readLine();
		}
		return buffer.toString();
	}

	/**
	 * Keys are "prompt.server.<nr>" or "prompt.server.root.<nr>"; a missing key yields "xxxx".
	 */
	protected String getPrompt(int statusNr, boolean isRoot) {
		if (isRoot)
			return _prop.getProperty("prompt.server.root." + statusNr, "xxxx");
		else
			return _prop.getProperty("prompt.server." + statusNr, "xxxx");
	}

	protected String getPrompt(int statusNr) {
		return getPrompt(statusNr, false);
	}	
}
