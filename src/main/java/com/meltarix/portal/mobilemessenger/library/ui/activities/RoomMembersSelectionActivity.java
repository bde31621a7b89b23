/*
 * Lets the user add members to an existing group. The caller builds the intent with the current
 * member list, and onCreate hands that list to RoomMembersSelectionFragment. The choice comes back
 * through the event bus, not from the fragment directly. The activity listens only while started,
 * and on a ContactsSelectedEvent it returns the contacts as its result and closes.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.events.ContactsSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMembersSelectionFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Picks further members for an existing group; the chosen contacts go back as "selected_contacts".
 */
public class RoomMembersSelectionActivity extends AppCompatActivity {

    static final String EXTRA_ROOM_MEMBERS = "room_members";

    @Inject
    EventBus eventBus;

    /**
     * Copies the list into an ArrayList, the type the string-list extra takes.
     */
    public static Intent without(Activity activity, List<String> roomMembers) {
        return new Intent(activity, RoomMembersSelectionActivity.class)
                .putStringArrayListExtra(EXTRA_ROOM_MEMBERS, new ArrayList<>(roomMembers));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onStart, which registers with eventBus.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.msg_roomsettings_add_members);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy. A missing extra becomes an empty member list.
        if (savedInstanceState == null) {
            List<String> members = getIntent().getStringArrayListExtra(EXTRA_ROOM_MEMBERS);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, RoomMembersSelectionFragment.forExistingGroup(
                            members == null ? new ArrayList<>() : members))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events reach the activity only while
        // it is started.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Any ContactsSelectedEvent posted while the activity is started ends it. The contacts are
     * copied into an ArrayList for the parcelable-list extra.
     */
    @Subscribe
    public void onEvent(ContactsSelectedEvent event) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selected_contacts",
                new ArrayList<>(event.selectedContacts)));
        finish();
    }
}
