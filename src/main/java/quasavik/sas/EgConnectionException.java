/*
 * Checked exception with only a message, caught in PasswordUtil.
 */
package quasavik.sas;

public class EgConnectionException extends Exception
  {
  public EgConnectionException(final String text)
  	{
  	super(text);
  	}
  }
