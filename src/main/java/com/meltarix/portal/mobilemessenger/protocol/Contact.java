/*
 * Read-only value pairing an address with its ContactType, passed in lists to
 * Protocol.addContacts.
 */
package com.meltarix.portal.mobilemessenger.protocol;

public class Contact {

    private String address;
    private ContactType contactType;

    public Contact(String address, ContactType contactType) {
        this.address = address;
        this.contactType = contactType;
    }

    public String getAddress() {
        return address;
    }

    public ContactType getContactType() {
        return contactType;
    }
}
