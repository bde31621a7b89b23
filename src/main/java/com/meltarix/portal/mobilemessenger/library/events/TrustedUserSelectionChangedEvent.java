/*
 * Reports that one user in a list was selected or deselected, with that user's position and name.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class TrustedUserSelectionChangedEvent {
    public final int userPosition;
    public final String userName;
    public final boolean selected;

    public TrustedUserSelectionChangedEvent(int userPosition, String userName, boolean selected) {
        this.userPosition = userPosition;
        this.userName = userName;
        this.selected = selected;
    }
}
