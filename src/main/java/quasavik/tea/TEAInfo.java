/*
 * Holds one user's data as parsed by TEA; the constructor is package-private, so only code in this
 * package creates it, and there are no setters.
 */
package quasavik.tea;

/**
 * Die Daten eines Benutzers, die von der TEA geliefert werden.
 *
 */
public class TEAInfo {
    /**
     * Has no getter; it appears only in toString.
     */
    private String userName;
    private String vorname;
    private String nachname;
    private String email;
    /**
     * True only when anrede equals "Herr", ignoring case.
     */
    private boolean isMaennlich;
    private String anrede;
    private int uid;
    private String telefon;
    /** nur die letzten 4 Ziffern */
    private String telefonIntern;
    /**
     * House identifier followed by room number, empty when both are missing.
     */
    private String zimmer;
    private String gruppe;
    private String gruppenBeschreibung;

    /**
     * Aufruf durch TEA
     */
    TEAInfo(String userName, String vorname, String nachname, String email, boolean isMaennlich, String anrede, int uid,
	    String telefon, String telefonIntern, String zimmer, String gruppe, String gruppenBeschreibung) {
	this.userName = userName;
	this.vorname = vorname;
	this.nachname = nachname;
	this.email = email;
	this.isMaennlich = isMaennlich;
	this.anrede = anrede;
	this.uid = uid;
	this.telefon = telefon;
	this.telefonIntern = telefonIntern;
	this.zimmer = zimmer;
	this.gruppe = gruppe;
	this.gruppenBeschreibung = gruppenBeschreibung;
    }

    public String getVorname() {
	return vorname;
    }

    public String getNachname() {
	return nachname;
    }

    public String getEMail() {
	return email;
    }

    public boolean isMaennlich() {
	return isMaennlich;
    }

    public String getAnrede() {
	return anrede;
    }

    public int getUID() {
	return uid;
    }

    public String getTelefon() {
	return telefon;
    }

    public String getTelefonIntern() {
	return telefonIntern;
    }

    public String getZimmer() {
	return zimmer;
    }

    public String getGruppe() {
	return gruppe;
    }

    public String getGruppenBeschreibung() {
	return gruppenBeschreibung;
    }

    @Override
    public String toString() {
	// Gives e.g. "A B (ab, uid=1234)"; a null name part is printed as null.
	StringBuffer buffer = new StringBuffer();

	buffer.append(vorname);
	buffer.append(' ');
	buffer.append(nachname);
	buffer.append(" (");
	buffer.append(userName);
	buffer.append(", uid=");
	buffer.append(uid);
	buffer.append(")");

	return buffer.toString();
    }

}
