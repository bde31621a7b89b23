/*
 * ContactsImportResult is a JSON-mapped list of per-contact import results that starts empty.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ContactsImportResult extends OwnerDependable implements Serializable {

    private List<ContactImportResult> resultEntries;
    public ContactsImportResult() {
        super();
        // Starting with an empty list means getResultEntries returns non-null unless
        // setResultEntries(null) is called.
        resultEntries = new ArrayList<ContactImportResult>();
    }

    public List<ContactImportResult> getResultEntries() {
        return resultEntries;
    }

    public void setResultEntries(List<ContactImportResult> resultEntries) {
        this.resultEntries = resultEntries;
    }
}
