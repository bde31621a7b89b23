/*
 * Event carrying, in a final public field, the email of a deleted account.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class AccountDeletedEvent {
    public final String email;

    public AccountDeletedEvent(String email) {
        this.email = email;
    }
}
