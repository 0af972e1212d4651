package com.sas.sasserver.dataset;

/** Stand-in for SAS's client interface that reads a data set of a workspace session. */
public interface DataSetInterface {

    /** lib.member; null or "" closes the data set. */
    void setDataSet(String name);

    int getRowCount();

    int getColumnCount();

    /** The cells of rows row1..row2 and columns col1..col2 (from 1); numbers as Double, text as String. */
    Object[][] getCells(int row1, int col1, int row2, int col2);
}
