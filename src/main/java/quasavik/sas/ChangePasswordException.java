package quasavik.sas;

/**
 * Checked exception: das Passwort eines Users konnte nicht geaendert werden.
 */
public class ChangePasswordException extends Exception
  {
  public ChangePasswordException(final String message)
    {
    super(message);
    }

  public ChangePasswordException(final String message, final Throwable cause)
    {
    super(message, cause);
    }
  }
