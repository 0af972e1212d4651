package com.sas.metadata;

/** Stand-in for SAS's metadata object of a person, as read from the metadata server. */
public class Person {

    private final String name;
    private final String displayName;
    private final String desc;
    private final AssociationList logins;

    public Person(String name, String displayName, String desc, AssociationList logins) {
        this.name = name;
        this.displayName = displayName;
        this.desc = desc;
        this.logins = logins;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDesc() {
        return desc;
    }

    /** The person's Login objects. */
    public AssociationList getLogins() {
        return logins;
    }
}
