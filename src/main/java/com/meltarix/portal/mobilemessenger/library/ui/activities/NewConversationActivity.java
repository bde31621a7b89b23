/*
 * Moves through the new conversation screens by reacting to EventBus events while the activity is
 * started. The intent action picks the first screen: a member picker or a single contact picker. A
 * ContactSelectedEvent opens the one-to-one chat. A ContactsSelectedEvent stores the chosen jids
 * and shows the group settings screen. A later NewGroupEvent creates the room through the server
 * plugin, adds those members, saves a local chat entry and opens it.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.events.ContactSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.events.ContactsSelectedEvent;
import com.meltarix.portal.mobilemessenger.library.events.NewGroupEvent;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMainSettingsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMembersSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SingleContactSelectionFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;

/**
 * Starts a conversation: "NEW_CHAT" picks one contact, "NEW_GROUP" picks members and then names the
 * new group. Without a registered user the registration screen comes first.
 */
public class NewConversationActivity extends AppCompatActivity {

    /**
     * Any other action, including none, starts the single contact picker.
     */
    static final String ACTION_NEW_GROUP = "com.meltarix.portal.mobilemessenger.NEW_GROUP";

    @Inject
    ChatDataManager chatDataManager;
    @Inject
    EventBus eventBus;
    @Inject
    MessengerSettings messengerSettings;
    @Inject
    RxServerCommunicationServiceBinder serviceBinder;
    @Inject
    @RegistrationActivity
    Class<? extends AppCompatActivity> registrationActivityClass;

    /**
     * Filled by ContactsSelectedEvent and read by NewGroupEvent, so the selection has to arrive
     * before the group is created.
     */
    private final List<String> groupMembers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        // Checked before the layout and before the service connects. The early return skips the
        // rest of onCreate.
        if (!messengerSettings.isConfigured()) {
            startActivity(new Intent(this, registrationActivityClass));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        serviceBinder.connect(this);
        // Only on first creation. Otherwise the fragment manager restores the current screen.
        if (savedInstanceState == null) {
            show(ACTION_NEW_GROUP.equals(getIntent().getAction())
                    ? RoomMembersSelectionFragment.forNewGroup() : new SingleContactSelectionFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events reach this activity only between onStart and onStop.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        serviceBinder.close();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ContactSelectedEvent event) {
        // Finishes so that Back from the new chat skips the picker.
        startActivity(ChatActivity.showNewUserChat(this, event.userId));
        finish();
    }

    @Subscribe
    public void onEvent(ContactsSelectedEvent event) {
        // Cleared first, so a repeated selection replaces the earlier members rather than adding
        // to them.
        groupMembers.clear();
        for (RecipientChipView.Recipient recipient : event.selectedContacts) {
            groupMembers.add(recipient.jid);
        }
        show(RoomMainSettingsFragment.createForNewGroup());
    }

    @Subscribe
    public void onEvent(NewGroupEvent event) {
        // The rooms plugin comes from the service connected in onCreate.
        serviceBinder.getServerCommunicationPlugin(RoomsManager.class)
                .map(roomsManager -> {
                    try {
                        // createRoom gets a fresh random UUID string together with the chosen
                        // name, and returns the jid that the later steps use.
                        String roomJid = roomsManager.createRoom(UUID.randomUUID().toString(), event.name);
                        roomsManager.addMembersToRoom(roomJid, groupMembers);
                        // the group's chat, under the name just given, before any message of the room arrives
                        Chat room = chatDataManager.loadChat(roomJid, Chat.TYPE_GROUP, true);
                        room.setTitle(event.name);
                        // Set to one more than the selected members, e.g. three chosen contacts
                        // give 4.
                        room.setNumOfParticipants(groupMembers.size() + 1);
                        chatDataManager.updateChat(room);
                        return room.getId();
                    } catch (IOException e) {
                        // Wraps the checked IOException in an unchecked one, so it reaches the
                        // error callback below.
                        throw Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatId -> {
                    // Runs on the main thread because of observeOn, which starting an activity and
                    // showing a Toast need.
                    startActivity(ChatActivity.showChat(this, chatId));
                    finish();
                }, e -> {
                    // Any failure in the chain, from room creation to saving the chat, ends here
                    // and closes the activity.
                    Toast.makeText(this, R.string.msg_roomsettings_error_creating_group, Toast.LENGTH_LONG).show();
                    finish();
                });
    }
}
