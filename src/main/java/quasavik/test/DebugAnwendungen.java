/*
 * Asks the AnwendungenListe singleton whether a user name is accepted for DebugAnwendungen.class,
 * then prints the result, or prints the stack trace on failure.
 */
package quasavik.test;

import quasavik.debug.Debug;
import quasavik.sas.anwendungen.AnwendungenListe;

public class DebugAnwendungen {

	public static void main(String[] args) {
		new DummyApplication("user-b", "iid3sas");

		try {
			AnwendungenListe anw = AnwendungenListe.getInstance();
			
			boolean checkUserName = anw.checkUserName(DebugAnwendungen.class, "user-b");
			Debug.println("checkUserName=" + checkUserName);
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
