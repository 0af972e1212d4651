package com.sas.util;

/** Stand-in for SAS's comparator interface: a java.util.Comparator. */
public interface Comparator extends java.util.Comparator {
}
