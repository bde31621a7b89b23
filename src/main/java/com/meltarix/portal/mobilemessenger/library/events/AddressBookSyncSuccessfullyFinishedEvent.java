/*
 * Holds one boolean, settable at construction and again through the setter, that readers of a
 * finished address book sync query through hasUsers; it has the same shape as the failure event.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class AddressBookSyncSuccessfullyFinishedEvent {

    private boolean hasUsers;

    public AddressBookSyncSuccessfullyFinishedEvent(boolean flag) {
        hasUsers = flag;
    }

    public boolean hasUsers() {
        return hasUsers;
    }

    public void setHasUsers(boolean flag) {
        hasUsers = flag;
    }
}
