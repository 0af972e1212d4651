/*
 * Host key check for SSH connections: a host without a stored key is accepted through allowHost,
 * while a host whose key differs from the stored one is refused.
 */
package quasavik.sftp;

import com.sshtools.publickey.AbstractKnownHostsKeyVerification;
import com.sshtools.ssh.SshException;
import com.sshtools.ssh.components.SshPublicKey;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Verbindung zu unbekanntem Server/Host ohne Fehlermeldung erlauben, Schluessel wird gespeichert
 */
public class DummyKeyVerification extends AbstractKnownHostsKeyVerification {

	private static final Log LOG = LogFactory.getLog(DummyKeyVerification.class.getName());

	public DummyKeyVerification() throws SshException {
		super();
	}

	@Override
	public void onHostKeyMismatch(String host, SshPublicKey pk, SshPublicKey actual) throws SshException {
		String meldung = "Der Schluessel des Servers " + host + " stimmt nicht mit dem gespeicherten Schluessel ueberein.";
		LOG.error(meldung);
		// Throwing here aborts the connection instead of accepting the new key.
		throw new SshException(meldung, 1);
	}

	@Override
	public void onUnknownHost(String host, SshPublicKey pk) throws SshException {
		// Any failure while accepting the key is logged and rethrown as SshException, so the
		// connection attempt fails.
		try {
			allowHost(host, pk, true);
		} catch (Exception e) {
			LOG.error(e);
			throw new SshException(e.getMessage(), 1);
		}
	}
}
