package com.sas.standin;

import com.sas.metadata.AssociationList;
import com.sas.metadata.AuthenticationDomain;
import com.sas.metadata.Login;
import com.sas.metadata.MdException;
import com.sas.metadata.Person;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client entry of SAS's metadata server: a connection of one user to the
 * metadata service of the stand-in SAS host. Persons are found by the user ID of their login;
 * every failure, on the way or refused by the server, throws MdException.
 */
public class MetadataConnection {

    private final LineConnection connection;

    /** Logs in; an unknown host, a closed port or a refused login throws MdException. */
    public MetadataConnection(String host, int port, String user, String password) throws MdException {
        try {
            connection = new LineConnection(host, port, user, password);
        } catch (IOException ex) {
            throw new MdException("Keine Verbindung zum Metadatenserver " + host + ":" + port + ": " + ex, ex);
        }
    }

    /** All persons. */
    public List<Person> getPersons() throws MdException {
        return persons(call("LIST"));
    }

    /** The person with a login of this user ID, null when there is none. */
    public Person getPerson(String userID) throws MdException {
        List<Person> persons = persons(call("GET", userID));
        return persons.isEmpty() ? null : persons.get(0);
    }

    /** Adds a person with one login of this user ID in the domain. */
    public void addPerson(String name, String displayName, String desc, String userID, String domain) throws MdException {
        call("ADD", name, displayName, desc, userID, domain);
    }

    /** Sets name and description of the person with a login of this user ID. */
    public void updatePerson(String userID, String name, String desc) throws MdException {
        call("UPDATE", userID, name, desc);
    }

    public void removePerson(String userID) throws MdException {
        call("REMOVE", userID);
    }

    /** Sets the password stored with the login of this user ID. */
    public void setPassword(String userID, String password) throws MdException {
        call("PASSWORD", userID, password);
    }

    public AuthenticationDomain getDomain(String name) throws MdException {
        return new AuthenticationDomain(call("DOMAIN", name)[0]);
    }

    public void close() {
        connection.close();
    }

    private String[] call(String... fields) throws MdException {
        try {
            return connection.call(fields);
        } catch (IOException ex) {
            throw new MdException(ex.getMessage(), ex);
        }
    }

    /** Persons as the server writes them: name, display name, description, user ID, domain. */
    private static List<Person> persons(String[] fields) {
        List<Person> persons = new ArrayList<Person>();
        for (int i = 0; i + 4 < fields.length; i += 5) {
            AssociationList logins = new AssociationList();
            logins.add(new Login(fields[i + 3], new AuthenticationDomain(fields[i + 4])));
            persons.add(new Person(fields[i], fields[i + 1], fields[i + 2], logins));
        }
        return persons;
    }
}
