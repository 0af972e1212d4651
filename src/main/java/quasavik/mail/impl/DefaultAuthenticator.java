/*
 * Supplies one fixed user name and password to JavaMail: the constructor builds the
 * PasswordAuthentication once, and every authentication request returns that same object.
 */
package quasavik.mail.impl;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class DefaultAuthenticator extends Authenticator
{

    private PasswordAuthentication _authentication;

    public DefaultAuthenticator(String user, String password)
    {
        _authentication = new PasswordAuthentication(user, password);
    }

    protected PasswordAuthentication getPasswordAuthentication()
    {
        return _authentication;
    }
}
