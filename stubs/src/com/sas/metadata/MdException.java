package com.sas.metadata;

/** Stand-in for the exception of SAS's metadata client: a refused or failed metadata call. */
public class MdException extends Exception {

    public MdException(String message) {
        super(message);
    }

    public MdException(String message, Throwable cause) {
        super(message, cause);
    }
}
