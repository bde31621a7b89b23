/*
 * Configures the contact list for a single choice among contacts loaded in messenger-only mode,
 * with search on, recipients off and no jid filter. Each click first runs the parent's handling.
 * It then posts, on the injected event bus, the event the parent builds from the clicked row. The
 * bus is filled in during onCreate.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks one contact among the users who already use the messenger.
 */
public class MessengerContactSelectionFragment extends ContactsSelectionFragment {

    @Inject
    EventBus eventBus;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> parentAdapter, final View view, final int position, final long id) {
        // The parent's handling runs first; the cursor is then read at the same adapter position.
        super.onItemClick(parentAdapter, view, position, id);
        final Cursor cursor = getCursorAtPosition(position);
        // Posting relies on eventBus, which is set only after onCreate has run.
        eventBus.post(createContactSelectedEvent(cursor));
    }

    @Override
    protected List<String> getFilterByJids() {
        // Returns an empty list rather than null.
        return Collections.emptyList();
    }

    @Override
    protected boolean isContactSearchEnabled() {
        return true;
    }

    @Override
    protected boolean isRecipientsEnabled() {
        return false;
    }

    @Override
    protected int getContactsChoiceMode() {
        return ListView.CHOICE_MODE_SINGLE;
    }

    @Override
    protected int getContactsLoadingMode() {
        return CONTACTS_LOADING_MODE_ONLY_MESSENGER;
    }
}
