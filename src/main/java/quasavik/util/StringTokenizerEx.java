package quasavik.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * The string tokenizer class allows an application to break a string into
 * tokens. The tokenization method is much simpler than the one used by the
 * <code>StreamTokenizer</code> class. The <code>StringTokenizer</code> methods
 * do not distinguish among identifiers and numbers, nor do they recognize and
 * skip comments.
 * <p>
 * The set of delimiters (the characters that separate tokens) may be specified
 * either at creation time or on a per-token basis.
 * <p>
 * An instance of <code>StringTokenizer</code> behaves in one of two ways,
 * depending on whether it was created with the <code>returnDelims</code> flag
 * having the value <code>true</code> or <code>false</code>:
 * <ul>
 * <li>If the flag is <code>false</code>, delimiter characters serve to
 * separate tokens. A token is a maximal sequence of consecutive characters that
 * are not delimiters.
 * <li>If the flag is <code>true</code>, delimiter characters are themselves
 * considered to be tokens. A token is thus either one delimiter character, or a
 * maximal sequence of consecutive characters that are not delimiters.
 * </ul>
 * <p>
 * A <tt>StringTokenizerEx</tt> object internally maintains a current position
 * within the string to be tokenized. Some operations advance this current
 * position past the characters processed.<p>
 * 
 * A token is returned by taking a substring of the string that was used to
 * create the <tt>StringTokenizerEx</tt> object.
 */
public class StringTokenizerEx implements Enumeration
{
  /**
   * Any other direction value is handled as forward by the switch defaults.
   */
  public static final int DIRECTION_FORWARD  = 0;
  public static final int DIRECTION_BACKWARD = 1;

  private final String QUOTES = "'\"";
  
  /** actual position in "str" */
  protected int currentPosition;
  /** maximal position in "str" */
  protected int maxPosition;
  /** string to be parsed */
  protected String str;
  /** delimiters */
  protected String delimiters;
  /** return delimiters ? */
  protected boolean retTokens;
  /** if quotes are used, store last quote index for different purposes */
  protected int lastQuoteIdx = -1;
  /** if quotes are used, store last quote char for different purposes */
  protected char lastQuote = 0;
  /** do NOT parse quotes */
  protected boolean ignoreQuotes = true;
  /** if true, do NOT return tokens with no-length [specially for e.g. CSV-files] */
  protected boolean ignoreDoubleTokens;
  /** minimal position in "str" */
  protected int minimumIndex = 0; // or negative
  /** index of last token parsed */
  protected int tokenIndex = -1;
  /** direction to parse [forward or backward parsing] */
  protected int parseDirection = DIRECTION_FORWARD;

  /**
   * Constructs a string tokenizer for the specified string. All characters in
   * the <code>delim</code> argument are the delimiters for separating tokens.
   * <p>
   * If the <code>returnTokens</code> flag is <code>true</code>, then the
   * delimiter characters are also returned as tokens. Each delimiter is
   * returned as a string of length one. If the flag is <code>false</code>, the
   * delimiter characters are skipped and only serve as separators between
   * tokens.
   * <p>
   * An else: if <b>ignoreConsecutiveTokens</b> is set to true, tokens with
   * no-string will be ignored (no-string means, the parser finds two delimiters
   * that follows consecutive with no other token-chars between them).
   * 
   * @param str
   *          a string to be parsed.
   * @param delim
   *          the delimiters.
   * @param returnTokens
   *          flag indicating whether to return the delimiters as tokens.
   * @param ignoreConsecutiveTokens
   *          flag indicating whether to ignore tokens with no-length.
   */
  public StringTokenizerEx(String str, String delim, boolean returnTokens,
      boolean ignoreConsecutiveTokens)
  {
    this.str = str;
    this.delimiters = delim;
    this.retTokens = returnTokens;
    this.ignoreDoubleTokens = ignoreConsecutiveTokens;
    // reset() reads str.length(), so str must not be null here. Only setString replaces null with
    // "".
    setTokenizeDirection(DIRECTION_FORWARD);
  }

