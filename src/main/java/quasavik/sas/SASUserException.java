/*
 * Checked exception with only a message, thrown by GenesisUser when saving fails.
 */
package quasavik.sas;

public class SASUserException extends Exception
  {
  public SASUserException(final String message)
    {
    super(message);
    }
  }
