/*
 * Hosts the contact selection fragment and listens on the EventBus for its selection event. On a
 * pick it opens the stored chat for that user, or a new-user chat when none is stored, and then
 * closes itself.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.events.ContactSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerContactSelectionFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's contacts; picking one opens the chat with that contact.
 */
public class ContactsActivity extends AppCompatActivity {

    @Inject
    EventBus eventBus;
    @Inject
    ChatDataManager chatDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because onStart registers with the injected bus.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new MessengerContactSelectionFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only between onStart and onStop, so selections are handled
        // only while the screen is visible.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(ContactSelectedEvent event) {
        Chat chat = chatDataManager.loadChat(event.userId);
        startActivity(chat != null ? ChatActivity.showChat(this, chat.getId()) : ChatActivity.showNewUserChat(this, event.userId));
        // Finishing removes the picker from the back stack, so pressing back from the chat skips
        // it.
        finish();
    }
}
