package com.sas.sasserver.sclfuncs;

/** Stand-in for SAS's client interface to the macro variables of a workspace session. */
public interface SclfuncsV2Interface {

    void symput(String name, String value);

    /** The value, "" for an unknown macro variable. */
    String symget(String name);

    /** The value as a number, Double.NaN (missing) when it is none. */
    double symgetn(String name);
}
