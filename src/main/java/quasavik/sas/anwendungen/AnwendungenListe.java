/*
 * Loads the application list once from an XML document at a fixed URL and keeps one Anwendung per
 * main class name in a map. The first getInstance call builds the single instance, whose
 * constructor parses the document. If parsing fails, the exception reaches the caller and the
 * instance stays null, so a later call tries again. After loading, the map is only read, through
 * lookups by Class or class name, a name-sorted copy of all entries, and permission checks that
 * delegate to the matching Anwendung.
 */
package quasavik.sas.anwendungen;

import quasavik.debug.Debug;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Verwaltet alle Beschreibungs-Objekte der SAS-Anwendungen
 *
 */
public class AnwendungenListe {
    private static final String XML_URL = "http://apps-server.example/anwendungen/anwendungen.xml";

    /** das einzige Objekt dieser Klasse (wg. Singleton-Pattern) */
    private static AnwendungenListe instance;

    /**
     * Maps the mainclass text of each anwendung element to its Anwendung; filled only in
     * readXMLFile.
     */
    private Map _map;

    private AnwendungenListe() throws AnwendungenException {
        _map = new HashMap();
        readXMLFile();
    }

    /**
     * Singleton-Pattern
     * @return das Singleton-Objekt der Klasse.
     * @throws AnwendungenException
     */
    public static synchronized AnwendungenListe getInstance() throws AnwendungenException {
        if (instance == null) {
            instance = new AnwendungenListe();
        }
        return instance;
    }


    /**
     * Gibt das Anwendungs-Objekt zur im Parameter angegebenen Main-Class zurück.
     */
    public Anwendung getAnwendung(Class mainClass) throws AnwendungNotFoundException {
        if (mainClass != null) {
            Debug.println("mainClass.getName()=" + mainClass.getName());
            // The key is the binary class name, so a nested class is looked up as Outer$Inner,
            // which must match the mainclass text exactly.
            Anwendung anw = (Anwendung) _map.get(mainClass.getName());
            if (anw != null) {
                return anw;
            } else {
                throw new AnwendungNotFoundException(mainClass);
            }
        } else {
            throw new NullPointerException("Zur Main-Class  null  kann kein Anwendungs-Objekt gefunden werden");
        }
    }


    /**
     * Gibt das Anwendungs-Objekt zum im Parameter angegebenen Namen der Main-Class zurück.
     */
    public Anwendung getAnwendung(String mainClass) throws AnwendungNotFoundException {
        // Exact, case-sensitive match on the mainclass text.
        if (mainClass != null) {
            Anwendung anw = (Anwendung) _map.get(mainClass);
            if (anw != null) {
                return anw;
            } else {
                throw new AnwendungNotFoundException(mainClass);
            }
        } else {
            throw new NullPointerException("Zur Main-Class  null  kann kein Anwendungs-Objekt gefunden werden");
        }
    }


    public int getAnzahlAnwendungen() {
        return _map.size();
    }

    public List getList() {
        // Works on a copy of the values, so sorting or changing the returned list leaves the map
        // untouched.
        List anwendungenListe = new ArrayList(_map.values());
        Collections.sort(anwendungenListe, new AnwendungenComparator());
        return anwendungenListe;
    }

    public Iterator iterator() {
        // Entries of the live map, with String keys and Anwendung values; removing through the
        // iterator removes from the map.
        Set entries = _map.entrySet();
        return entries.iterator();
    }

    public boolean checkUserName(Class clazz, String userName) throws AnwendungNotFoundException {
        // An unknown class surfaces as AnwendungNotFoundException from getAnwendung.
        Anwendung anw = getAnwendung(clazz);
        if (anw != null)
            return anw.isUserBerechtigt(userName);
        else
            return true;
    }

    public boolean checkGroup(Class clazz, String group) throws AnwendungNotFoundException {
        Anwendung anw = getAnwendung(clazz);
        if (anw != null)
            return anw.isGroupBerechtigt(group);
        else
            return true;
    }

    private void readXMLFile() throws AnwendungenException {
        try {

            Debug.startTiming();
            SAXBuilder builder = new SAXBuilder();
            // keine externen Entities aufloesen
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            URL url = new URL(XML_URL);
            Document doc = builder.build(url);
            Element rootElement = doc.getRootElement();
            List listAnw = rootElement.getChildren("anwendung");
            for (int indexAnw = 0; indexAnw < listAnw.size(); indexAnw++) {
                Element elemAnw = (Element) listAnw.get(indexAnw);
                String mainClassName = elemAnw.getChildText("mainclass");
                String name = elemAnw.getChildText("name");
                String jnlp = elemAnw.getChildText("jnlp");
                // An icon or hilfe text that is not a valid URL raises MalformedURLException,
                // which is an IOException, so one bad entry aborts the whole read.
                URL iconLink = new URL(elemAnw.getChildText("icon"));
                URL hilfeLink = new URL(elemAnw.getChildText("hilfe"));
                // Without a berechtigt element both lists are empty, which lets every user and
                // group use the application.
                Element elemBerechtigt = elemAnw.getChild("berechtigt");
                List listUser, listGroups;
                if (elemBerechtigt != null) {
                    listUser = elemBerechtigt.getChildren("username");
                    listGroups = elemBerechtigt.getChildren("group");
                } else {
                    listUser = new ArrayList();
                    listGroups = new ArrayList();
                }
                Anwendung anw = new Anwendung(mainClassName, name, jnlp, iconLink, hilfeLink, listUser, listGroups);
                // A repeated mainclass value replaces the earlier entry, so the last one in
                // document order wins.
                _map.put(mainClassName, anw);
            }
        } catch (JDOMException ex) {
            ex.printStackTrace();
            // Only the message is kept; the stack trace is printed here because
            // AnwendungenException carries no cause.
            throw new AnwendungenException(ex.getMessage());
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new AnwendungenException(ex.getMessage());
        }
    }


    /**
     * Orders Anwendung objects by their lower-cased names, e.g. "beta" after "Alpha". If either
     * object is not an Anwendung or either name is null, it reports them as equal.
     */
    public class AnwendungenComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            if (o1 instanceof Anwendung) {
                Anwendung anw1 = (Anwendung) o1;
                if (o2 instanceof Anwendung) {
                    Anwendung anw2 = (Anwendung) o2;
                    String name1 = anw1.getName();
                    String name2 = anw2.getName();
                    if (name1 != null && name2 != null) {
                        return name1.toLowerCase().compareTo(name2.toLowerCase());
                    }
                }
            }
            return 0;
        }

        public boolean equals(Object o) {
            return false;
        }
    }
}
