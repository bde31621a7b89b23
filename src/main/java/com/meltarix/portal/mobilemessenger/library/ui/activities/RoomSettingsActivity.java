/*
 * Hosts RoomSettingsFragment for one group chat, which is identified only by its name passed in
 * the intent. The shared activity_main layout is reused with its toolbar hidden.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomSettingsFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of one group chat (name, members, leaving the group).
 */
public class RoomSettingsActivity extends AppCompatActivity {

    static final String EXTRA_ROOM_NAME = "room_name";

    @Inject
    EventBus eventBus;

    /**
     * Only the chat's name travels in the intent, and the fragment receives it as its argument.
     */
    public static Intent withRoom(Context context, Chat chat) {
        return new Intent(context, RoomSettingsActivity.class).putExtra(EXTRA_ROOM_NAME, chat.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        setContentView(R.layout.activity_main);
        // the fragment brings its own app bar
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        // Skipped on recreation, because the fragment manager then restores the fragment it
        // already holds. A missing extra passes null to newInstance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,
                    RoomSettingsFragment.newInstance(getIntent().getStringExtra(EXTRA_ROOM_NAME))).commit();
        }
    }
}
