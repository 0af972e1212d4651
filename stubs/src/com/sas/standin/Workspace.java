package com.sas.standin;

import com.sas.sasserver.dataset.DataSetInterface;
import com.sas.sasserver.datasetinfo.DataSetInfoInterface;
import com.sas.sasserver.sclfuncs.SclfuncsV2Interface;
import com.sas.sasserver.submit.SubmitInterface;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the client entry of SAS's workspace server: a session of one user on the workspace
 * service of the stand-in SAS host, and the SAS client interfaces that work on it. A call that
 * fails on the way or is refused by the server throws IllegalStateException.
 */
public class Workspace {

    private final LineConnection connection;

    /** Logs in; an unknown host, a closed port or a refused login throws IOException. */
    public Workspace(String host, int port, String user, String password) throws IOException {
        connection = new LineConnection(host, port, user, password);
    }

    public boolean isConnected() {
        return connection.isOpen();
    }

    public void close() {
        connection.close();
    }

    public SubmitInterface getSubmitInterface() {
        return new SubmitInterface() {
            public void setProgramText(String programText) {
                call("SUBMIT", programText);
            }

            public String getLastLogText() {
                return call("LOG")[0];
            }
        };
    }

    public SclfuncsV2Interface getSclfuncsV2Interface() {
        return new SclfuncsV2Interface() {
            public void symput(String name, String value) {
                call("SYMPUT", name, value);
            }

            public String symget(String name) {
                return call("SYMGET", name)[0];
            }

            public double symgetn(String name) {
                try {
                    return Double.parseDouble(symget(name).trim());
                } catch (NumberFormatException ex) {
                    return Double.NaN;
                }
            }
        };
    }

    public DataSetInterface getDataSetInterface() {
        final Table table = new Table();
        return new DataSetInterface() {
            public void setDataSet(String name) {
                table.load(name);
            }

            public int getRowCount() {
                return table.cells.length;
            }

            public int getColumnCount() {
                return table.names.length;
            }

            public Object[][] getCells(int row1, int col1, int row2, int col2) {
                Object[][] cells = new Object[row2 - row1 + 1][];
                for (int i = 0; i < cells.length; i++) {
                    cells[i] = Arrays.copyOfRange(table.cells[row1 - 1 + i], col1 - 1, col2);
                }
                return cells;
            }
        };
    }

    public DataSetInfoInterface getDataSetInfoInterface() {
        final Table table = new Table();
        return new DataSetInfoInterface() {
            public void setDataSet(String name) {
                if (name == null) {
                    throw new NullPointerException("Kein Data Set angegeben");
                }
                table.load(name);
            }

            public String getVariableName(int index) {
                return table.names[index - 1];
            }
        };
    }

    private String[] call(String... fields) {
        try {
            return connection.call(fields);
        } catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /** A data set as read by READ lib.member: column count, names, then the cells row by row ("D" number or "S" text). */
    private class Table {
        String[] names = new String[0];
        Object[][] cells = new Object[0][];

        void load(String name) {
            names = new String[0];
            cells = new Object[0][];
            if (name == null || "".equals(name)) {
                return;
            }
            String[] fields = call("READ", name);
            int columns = Integer.parseInt(fields[0]);
            names = Arrays.copyOfRange(fields, 1, 1 + columns);
            cells = new Object[(fields.length - 1 - columns) / columns][columns];
            for (int i = 0; i < cells.length * columns; i++) {
                String field = fields[1 + columns + i];
                cells[i / columns][i % columns] =
                    field.startsWith("D") ? (Object) Double.valueOf(field.substring(1)) : field.substring(1);
            }
        }
    }
}
