package com.sas.sasserver.submit;

/** Stand-in for SAS's client interface that submits a program to a workspace session. */
public interface SubmitInterface {

    /** Submits the program and waits until it has run. */
    void setProgramText(String programText);

    /** The log of the program submitted last. */
    String getLastLogText();
}
