/*
 * Immutable holder for the URI of a contact address book.
 */
package com.meltarix.portal.k9ui.model;

import java.net.URI;

public class ContactInfo {

    public final URI addressbookURI;

    ContactInfo(URI addressbookURI) {
        this.addressbookURI = addressbookURI;
    }
}
