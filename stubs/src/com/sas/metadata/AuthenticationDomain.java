package com.sas.metadata;

/** Stand-in for SAS's metadata object of an authentication domain. */
public class AuthenticationDomain {

    private final String name;

    public AuthenticationDomain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
