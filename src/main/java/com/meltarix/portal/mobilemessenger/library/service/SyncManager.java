/*
 * Runs an address book contact sync once the history plugin is available and, depending on two
 * flags, follows it with a history sync and a refresh of one-to-one chats.
 * syncContactsAndTriggerHistory returns a lazy Completable that fetches the HistoryManager plugin
 * through the Rx binder, then passes isContactsSyncRunning and a callback to
 * AddressBookSyncHelper.startSyncIfNotRunning. The callback clears the flag, posts a sticky
 * success or failure event, and completes or fails the Completable. syncContacts is the
 * fire-and-forget form, which subscribes on the io scheduler and only logs the outcome.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.AddressBookSyncHelper;
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncFailedEvent;
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncSuccessfullyFinishedEvent;

import dagger.Lazy;

import java.io.SyncFailedException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Completable;
import rx.schedulers.Schedulers;

public class SyncManager {

    static final String LOG_TAG = "SyncManager";

    private final RxServerCommunicationServiceBinder serviceBinder;
    final UserDataManager userDataManager;
    final ChatDataManager chatDataManager;
    final MessengerSettings settings;
    /**
     * Passed to the helper for every sync this manager starts; both callbacks reset it from true
     * to false.
     */
    final AtomicBoolean isContactsSyncRunning = new AtomicBoolean();
    /**
     * Lazy, so the helper is not created until a sync first runs.
     */
    private final Lazy<AddressBookSyncHelper> addressBookSyncHelper;
    final Lazy<TrackingInfo> trackingInfo;
    final EventBus eventBus;

    @Inject
    public SyncManager(RxServerCommunicationServiceBinder serviceBinder, UserDataManager userDataManager,
            ChatDataManager chatDataManager, MessengerSettings settings, Lazy<AddressBookSyncHelper> addressBookSyncHelper,
            Lazy<TrackingInfo> trackingInfo, EventBus eventBus) {

        this.serviceBinder = serviceBinder;
        this.userDataManager = userDataManager;
        this.chatDataManager = chatDataManager;
        this.settings = settings;
        this.addressBookSyncHelper = addressBookSyncHelper;
        this.trackingInfo = trackingInfo;
        this.eventBus = eventBus;
    }

    /**
     * Returns immediately; any error, including the SyncFailedException from a failed contact
     * sync, is only logged.
     */
    public void syncContacts(boolean shouldTriggerHistory, boolean shouldUpdateOneToOneChats) {
        syncContactsAndTriggerHistory(shouldTriggerHistory, shouldUpdateOneToOneChats)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> LogUtils.d(LOG_TAG, "Contacts and history sync success"),
                        throwable -> LogUtils.e(LOG_TAG, "Contacts and history sync failed", throwable));
    }

    /**
     * Nothing runs until subscribed. The plugin lookup comes first, so if it fails no contact sync
     * is started and the Completable errors with that failure.
     */
    public Completable syncContactsAndTriggerHistory(boolean shouldTriggerHistory, boolean shouldUpdateOneToOneChats) {
        SyncManager syncManager = this;
        return serviceBinder.getServerCommunicationPlugin(HistoryManager.class)
                .flatMapCompletable(historyManager -> {
                    // The Completable ends only when the helper invokes one of the callbacks, so
                    // completion tracks the end of the contact sync, not its start. If neither
                    // callback is invoked, it never terminates.
                    return Completable.fromEmitter(emitter -> {

                        LogUtils.d(LOG_TAG, "Starting contact sync");
                        syncManager.addressBookSyncHelper.get()
                                .startSyncIfNotRunning(isContactsSyncRunning,
                                        new Callback<Boolean, Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean contactsSynced) {
                                                LogUtils.d(LOG_TAG, "Contact sync finished, has new users: " + contactsSynced);
                                                // compareAndSet(true, false) both clears the flag
                                                // and detects a callback arriving while the flag was
                                                // already false. That case is logged as an error,
                                                // but the remaining steps still run.
                                                if (!isContactsSyncRunning.compareAndSet(true, false)) {
                                                    LogUtils.e(LOG_TAG, "Paranoia check #1 failed");
                                                }

                                                // Posted sticky, so EventBus subscribers that
                                                // register after the sync still receive the latest
                                                // outcome.
                                                eventBus.postSticky(new AddressBookSyncSuccessfullyFinishedEvent(contactsSynced));

                                                if (shouldTriggerHistory) {
                                                    historyManager.triggerHistorySync();
                                                }

                                                if (shouldUpdateOneToOneChats) {
                                                    chatDataManager.updateOneToOneChats();
                                                }

                                                // Contact counts for tracking are updated only on
                                                // success, after the optional history and chat steps
                                                // and before completion is signalled.
                                                trackingInfo.get().setNumberOfContacts(userDataManager
                                                        .loadUserDetailsWithPhoneNumbers(settings.getPhoneNumber()).size());
                                                trackingInfo.get()
                                                        .setNumberOfMessengerContacts(
                                                                userDataManager.getMessengerUsersCount(settings.getPhoneNumber()));
                                                emitter.onCompleted();
                                            }

                                            @Override
                                            public void onError(Boolean error) {
                                                // The Boolean passed on error is logged as whether
                                                // there are users and is carried into both the
                                                // failure event and the exception message. History
                                                // sync still runs when requested, even though the
                                                // contact sync failed.
                                                LogUtils.d(LOG_TAG, "Contacts sync finished with error. Has users " + error);
                                                if (!isContactsSyncRunning.compareAndSet(true, false)) {
                                                    LogUtils.e(LOG_TAG, "Paranoia check #1 failed");
                                                }
                                                eventBus.postSticky(new AddressBookSyncFailedEvent(error));

                                                if (shouldTriggerHistory) {
                                                    historyManager.triggerHistorySync();
                                                }
                                                // For example, an error value of false fails the
                                                // Completable with SyncFailedException "hasUsers =
                                                // false".
                                                emitter.onError(new SyncFailedException("hasUsers = " + error));
                                            }
                                        });
                    });
                });
    }
}
