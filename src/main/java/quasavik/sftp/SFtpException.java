/*
 * Checked exception SFtp raises for failed connections, transfers, listings and disconnects.
 */
package quasavik.sftp;

public class SFtpException extends Exception {

	public SFtpException(String fehlertext) {
		super(fehlertext);
	}

	public SFtpException(String fehlertext, Exception ex) {
		super(fehlertext, ex);
	}

}
