package quasavik.mail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Eine Menge von Mail-Adressen. 
 */
public class MailAdresseListe {

    /**
     * Holds MailAdresse elements; callers of the iterator cast each element to MailAdresse.
     */
    private List  liste;

    /**
     * Erzeugt eine leere Mail-Adressen-Liste.
     */
    public MailAdresseListe() {
        this.liste = new ArrayList();
    }

    /**
     * Erzeugt eine Mail-Adressen-Liste aus einer Liste von String- oder MailAdresse-Objecten.
     *
     * @param adressen eine Liste von String- oder MailAdresse-Objecten mit den E-Mail-Adressen
     * @throws MailException wenn ein Element in der Liste  <code>adressen</code>  entweder  
     *                       weder String- noch MailAdresse-Object ist oder keine gültige E-Mail-Adresse enthält
     */
    public MailAdresseListe(List adressen) throws MailException {
        this();
        Object  adr = null;

        // The index is kept outside the loop so the catch can report the position of the element
        // that failed.
        int index = -1;
        try {
            for (index=0; index<adressen.size(); index++) {
                adr = adressen.get(index);
                if (adr instanceof MailAdresse) {
                    // An existing MailAdresse is added as the same object.
                    this.liste.add(adr);
                }
                else if (adr instanceof String) {
                    this.liste.add(new MailAdresse((String) adr));
                }
                else {
                    throw new MailException("MailAdresseListe darf nur Strings oder "+
                                            " MailAdresse-Objecte enthalten.");
                }
            }
        }
        catch (MailException ex) {
            // Rethrows with the 0-based position of the failing element, e.g. 2 for the third one.
            // The partly filled list is dropped along with the exception.
            throw new MailException(ex.getMessage(), index);
        }

    }

    /**
     * Erzeugt eine Mail-Adressen-Liste aus einem String-Array.
     * 
     * @param adressen ein Array von Strings, jeder String stellt eine E-Mail-Adresse dar
     * @throws MailException wenn ein String keine gültige E-Mail-Adresse darstellt 
     *                       (z. B. der String ist ein leerer String).
     */
    public MailAdresseListe(String[] adressen) throws MailException {
        this();

        int index = -1;
        try {
            for (index=0; index<adressen.length; index++) {
                this.liste.add(new MailAdresse(adressen[index]));
            }
        }
        catch (MailException ex) {
            throw new MailException(ex.getMessage(), index);
        }
    }

    /**
     * Erzeugt eine Mail-Adressen-Liste aus einem Array von Mail-Adressen.
     *  
     * @param adressen ein Array von MailAdresse-Objecten
     */
    public MailAdresseListe(MailAdresse[] adressen) {
        this();
        for (int index=0; index<adressen.length; index++) {
            // Elements are added without any check.
            this.liste.add(adressen[index]);
        }
    }

    /**
     * Erzeugt einen Interator für diese Liste.
     * 
     * @return ein Iterator für diese Liste
     */
    Iterator iterator() {
        // The iterator has no remove(), so holders of a MailAdresseListe cannot change its
        // contents through iteration.
        return new MailAdresseIterator();
    }

    /**
     * Ein Spezialisierter Iterator für die Klasse  MailAdresseListe, der kein Entfernen erlaubt.
     */
    class MailAdresseIterator implements Iterator {

        private Iterator  iter;

        MailAdresseIterator() {
            this.iter = MailAdresseListe.this.liste.iterator();
        }

        public boolean hasNext() {
            return this.iter.hasNext();
        }

        public Object next() {
            return this.iter.next();
        }

        /**
         * Refusing removal keeps the list unchanged while it is being iterated.
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }

    }

}
