/*
 * Constructs SASUser through both shown constructors with null arguments and prints the stack
 * trace of any exception.
 */
package quasavik.test;

import quasavik.sas.SASUser;

public class DebugSASUser {

	public static void main(String[] args) {
		try {
			new SASUser(null);
			boolean automatisch = true;
			new SASUser(automatisch, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	

}
