/*
 * Wraps one SSH2 connection with an SFTP channel. The constructor connects to port 22, accepts
 * host keys through DummyKeyVerification, makes a single password attempt and opens the SftpClient
 * only if authentication succeeds. putFile, getFile and getDirectoryEintraege all use that shared
 * client and pass server paths through Util.replaceHOME first. disconnect closes the channel and
 * then the connection, so it belongs last. Library exceptions are rethrown as SFtpException, and
 * every method except getFile logs them first.
 */
package quasavik.sftp;

import com.sshtools.net.SocketTransport;
import com.sshtools.sftp.SftpClient;
import com.sshtools.sftp.SftpFile;
import com.sshtools.sftp.SftpStatusException;
import com.sshtools.sftp.TransferCancelledException;
import com.sshtools.ssh.ChannelOpenException;
import com.sshtools.ssh.PasswordAuthentication;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshConnector;
import com.sshtools.ssh.SshException;
import com.sshtools.ssh2.Ssh2Client;

import quasavik.sas.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Datei per sFtp auf den Server laden.
 * 
 */
public class SFtp {

	// Vorbelegung
	private static final int PORT = 22;

	// Verbindung
	private SshClient _ssh;
	/**
	 * Same object as _ssh, cast so that password authentication and the SftpClient can use the
	 * SSH2 interface.
	 */
	private Ssh2Client _ssh2;
	/**
	 * Stays null unless authentication succeeds; the finally block in the constructor uses that to
	 * decide whether to drop the SSH connection.
	 */
	private SftpClient _sftp;

	private static final Log LOG = LogFactory.getLog(SFtp.class.getName());

	/**
	 * Verbindung zum Server aufbauen.
	 *
	 * @param host
	 * @param username
	 * @param password
	 * @throws SFtpException
	 */
	public SFtp(String host, String username, String password) throws SFtpException {
		try {

			// Aufbau der Verbindung, Schluessel- und Authentifizierung
			SshConnector con = SshConnector.createInstance();
			// Unknown hosts are accepted and their keys kept; a changed key makes the connection
			// fail.
			con.getContext().setHostKeyVerification(new DummyKeyVerification());
			con.getContext().setPreferredPublicKey("ssh-dss");

			SocketTransport socket = new SocketTransport(host, PORT);
			socket.setTcpNoDelay(true);
			_ssh = con.connect(socket, username, true);
			// The cast assumes the connector returned an SSH2 client; a ClassCastException is not
			// caught here, but the finally block still disconnects.
			_ssh2 = (Ssh2Client) _ssh;

			PasswordAuthentication pwd = new PasswordAuthentication();

			// ein Versuch: ein falsches Passwort wird nicht wiederholt gesendet
			pwd.setPassword(password);
			_ssh2.authenticate(pwd);

			// erfolgreich verbunden
			if (_ssh.isAuthenticated()) {
				// Verbindungsaufbau zum FTP-Server
				_sftp = new SftpClient(_ssh2);

			} else {
				// No catch clause handles SFtpException, so it leaves the constructor directly,
				// and the finally block disconnects because _sftp is still null.
				throw new SFtpException("Keine Verbindung zum Server");
			}

		} catch (SshException e) {
			LOG.error("SFtp", e);
			throw new SFtpException("Keine Verbindung zum Server", e);
		} catch (SftpStatusException e) {
			LOG.error("SFtp", e);
			throw new SFtpException("Keine Verbindung zum Server", e);
		} catch (ChannelOpenException e) {
			LOG.error("SFtp", e);
			throw new SFtpException("Keine Verbindung zum Server", e);
		} catch (IOException e) {
			LOG.error("SFtp", e);
			throw new SFtpException("Keine Verbindung zum Server", e);
		} finally {
			// ohne SFTP-Verbindung wird auch die SSH-Verbindung getrennt
			if (_sftp == null && _ssh != null)
				_ssh.disconnect();
		}
	}

	/**
	 * Returns the same client the other methods use, so operations on it act on the same channel.
	 */
	public SftpClient getSftpClienet() {
		return _sftp;
	}

	/**
	 * Datei an den Server senden.
	 *
	 * @param localFile
	 * @param serverFile
	 * @throws SFtpException
	 */
	public void putFile(String localFile, String serverFile) throws SFtpException {
		try {
			// The server path goes through Util.replaceHOME before the upload; the local path is
			// used as given.
			String nach = Util.replaceHOME(serverFile);
			_sftp.put(localFile, nach);

		} catch (IOException e) {
			LOG.error("putFile", e);
			// Only the message is kept; the original exception appears in the log but is not
			// attached as the cause.
			throw new SFtpException(e.getMessage());
		} catch (SftpStatusException e) {
			LOG.error("putFile", e);
			throw new SFtpException(e.getMessage());
		} catch (SshException e) {
			LOG.error("putFile", e);
			throw new SFtpException(e.getMessage());
		} catch (TransferCancelledException e) {
			LOG.error("putFile", e);
			throw new SFtpException(e.getMessage());
		}
	}

	/**
	 * Datei vom Server holen.
	 *
	 * @param localFile
	 * @param serverFile
	 * @throws SFtpException
	 */
	public void getFile(String localFile, String serverFile) throws SFtpException {
		try {
			String von = Util.replaceHOME(serverFile);
			_sftp.get(von, localFile);

		} catch (SftpStatusException e) {
			// Unlike putFile, failures here are not logged before being wrapped, and only the
			// message is kept.
			throw new SFtpException(e.getMessage());
		} catch (SshException e) {
			throw new SFtpException(e.getMessage());
		} catch (TransferCancelledException e) {
			throw new SFtpException(e.getMessage());
		} catch (IOException e) {
			throw new SFtpException(e.getMessage());
		}
	}

	/**
	 * Liste aller Dateien eines Verzeichnisses auf dem Server.
	 *
	 * @param directory
	 * @return List
	 * @throws SFtpException
	 */
	public List getDirectoryEintraege(String directory) throws SFtpException {
		String pfad = Util.replaceHOME(directory);
		List listEintraege = new ArrayList();
		try {
			// Each entry is copied as an SftpFile into a new list, so callers get SftpFile objects
			// in a raw List.
			SftpFile[] lsFiles = _sftp.ls(pfad);
			for (int index = 0; index < lsFiles.length; index++) {
				listEintraege.add(lsFiles[index]);
			}
			return listEintraege;
		} catch (SftpStatusException e) {
			LOG.error("getDirectoryEintraege", e);
			throw new SFtpException("Liste der Dateipfade", e);
		} catch (SshException e) {
			LOG.error("getDirectoryEintraege", e);
			throw new SFtpException("Liste der Dateipfade", e);
		}
	}

	/**
	 * Verbindung zum Server beenden.
	 * 
	 * @throws SFtpException
	 */
	public void disconnect() throws SFtpException {
		try {
			// The SFTP channel is closed before the SSH transport; if exit throws, disconnect is
			// not reached.
			_sftp.exit();
			_ssh.disconnect();

		} catch (SshException e) {
			LOG.error("disconnect", e);
			throw new SFtpException("Verbindung zum Server beenden.", e);
		}
	}

}
