/*
 * Static entry points that pass contact-list work to the Protocol held by a ConnectionToken, one
 * adding contacts and one loading them. Results reach the caller only through the BuddyListener,
 * not through return values.
 */
package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.protocol.BuddyListener;
import com.meltarix.portal.mobilemessenger.protocol.Contact;

import java.util.List;

/**
 * Use case to manage the agenda(load,add contacts)
 */
public class ManageAgendaUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private ManageAgendaUseCase() {
    }

    public static void addContacts(ConnectionToken connectionToken, List<Contact> contacts,
                                   BuddyListener buddyListener) {
        connectionToken.getProtocol().addContacts(contacts, buddyListener);
    }

    /**
     * The hash and the revision go to the protocol unchanged; what they select is decided there.
     */
    public static void getContacts(ConnectionToken connectionToken, String contactsHash,
                                   String revision, BuddyListener buddyListener) {
        connectionToken.getProtocol().getContacts(contactsHash, revision, buddyListener);
    }

}
