/*
 * Accepts a file name when it ends with any of the stored suffixes, whatever its directory. The
 * constructors and the add and remove methods all edit one sorted set, which accept then scans in
 * order and stops at the first match.
 */
package quasavik.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class ExtensionFilter 
  implements FilenameFilter  
{
  /**
   * A set, so adding a suffix twice keeps one entry. While it is empty, accept returns false for
   * every name.
   */
  private Set extensionSet = new TreeSet();
  
  /**
   * Instantiates a new default extension filter
   * 
   *  
   */
  public ExtensionFilter() {  
  }

  /**
   * Instantiates a  extension filter containing the extensions
   * 
   *  
   */
  public ExtensionFilter(String extension) 
  {
    this(new String[] {extension});
  }

   /**
   * Instantiates a  extension filter containing the extensions
   * 
   *  
   */
  public ExtensionFilter(String[] extensions) 
  {
    this.addExtensions(extensions);
  }
  
  
  public void addExtension(String extension)	  
  {
    this.extensionSet.add(extension);
  }

  public void addExtensions(String[] extensions)	  
  {
    for (int i = 0; i < extensions.length; i++) {
      this.addExtension(extensions[i]);
    }
  }
  
  public void removeExtension(String extension)	  
  {
    this.extensionSet.remove(extension);
  }

  public void removeExtensions(String[] extensions)	  
  {
    for (int i = 0; i < extensions.length; i++) {
      this.removeExtension(extensions[i]);
    }
  }
  
  
  
  public boolean accept(File dir, String name) 
  {
    boolean result = false;
    
    String extension;
    Iterator iter = this.extensionSet.iterator();
    
    while (iter.hasNext()) 
    {
      extension = (String)iter.next(); 
      // The match is case-sensitive, and a suffix needs no dot, so "txt" also accepts "mytxt".
      if (name.endsWith(extension))
      {
        result = true;
        break;
      }
    }

    return result;
  }
}