  /**
   * Constructs a string tokenizer for the specified string. All characters in
   * the <code>delim</code> argument are the delimiters for separating tokens.
   * <p>
   * If the <code>returnTokens</code> flag is <code>true</code>, then the
   * delimiter characters are also returned as tokens.
   * <p>
   * Tokens with no-string will be ignored (no-string means, the parser finds
   * two delimiters that follows consecutive with no other token-chars between
   * them).
   * 
   * @param str
   *          a string to be parsed.
   * @param delim
   *          the delimiters.
   * @param returnTokens
   *          flag indicating whether to return the delimiters as tokens.
   */
  public StringTokenizerEx(String str, String delim, boolean returnTokens)
  {
    this(str, delim, returnTokens, true);
  }

  /**
   * Constructs a string tokenizer for the specified string. All characters in
   * the <code>delim</code> argument are the delimiters for separating tokens.
   * <p>
   * The characters in the <code>delim</code> argument are the delimiters for
   * separating tokens. Delimiter characters themselves will not be treated as
   * tokens.
   * <p>
   * Tokens with no-string will be ignored (no-string means, the parser finds
   * two delimiters that follows consecutive with no other token-chars between
   * them).
   * 
   * @param str
   *          a string to be parsed.
   * @param delim
   *          the delimiters.
   */
  public StringTokenizerEx(String str, String delim)
  {
    this(str, delim, false, true);
  }

  /**
   * Constructs a string tokenizer for the specified string. Delimiter
   * characters themselves will not be treated as tokens.
   * <p>
   * Default delimiters are whitespace-separators (space, tab, nl and cr).
   * All delimiters would be ignored !
   * <p>
   * Default values:
   * <ul>
   * <li><i>setQuotesEnabled</i>=false
   * <li><i>ignore double-tokens</i>=true
   * <li><i>setTokenizeDirection</i>=DIRECTION_FORWARD
   * </ul>
   * 
   * @param str
   *          a string to be parsed.
   */
  public StringTokenizerEx(String str)
  {
    this(str, " \t\n\r", false, true);
  }

  /**
   * returns tokens if <code>true</code> (if delimiters too) or returns not if
   * <code>false</code>; this method overwrites an existing value: please check
   * if no other software-units depends on this;
   */
  public synchronized void setReturnTokens(boolean val)
  {
    // This takes effect on the next call, with no reset.
    this.retTokens = val;
  }

  /**
   * Returns the string to be tokenized.
   * 
   * @return the string.
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return this.str;
  }

  /**
   * Sets the tokenize direction [default is "DIRECTION_FORWARD"]; possible
   * values are: <br>
   * <ul>
   * <li> <b>DIRECTION_FORWARD</b> : Tokens are returned starting at the begin
   * of the String.<b>Default</b></li>
   * <li> <b>DIRECTION_BACKWARD</b> : Tokens are returned starting at the end of
   * the String. </li>
   * </ul>
   * 
   * @param Direction
   *          Direction.
   */
  public synchronized void setTokenizeDirection(int Direction)
  {
    this.parseDirection = Direction;
    // Changing the direction restarts tokenizing from the start or from the end.
    this.reset();
  }
  
  /**
   * Gets the tokenize direction [default is "DIRECTION_FORWARD"]; possible
   * values are: <br>
   * <ul>
   * <li> <b>DIRECTION_FORWARD</b> : Tokens are returned starting at the begin
   * of the String.<b>Default</b></li>
   * <li> <b>DIRECTION_BACKWARD</b> : Tokens are returned starting at the end of
   * the String. </li>
   * </ul>
   */
  public int getTokenizeDirection()
  {
    return parseDirection;
  }
  
  /**
   * assigns a new string to be tokenized; the <b>current position</b> is
   * <b>reset</b> !
   * 
   * @param str
   *          a string to be parsed.
   */
  public synchronized void setString(String str)
  {
    if (str == null)
    {
      // An empty string keeps the later length() and charAt() calls from meeting null.
      str = "";
    }
    synchronized (this)
    {
      this.str = str;
      reset();
    }
  }

