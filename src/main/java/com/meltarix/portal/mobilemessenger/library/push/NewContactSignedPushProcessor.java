/*
 * Handles pushes announcing that a contact has joined; each push carries the contact's jid and
 * phone. processPush validates the payload into a NewContactData. It then loads the local user for
 * the jid on the io scheduler, creating or updating user details by phone when no user exists, and
 * shows a notification right away. If the device is online, it triggers a contact sync, reloads
 * the user and shows the notification again with whatever name is now known. Offline, it completes
 * with false. A single NewContactData instance travels down the chain, and each load overwrites
 * its user field.
 */
package com.meltarix.portal.mobilemessenger.library.push;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.mobilemessenger.data.User;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.inject.Inject;

import rx.Single;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewContactSignedPushProcessor implements PushProcessor {

    static final String LOG_TAG = "NewContactSignedPushProcessor";

    /**
     * canHandlePush only checks that these keys exist. Empty values are caught later by
     * checkPushPayload and surface as an error, not as false.
     */
    static final String PAYLOAD_NEW_CONTACT_JID = "announceJuId";
    static final String PAYLOAD_NEW_CONTACT_PHONE = "announcePhone";

    final Context context;

    final NewContactNotificationHelper notificationHelper;

    final SyncManager syncManager;

    final UserDataManager userDataManager;

    @SuppressWarnings("WeakerAccess")
    @Inject
    public NewContactSignedPushProcessor(NewContactNotificationHelper notificationHelper,
                                         UserDataManager userDataManager,
                                         SyncManager syncManager,
                                         Context context
    ) {
        this.notificationHelper = notificationHelper;
        this.userDataManager = userDataManager;
        this.syncManager = syncManager;
        this.context = context;
    }

    @Override
    public boolean canHandlePush(Bundle payload) {
        return payload != null &&
                payload.containsKey(PAYLOAD_NEW_CONTACT_JID) &&
                payload.containsKey(PAYLOAD_NEW_CONTACT_PHONE);
    }

    @Override
    public Single<Boolean> processPush(Bundle pushPayload) {
        LogUtils.d(LOG_TAG, "Received push payload: " + pushPayload);

        // A validation error ends the Single before any lookup or notification happens.
        return Single.just(pushPayload)
                .flatMap(this::checkPushPayload)
                .flatMap(contactData -> loadUserDetails(contactData)
                        .subscribeOn(Schedulers.io())
                        .map(contactDataNew -> {
                            // This first notification uses local data only, so it appears even
                            // when the device is offline and before any sync.
                            showNotification(contactDataNew);
                            return contactDataNew;
                        })
                )
                .flatMap(contactData -> {
                    // Being offline completes with false rather than an error, and the first
                    // notification stays as shown.
                    if (!Utils.isOnline(context)) {
                        LogUtils.i(LOG_TAG, "App is not online, finishing push processing");
                        return Single.just(false);
                    }
                    return syncContact(contactData)
                            .map(data -> {
                                // Shown again with the data reloaded after the sync, so a name
                                // found by the sync can replace the phone shown earlier.
                                showNotification(data);
                                return true;
                            });
                });
    }

    Single<NewContactData> checkPushPayload(Bundle pushPayload) {
        String jid = pushPayload.getString(PAYLOAD_NEW_CONTACT_JID);
        String phone = pushPayload.getString(PAYLOAD_NEW_CONTACT_PHONE);
        // The jid is checked before the phone, so a payload missing both reports only the jid.
        if (jid == null || jid.isEmpty()) {
            LogUtils.w(LOG_TAG, "New contact jid is missing");
            return Single.error(new IllegalArgumentException("New contact jid is missing"));
        }
        if (phone == null || phone.isEmpty()) {
            LogUtils.w(LOG_TAG, "New contact phone is missing");
            return Single.error(new IllegalArgumentException("New contact phone is missing"));
        }

        return Single.just(new NewContactData(phone, jid));
    }

    void showNotification(NewContactData data) {
        LogUtils.i(LOG_TAG, "Showing notification on new contact signed: " + data);
        // There are two fallbacks to the phone: when no user was loaded, and when the loaded
        // user's getName() returns null.
        String userName = data.user == null ? data.phone : data.user.getName();
        // show record name or phone number
        notificationHelper.showNewContactSignedNotification(
                userName == null ? data.phone : userName, data.jid, data.phone);
    }

    Single<NewContactData> syncContact(NewContactData contactData) {
        return Single.just(contactData)
                .flatMap(data -> syncManager.syncContactsAndTriggerHistory(false, true)
                        .toSingleDefault(data)
                        .doOnSubscribe(logSubscription("Trigger contact sync"))
                        .doOnSuccess(logOnSuccess("Finished contact sync")))
                .flatMap(contactDataNew -> loadUserDetails(contactDataNew)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(logSubscription("Load user details after sync")));
    }

    Action1<NewContactData> logOnSuccess(String message) {
        return data -> LogUtils.d(LOG_TAG, message + ", user data: " + data);
    }

    Action0 logSubscription(String message) {
        return () -> LogUtils.d(LOG_TAG, message);
    }

    Single<NewContactData> loadUserDetails(NewContactData contactData) {
        return Single.just(contactData)
                .map(data -> {
                    // Overwrites any user loaded earlier, so each call reflects the store at that
                    // moment.
                    data.user = userDataManager.loadUserForJid(data.jid);
                    if (data.user == null) {
                        // When there is no user for the jid yet, the jid is linked to the phone's
                        // user details; data.user stays null for this pass.
                        updateUserDetailsWithNewData(data.phone, data.jid);
                    }
                    return data;
                })
                .doOnSuccess(logOnSuccess("After loading user details for contact"));
    }

    /**
     * Upserts by phone. Existing details get their jid replaced; otherwise new details holding
     * only the phone and jid are inserted.
     */
    void updateUserDetailsWithNewData(String number, String jid) {
        UserDetails userDetails = userDataManager.loadUserDetailsForPhone(number);
        if (userDetails == null) {
            userDetails = new UserDetails();
            userDetails.setPhoneNumber(number);
        }
        userDetails.setJid(jid);
        userDataManager.insertOrUpdateUserDetails(userDetails);
    }

    /**
     * Mutable carrier for one push. phone and jid are fixed, while loadUserDetails fills in user.
     */
    static class NewContactData {

        public final String phone;
        public final String jid;
        public User user;

        NewContactData(String phone, String jid) {
            this.phone = phone;
            this.jid = jid;
        }

        @Override
        public String toString() {
            return "Jid: " + jid + ", phone: " + phone + ", user: " + user;
        }
    }
}
