/*
 * Event object that hands subscribers one Profile, held in a final public field.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.mobilemessenger.data.Profile;

public class AddUnknownContactEvent {
    public final Profile profile;

    public AddUnknownContactEvent(Profile profile) {
        this.profile = profile;
    }
}