  /**
   * "\"" or "'" will be handled as quote's. On default this is not done ! If
   * enabled, tokens in quotes (\"token\" or \'token\') will be handled as a
   * token. This makes it possible, that words in quotes will not be handled as
   * a token - all delimiters will be ignored.
   */
  public void setQuotesEnabled(boolean b)
  {
    // The field stores the opposite of the flag.
    this.ignoreQuotes = !b;
  }

  /**
   * returns <code>true</code> if "'" and """ will be parsed - and these
   * sub-parts are treaded as tokens.
   */
  public boolean getQuotesEnabled()
  {
    return !this.ignoreQuotes;
  }

  /**
   * Append this string to the current tokenized string.<br>
   * <b>Notice</b> : The "holed" state of the last tokenization would be
   * destroyed !
   * 
   */
  public synchronized void appendString(String newString)
  {
    if (newString == null)
    {
      return;
    }
    switch (this.parseDirection)
    {
    case DIRECTION_BACKWARD:
      synchronized (this)
      {
        str = str.concat(newString);
      }
      break;
    case DIRECTION_FORWARD:
    default:
      synchronized (this)
      {
        str = str.concat(newString);
        // Backward parsing leaves both bounds as they are, so appended text is reached only after
        // reset().
        maxPosition = str.length();
      }
      break;
    }
  }

  /**
   * Returns the next token from this string tokenizer.
   * 
   * @return the next token from this string tokenizer.
   * @exception NoSuchElementException
   *              if there are no more tokens in this tokenizer's string.
   */
  public String nextToken()
  {
    String token = null;

    // The position is recorded before delimiters are skipped, so it may point at a delimiter. With
    // "a,,b", after "a" the position is 2, and the next call records 2 yet returns "b" at 3.
    // Calling hasMoreTokens first moves the position to 3.
    this.tokenIndex = this.currentPosition;
    switch (this.parseDirection)
    {
    case DIRECTION_BACKWARD:
      token = nextBackwardToken();
      break;
    case DIRECTION_FORWARD:
    default:
      token = nextForwardToken();
      break;
    }

    return token;
  }

  /**
   * returns the index of the last element that was returned by a call of
   * 'nextToken()'. The value <b>NOT</b> until the state of 'hasMoreTokens()'
   * changed.<br>
   * E.g.:<br>
   * this case couldn't be handled by calling 'nextToken()' and afterwards
   * 'getTokenIndex()' ... by calling 'nextToken()' must one using
   * 'hasMoreTokens()' afterwards to get the correct Index.
   */
  public int getTokenIndex()
  {
    return tokenIndex;
  }

  /**
   * Checks if there are more tokens available from this tokenizer's string. If
   * this method returns <tt>true</tt>, then a subsequent call to
   * <tt>nextToken</tt> with no argument will successfully return a token.
   * Each call (NOT for nextToken) will re-calculate the actual parsing index in
   * the string to be tokenized !
   * 
   * @return <code>true</code> if and only if there are more tokens;
   *         <code>false</code> otherwise.
   */
  public boolean hasMoreTokens()
  {
    switch (this.parseDirection)
    {
    case DIRECTION_BACKWARD:
      return hasBackwardMoreTokens();
    case DIRECTION_FORWARD:
    default:
      return hasMoreForwardTokens();
    }
  }

  /**
   * Calculates the number of times that this tokenizer's
   * <code>nextToken</code> method can be called before it generates an
   * exception. Returns immediately, i.e., does not modify the current position
   * in the string that is being tokenized !
   * 
   * @return the number of tokens remaining in the string using the current
   *         delimiter set.
   * @see #nextToken()
   */
  public int countTokens()
  {
    switch (this.parseDirection)
    {
    case DIRECTION_BACKWARD:
      return countBackwardTokens();
    case DIRECTION_FORWARD:
    default:
      return countForwardTokens();
    }
  }

