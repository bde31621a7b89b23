/*
 * Carries one boolean, fixed at construction but changeable later through the setter, that readers
 * of a failed address book sync query through hasUsers.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class AddressBookSyncFailedEvent {

    private boolean hasUsers;

    public AddressBookSyncFailedEvent(boolean flag) {
        hasUsers = flag;
    }

    public boolean hasUsers() {
        return hasUsers;
    }

    public void setHasUsers(boolean flag) {
        hasUsers = flag;
    }
}
