/*
 * Holds one application entry read from the application list: main class name, display name, JNLP
 * value, icon and help URLs, and the user and group names allowed to start it. The constructor
 * copies the trimmed text of JDOM elements into string arrays. The two permission checks match
 * against those arrays ignoring case, and getIcon loads the icon synchronously through a
 * caller-supplied MediaTracker.
 */
package quasavik.sas.anwendungen;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jdom.Element;

/**
 * Diese Klasse beinhaltet alle (Beschreibungs-)Informationen zu einer SAS-Anwendung.
 * Objekte dieser Klasse sind in der Klasse <code>AnwendungenListe</code> in einer Liste
 * enthalten und können dort abgefragt werden.
 *
 */
public class Anwendung {
    private String mainClassName;
    private String name;
    private String jnlp;
    private URL iconLink;
    private URL hilfeLink;
    /**
     * An empty user or groups array means no restriction in the matching check.
     */
    private String[] user;
    private String[] groups;

    /**
     * Both lists must hold JDOM Element objects; each element's trimmed text becomes one entry, so
     * the text " admin " is stored as "admin".
     */
    public Anwendung(String mainClassName, String name, String jnlp, URL iconLink, URL hilfeLink, List userList, List groupList) {
        this.mainClassName = mainClassName;
        this.name = name;
        this.jnlp = jnlp;
        this.iconLink = iconLink;
        this.hilfeLink = hilfeLink;
        user = new String[userList.size()];
        for (int i = 0; i < userList.size(); i++) {
            user[i] = ((Element) userList.get(i)).getTextTrim();
        }
        groups = new String[groupList.size()];
        for (int i = 0; i < groupList.size(); i++) {
            groups[i] = ((Element) groupList.get(i)).getTextTrim();
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName.
     */
    public String getBeschreibung() {
        return name;
    }

    public Icon getIcon(MediaTracker mt) {
        return loadIcon(mt, iconLink);
    }

    public URL getHilfe() {
        return hilfeLink;
    }

    public String getJnlp() {
        return jnlp;
    }

    public String getMainClass() {
        return mainClassName;
    }

    /** Ist der Benutzer berechtigt, diese Anwendung zu nutzen?
     * (ohne eingetragene Benutzer ist jeder berechtigt)
     * @param userName Benutzer Name
     * @return true, wenn erlaubt
     */
    public boolean isUserBerechtigt(String userName) {
        // An empty list lets any name through, including null; otherwise a null name never
        // matches, because equalsIgnoreCase returns false for null.
        if (user.length == 0)
            return true;
        for (int i = 0; i < user.length; i++) {
            if (user[i].equalsIgnoreCase(userName))
                return true;
        }
        return false;
    }

    /**
     * Same rule as isUserBerechtigt, applied to the groups array.
     */
    public boolean isGroupBerechtigt(String group) {
        if (groups.length == 0)
            return true;
        for (int i = 0; i < groups.length; i++) {
            if (groups[i].equalsIgnoreCase(group))
                return true;
        }
        return false;
    }

    /**
     * Blocks until the tracker has finished every image registered under ID 1, including images
     * other calls added to the same tracker. It then wraps the image whether loading succeeded or
     * not; the status is only printed.
     */
    private Icon loadIcon(MediaTracker mt, URL url) {
        Image image = Toolkit.getDefaultToolkit().getImage(url);
        mt.addImage(image, 1);
        System.out.print("Loading image... ");
        boolean status = false;
        try {
            mt.waitForID(1);
            status = mt.checkID(1, true);
        } catch (InterruptedException e) {
        }
        System.out.println("done! (status = " + status + ")");
        return new ImageIcon(image);
    }

}
