package com.sas.metadata;

/** Stand-in for SAS's metadata object of a login (a user ID in an authentication domain). */
public class Login {

    private final String userID;
    private final AuthenticationDomain domain;

    public Login(String userID, AuthenticationDomain domain) {
        this.userID = userID;
        this.domain = domain;
    }

    public String getUserID() {
        return userID;
    }

    public AuthenticationDomain getDomain() {
        return domain;
    }
}
