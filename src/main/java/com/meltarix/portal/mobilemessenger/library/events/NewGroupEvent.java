/*
 * Carries only the name given for a new group.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class NewGroupEvent {
    public final String name;

    public NewGroupEvent(String name) {
        this.name = name;
    }
}