  /**
   * Returns the next token in this string tokenizer's string. First, the set of
   * characters considered to be delimiters by this <tt>StringTokenizerEx</tt>
   * object is changed to be the characters in the string <tt>delim</tt>.
   * Then the next token in the string after the current position is returned.
   * The current position is advanced beyond the recognized token. The new
   * delimiter set remains the default after this call.
   * 
   * @param delim
   *          the new delimiters.
   * @return the next token, after switching to the new delimiter set.
   * @exception NoSuchElementException
   *              if there are no more tokens in this tokenizer's string.
   */
  public String nextToken(String delim)
  {
    // The new delimiter set stays in force for all later calls, not just this one.
    this.delimiters = delim;

    return nextToken();
  }

  /**
   * Returns the same value as the <code>hasMoreTokens</code> method. It exists
   * so that this class can implement the <code>Enumeration</code> interface.
   * 
   * @return <code>true</code> if there are more tokens;
   *         <code>false</code> otherwise.
   * @see java.util.Enumeration
   * @see #hasMoreTokens()
   */
  public boolean hasMoreElements()
  {
    return hasMoreTokens();
  }

  /**
   * Returns the same value as the <code>nextToken</code> method, except that
   * its declared return value is <code>Object</code> rather than
   * <code>String</code>. It exists so that this class can implement the
   * <code>Enumeration</code> interface.
   * 
   * @return the next token in the string.
   * @exception NoSuchElementException
   *              if there are no more tokens in this tokenizer's string.
   * @see java.util.Enumeration
   * @see #nextToken()
   */
  public Object nextElement()
  {
    return nextToken();
  }

  /**
   * Resets the current position at the start (for
   * <code>DIRECTION_FORWARD</code>) or at the end (for
   * <code>DIRECTION_BACKWARD</code>)
   * 
   */
  public synchronized void reset()
  {
    synchronized (this)
    {
      switch (this.parseDirection)
      {
      case DIRECTION_BACKWARD:
        // Backward parsing starts at the last index and stops above maxPosition -1, so index 0 is
        // examined too. For an empty string the start is -1, so no tokens are found.
        minimumIndex = this.str.length() - 1;
        maxPosition = -1;
        break;
      case DIRECTION_FORWARD:
      default:
        minimumIndex = 0;
        maxPosition = this.str.length();
        break;
      }
      lastQuote = 0;
      lastQuoteIdx = -1;
      currentPosition = minimumIndex;
      tokenIndex = currentPosition;
    }
  }

  /**
   * returns an array of all tokens; on every call this method resets the actual
   * tokenize-index (so it will start tokenizing the string from start !
   */
  public String[] toArray()
  {
    int i;

    // reset current
    this.reset();

    // The array size comes from countTokens after the reset. The loop below relies on that count
    // matching the number of nextToken calls.
    String[] ret = new String[countTokens()];

    i = 0;
    while (hasMoreTokens() == true)
    {
      ret[i++] = nextToken();
    }
    return ret;
  }

  /**
   * returns the last delimiter for the actual token; Note: if the token isn't
   * ending with a delimiter, 0 will be returned !
   */
  protected char getLastDelimiter()
  {
    try
    {
      // This is the character just before the recorded token index. At index 0, charAt(-1) throws
      // and 0 is returned.
      return this.str.charAt(getTokenIndex() - 1);
    } catch (Throwable t)
    {
      return (char) 0;
    }
  }

  /**
   * Calculates the number of times that this tokenizer's nextToken method can
   * be called before it generates an exception. Returns immediately, i.e., does
   * not modify the current position in the string that is being tokenized.
   * 
   * @return the number of tokens remaining in the string using the actual
   *         setted delimiter set.
   * 
   * @see StringTokenizerEx
   * @see #nextToken()
   */
  protected int countForwardTokens()
  {
    int count = 0;
    int currpos = currentPosition;

    while (currpos < maxPosition)
    {
      while (retTokens == false && currpos < maxPosition
          && isDelimiterAtIndex(currpos) == true)
      {
        // When empty tokens are kept, a delimiter that follows another delimiter counts as one
        // more token. "a,,b" therefore counts 3.
        // A delimiter at the very start counts as one more token too, as nextToken returns "" for it.
        if (ignoreDoubleTokens == false && currpos > 0
            && delimiters.indexOf(str.charAt(currpos - 1)) < 0)
        {
          currpos++;
        } else if (ignoreDoubleTokens == false)
        {
          // one token more
          count++;
          currpos++;
        } else if (ignoreDoubleTokens == true)
        {
          currpos++;
        }
      }
      if (currpos >= maxPosition)
      {
        break;
      }
      int start = currpos;
      while (currpos < maxPosition && !isDelimiterAtIndex(currpos))
      {
        currpos++;
      }
      if (retTokens && start == currpos && isDelimiterAtIndex(currpos) == true)
      {
        currpos++;
      }
      // Each pass of the forward count adds exactly one token: a token ends at a delimiter or at
      // the end of the string, and a returned delimiter is a token of its own.
      count++;
    }
    return count;
  }

