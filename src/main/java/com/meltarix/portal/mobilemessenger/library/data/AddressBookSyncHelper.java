/*
 * Copies the device address book into local storage and then syncs contacts with the server.
 * startSyncIfNotRunning checks READ_CONTACTS and an optional started flag, then runs a thread that
 * stores the address book under a new sync version and drops older entries. Next it either uploads
 * contacts not yet synced or goes straight to fetching the server's contact list. The fetch is
 * chained through BuddyListener callbacks, and it stores the server's agenda version and
 * phone-to-address links. Each path ends in the caller's callback, with onSuccess or onError given
 * whether any users exist. This class sets the started flag to true but never resets it.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookContact;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.protocol.Buddy;
import com.meltarix.portal.mobilemessenger.protocol.BuddyListener;
import com.meltarix.portal.mobilemessenger.protocol.Contact;
import com.meltarix.portal.mobilemessenger.protocol.ContactType;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class AddressBookSyncHelper {

    @Deprecated
    public static final String VERSION = "VERSION";

    private static final String LOG_TAG = "AddressBookSyncService";

    private final Context context;
    final UserDataManager userDataManager;
    final ChatDataManager chatDataManager;
    final MessengerSettings messengerSettings;
    private final Protocol protocol;
    private final AddressBookConnection addressBookConnection;
    private final TrackingInfo trackingInfo;

    @Inject
    public AddressBookSyncHelper(Context context, UserDataManager userDataManager,
                                 ChatDataManager chatDataManager, MessengerSettings messengerSettings,
                                 Protocol protocol, AddressBookConnection addressBookConnection, TrackingInfo trackingInfo) {
        this.context = context;
        this.userDataManager = userDataManager;
        this.chatDataManager = chatDataManager;
        this.messengerSettings = messengerSettings;
        this.protocol = protocol;
        this.addressBookConnection = addressBookConnection;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Returns the running thread, or null when the permission is missing or another caller already
     * set the flag. A null flag disables the guard, so every such call starts a sync.
     */
    public Thread startSyncIfNotRunning(final AtomicBoolean syncStarted,
                                        final Callback<Boolean, Boolean> callback) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtils.w(LOG_TAG, "READ_CONTACTS permission not granted, ignoring sync request");
            return null;
        }
        else if (syncStarted != null && !syncStarted.compareAndSet(false, true)) {
            LogUtils.d(LOG_TAG, "Contacts sync already started, won't start again");
            return null;
        }

        Thread syncThread = new Thread() {

            @Override
            public void run() {
                LogUtils.d(LOG_TAG, "Starting contacts sync");

                // Only RuntimeExceptions thrown on this thread are caught here. Errors later
                // reported through the protocol listeners reach the callback through onError
                // instead, possibly on another thread.
                try {
                    syncAddressBookLocally();
                    remoteAddUnsyncedContacts(callback);
                }
                catch (RuntimeException ex) {
                    LogUtils.e(LOG_TAG, "Unexpected ex", ex);
                    callback.onError(userDataManager.hasUsers());
                }
            }
        };
        syncThread.start();
        return syncThread;
    }

    void syncAddressBookLocally() {
        List<AddressBookContact> contacts = addressBookConnection.getFullAddressBook(trackingInfo.getCountryCode());
        // Example: stored version 4 gives 5. The contacts are written with 5, and then
        // removeAllContactsFromOlderSyncs(5) runs, after the write, so the rows just written carry
        // the version it is given.
        long newSyncVersion = userDataManager.getSyncVersion() + 1;
        userDataManager.updateLocalContacts(contacts, newSyncVersion);
        userDataManager.removeAllContactsFromOlderSyncs(newSyncVersion);
        chatDataManager.updateOneToOneChats();
    }

    void remoteAddUnsyncedContacts(final Callback<Boolean, Boolean> callback) {
        List<UserDetails> unSyncedContacts = userDataManager.loadUnSyncedContacts();
        // With nothing unsynced, the fetch runs with a null agenda version and no upload is made.
        if (unSyncedContacts == null || unSyncedContacts.size() <= 0) {
            syncAddressBookRemote(callback);
        }
        else {
            protocol.addContacts(convertToContacts(unSyncedContacts),
                    getRemoteAddUnsyncedContactsBuddyListener(unSyncedContacts, callback));
        }
    }

    /**
     * Entries without a phone number are dropped, so the uploaded list can be shorter than the
     * input.
     */
    private List<Contact> convertToContacts(List<UserDetails> list) {
        List<Contact> contacts = new ArrayList<>();
        for (UserDetails details : list) {
            if (details.getPhoneNumber() != null) {
                contacts.add(new Contact(details.getPhoneNumber(), ContactType.PHONE));
            }
        }
        return contacts;
    }

    private BuddyListener getRemoteAddUnsyncedContactsBuddyListener(final List<UserDetails> unSyncedContacts,
                                                               final Callback<Boolean, Boolean> callback) {
        return new BuddyListener() {

            @Override
            public void onSuccess(String newAgendaVersion, List<Buddy> ignored) {
                LogUtils.d(LOG_TAG, "Contacts upload OK");
                // The whole unsynced list is marked, including entries without a phone that
                // convertToContacts left out. The upload's agenda version is then passed on to the
                // fetch.
                userDataManager.markContactsSynced(unSyncedContacts);
                syncAddressBookRemote(newAgendaVersion, callback);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(userDataManager.hasUsers());
            }
        };
    }

    private void syncAddressBookRemote(final Callback<Boolean, Boolean> callback) {
        syncAddressBookRemote(null, callback);
    }

    /**
     * Sends both the stored agenda version and the one returned by the upload, which is null when
     * no upload happened.
     */
    void syncAddressBookRemote(String newAgendaVersion, final Callback<Boolean, Boolean> callback) {
        String syncVersion = messengerSettings.getAgendaSyncVersion();
        protocol.getContacts(syncVersion, newAgendaVersion,
                getSyncAddressBookRemoteBuddyListener(callback));
    }

    private BuddyListener getSyncAddressBookRemoteBuddyListener(final Callback<Boolean,Boolean> callback) {
        return new BuddyListener() {

            @Override
            public void onSuccess(String newVersion, List<Buddy> buddyList) {
                LogUtils.d(LOG_TAG, "Contacts sync done OK");
                addBuddiesToDatabase(buddyList);
                // The new version is stored only after the buddies are written, so a
                // RuntimeException while writing leaves the old version in place.
                messengerSettings.setAgendaSyncVersion(newVersion);

                // One-to-one chats are refreshed only when the server returned at least one buddy.
                if (buddyList != null && buddyList.size() > 0) {
                    chatDataManager.updateOneToOneChats();
                }

                callback.onSuccess(userDataManager.hasUsers());
            }

            @Override
            public void onError(Throwable cause) {
                callback.onError(userDataManager.hasUsers());
            }
        };
    }

    /**
     * A null list is ignored, and buddies without a phone are skipped; each remaining one links
     * its phone to its address.
     */
    void addBuddiesToDatabase(List<Buddy> buddies) {
        if (buddies != null) {
            for (Buddy buddy : buddies) {
                if (buddy.getPhone() != null) {
                    userDataManager.updateRemoteContactPhone(buddy.getPhone(), buddy.getAddress());
                }
            }
        }
    }
}
