/*
 * Holds a user name and a group given at construction. Its two checks send the runtime class and
 * the stored value to the AnwendungenListe singleton and return the answer, passing its exceptions
 * on. A subclass is therefore checked under its own class.
 */
package quasavik.test;

import quasavik.sas.anwendungen.AnwendungNotFoundException;
import quasavik.sas.anwendungen.AnwendungenException;
import quasavik.sas.anwendungen.AnwendungenListe;

public class DummyApplication {
	private String userName;
	private String group;
	
	public DummyApplication(String userName, String group) {
        this.userName = userName;
        this.group = group;
	}
	
	public boolean checkUserName() throws AnwendungenException, AnwendungNotFoundException {
		AnwendungenListe anw = AnwendungenListe.getInstance();
		return anw.checkUserName(getClass(), userName);
	}	
	public boolean checkGroup() throws AnwendungenException, AnwendungNotFoundException {
		AnwendungenListe anw = AnwendungenListe.getInstance();
		return anw.checkGroup(getClass(), group);
	}

}