  protected int countBackwardTokens()
  {
    int count = 0;
    int currpos = currentPosition;

    while (currpos > maxPosition)
    {
      while (retTokens == false && currpos > maxPosition
          && isDelimiterAtIndex(currpos) == true)
      {
        // A delimiter at the very end counts as one more token too, as nextToken returns "" for it.
        if (ignoreDoubleTokens == false && currpos < str.length() - 1
            && delimiters.indexOf(str.charAt(currpos + 1)) < 0)
        {
          currpos--;
        } else if (ignoreDoubleTokens == false)
        {
          // one token more
          count++;
          currpos--;
        } else if (ignoreDoubleTokens == true)
        {
          currpos--;
        }
      }
      if (currpos <= maxPosition)
      {
        break;
      }
      int start = currpos;
      while (currpos > maxPosition && !isDelimiterAtIndex(currpos))
      {
        currpos--;
      }
      if (retTokens && start == currpos && isDelimiterAtIndex(currpos) == true)
      {
        currpos--;
      }
      // Each pass of the backward count adds exactly one token.
      count++;
    }
    return count;
  }

  /**
   * Returns the next token from this tokenizer's string.
   * 
   * @return the next token from this string tokenizer.
   * @exception NoSuchElementException
   *              if there are no more tokens in this tokenizer's string.
   */
  protected String nextForwardToken()
  {
    skipForwardDelimiters();

    if (currentPosition >= maxPosition)
    {
      throw new NoSuchElementException();
    }
    int start = currentPosition;
    // The quote index is cleared at the start of each token. The last quote character stays set,
    // so the next occurrence of it closes the quote rather than opening one.
    lastQuoteIdx = -1;
    while (currentPosition < maxPosition && !isDelimiterAtIndex(currentPosition))
    {
      currentPosition++;
    }
    // With returned delimiters, a delimiter at the current position becomes a one-character token.
    if (retTokens && start == currentPosition)
    {
      currentPosition++;
      return Character.toString(str.charAt(start));
    }
    // With returned delimiters, a delimiter that ends the token is returned by the next call.
    if (retTokens)
    {
      return str.substring(start, currentPosition);
    }
    // This steps over the delimiter that ended the token, which the substring leaves out. For
    // "ab,c" the position becomes 3 and the result is "ab".
    currentPosition++;
    return str.substring(start, currentPosition - 1);
  }

  protected String nextBackwardToken()
  {
    skipBackwardDelimiters();

    if (currentPosition <= maxPosition)
    {
      throw new NoSuchElementException();
    }
    int start = currentPosition;
    while (currentPosition > maxPosition && !isDelimiterAtIndex(currentPosition))
    {
      currentPosition--;
    }
    // A delimiter at the current position yields an empty token and uses up one character.
    if (!retTokens && start == currentPosition)
    {
      currentPosition--;
      return new String("");
    }
    // With returned delimiters, it becomes a one-character token, and a delimiter that ends a
    // token is returned by the next call.
    if (retTokens && start == currentPosition)
    {
      currentPosition--;
      return Character.toString(str.charAt(start));
    } else if (retTokens)
    {
      return str.substring(currentPosition + 1, start + 1);
    }
    currentPosition--;
    // The scan stopped on a delimiter or at the lower bound -1, which the decrement stepped past,
    // so +2 leaves it out. For "ab,cd" the scan stops at 2, the position becomes 1, and
    // substring(3,5) gives "cd"; for "ab" the position ends at -2 and substring(0,2) gives "ab".
    return str.substring(currentPosition + 2, start + 1);
  }

