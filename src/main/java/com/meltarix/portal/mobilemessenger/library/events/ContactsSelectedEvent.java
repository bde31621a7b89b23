/*
 * Carries the recipients picked in a multi-select step as a read-only list.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.k9ui.chips.RecipientChipView;

import java.util.Collections;
import java.util.List;

public class ContactsSelectedEvent {
    public final List<RecipientChipView.Recipient> selectedContacts;

    public ContactsSelectedEvent(List<RecipientChipView.Recipient> selectedContacts) {
        // Readers get an unmodifiable view, not a copy: edits made later through the caller's own
        // list still show, and a null list throws NullPointerException here.
        this.selectedContacts = Collections.unmodifiableList(selectedContacts);
    }
}
