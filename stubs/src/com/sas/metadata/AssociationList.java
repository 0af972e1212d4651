package com.sas.metadata;

import java.util.ArrayList;

/** Stand-in for SAS's list of the metadata objects associated with an object (e.g. a person's logins). */
public class AssociationList extends ArrayList {
}