  /**
   * Advances the current position past the delimiters at the current position,
   * if delimiters are not returned as tokens and tokens with no-length are
   * ignored.
   */
  protected void skipForwardDelimiters()
  {
    // Delimiters are skipped only when they are not returned and empty tokens are ignored.
    // Otherwise nextForwardToken finds the delimiter itself. For "a,,b" with empty tokens kept,
    // the second call returns "".
    while (retTokens == false && currentPosition < maxPosition)
    {
      if (isDelimiterAtIndex(currentPosition) == true && ignoreDoubleTokens)
      {
        currentPosition++;
      } else
      {
        break;
      }
    }
  }

  protected void skipBackwardDelimiters()
  {
    while (retTokens == false && currentPosition > maxPosition)
    {
      if (isDelimiterAtIndex(currentPosition) == true && ignoreDoubleTokens)
      {
        currentPosition--;
      } else
      {
        break;
      }
    }
  }

  /**
   * Tests if more or less tokens should be parsed.
   */
  protected boolean hasMoreForwardTokens()
  {
    // This is not a pure query: it moves currentPosition past delimiters that can be skipped.
    skipForwardDelimiters();

    return (currentPosition < maxPosition);
  }

  protected boolean hasBackwardMoreTokens()
  {
    skipBackwardDelimiters();

    return (currentPosition > maxPosition);
  }

  /**
   * Returns <code>true</code> if the character at the <code>index</code> is a
   * delimiter and not part of a quote.
   * 
   */
  protected boolean isDelimiterAtIndex(int index)
  {
    try
    {
      // The quote check runs for every scanned character, even one that is not a delimiter. This
      // lets the open and close quote state follow the scan.
      boolean isQuote = isQuoteIdentiferAtIndex(index);
      boolean isDelim = delimiters.indexOf(str.charAt(index)) >= 0;
      return (isQuote == true) ? false : isDelim;
    } catch (Throwable t)
    {
      // An out-of-range index or null delimiters count as "not a delimiter". The scans depend on
      // this, for example when checking the index at maxPosition.
      return false;
    }
  }

  /**
   * Returns <tt>true</tt> if the charcter at <tt>index</tt> is part of a quote
   * or is one. Quote identifers are single \' or double \" quote chars. Quotes
   * are all chars that follows a backslash '\' (no quote !).
   * 
   */
  protected boolean isQuoteIdentiferAtIndex(int index)
  {
    if (ignoreQuotes == true || index < 0 || index >= this.str.length())
    {
      return false;
    }
    try
    {
      boolean isQuote = (QUOTES.indexOf(str.charAt(index)) >= 0);
      // A quote character right after a backslash is taken literally.
      if (index >= 1 && str.charAt(index - 1) == '\\')
      {
        // found a backslash -> no quote
        isQuote = false;
      }
      if (isQuote == true)
      {
        // The same quote character closes the quote, and any other quote character opens a new one
        // in its place. In 'a"b' the double quote replaces the single one, so quotes of mixed
        // kinds are not nested.
        if (this.lastQuote == str.charAt(index))
        {
          // reset
          lastQuote = 0;
          lastQuoteIdx = -1;
        } else
        {
          lastQuote = str.charAt(index);
          lastQuoteIdx = index;
        }
      } else
      {
        // inside a quoted part?
        switch (this.parseDirection)
        {
        case DIRECTION_BACKWARD:
          isQuote = (index < lastQuoteIdx);
          break;
        case DIRECTION_FORWARD:
        default:
          // Forward, every character after an open quote counts as quoted until it is closed.
          // Backward, only indices below the last quote index count. A cleared index (-1)
          // therefore quotes nothing in either direction.
          isQuote = ((index > lastQuoteIdx) && (lastQuoteIdx >= 0));
          break;
        }
      }
      return isQuote;
    } catch (Throwable t)
    {
      return false;
    }
  }
}
