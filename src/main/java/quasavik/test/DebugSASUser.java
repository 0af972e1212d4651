package quasavik.test;

import quasavik.sas.SASUser;

public class DebugSASUser {

	public static void main(String[] args) {
		SASUser sasUser = null; 
		try {
			// Tries both constructors with null arguments; failures are only printed.
			sasUser = new SASUser(null);
			boolean automatisch = true;
			sasUser = new SASUser(automatisch, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	

}
