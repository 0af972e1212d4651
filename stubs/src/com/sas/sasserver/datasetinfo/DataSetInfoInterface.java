package com.sas.sasserver.datasetinfo;

/** Stand-in for SAS's client interface that describes a data set of a workspace session. */
public interface DataSetInfoInterface {

    /** lib.member, "" closes the data set; null throws NullPointerException. */
    void setDataSet(String name);

    /** The name of variable number index (from 1). */
    String getVariableName(int index);
}
