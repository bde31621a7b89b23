/*
 * Messenger implementation of the host's push contract. It hands FCM tokens to a scheduled
 * PushTokenHandlerJob and incoming push payloads to PushJob, gated on state in
 * PushRegistrationInfoHolder and MessengerSettings. ensurePushTokenSent retries registration with
 * the stored registration id when the holder reports that the key has not reached the server. An
 * empty token clears the stored registration data instead.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.service.PushJob;
import com.meltarix.portal.mobilemessenger.library.service.PushTokenHandlerJob;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessengerPush implements PushHandler {
    private static final String MESSENGER_GCM_TYPE = "MESSENGER";

    private final Context context;
    private final MessengerSettings messengerSettings;
    private final PushRegistrationInfoHolder pushRegistrationInfoHolder;

    @Inject
    public MessengerPush(Context context,
                         MessengerSettings messengerSettings,
                         PushRegistrationInfoHolder pushRegistrationInfoHolder) {
        this.context = context;
        this.messengerSettings = messengerSettings;
        this.pushRegistrationInfoHolder = pushRegistrationInfoHolder;
    }

    @Override
    public void registerPush(String token) {
        if (!StringUtils.isEmpty(token)) {
           schedulePushTokenHandlerJob(token);
        } else {
            // With no token to register, the stored registration data is wiped.
            pushRegistrationInfoHolder.clearData();
        }
    }

    void schedulePushTokenHandlerJob(String token) {
        PushTokenHandlerJob.scheduleRun(token);
    }

    @Override
    public void ensurePushTokenSent() {
        // Retries only when the key is not marked as sent and the stored id is non-empty; the id
        // is then passed through registerPush like a fresh token.
        if(!pushRegistrationInfoHolder.getKeySentToServer()
                && !pushRegistrationInfoHolder.getRegistrationId().isEmpty() ) {
            registerPush(pushRegistrationInfoHolder.getRegistrationId());
        }
    }

    @Override
    public void handlePushMessage(Intent intent) {
        final Bundle extras = intent.getExtras();
        handlePush(extras);
    }

    @Override
    public boolean isFCMRequired() {

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String keyOfPrefDisableReceivingMassageNotification = context.getString(R.string.preference_disable_receiving_notification);

        // Returns the boolean stored under that key; when nothing is stored, FCM is required
        // exactly when the messenger is configured.
        return prefs.getBoolean(keyOfPrefDisableReceivingMassageNotification, messengerSettings.isConfigured());
    }

    @Override
    public void handlePush(Bundle payload) {
        // Pushes are dropped when the payload is null or the messenger is not configured.
        if(payload != null && messengerSettings.isConfigured()) {
            startPushHandlingService(payload);
        }
    }

    void startPushHandlingService(Bundle payload) {
        PushJob.handlePush(payload);
    }

    @Override
    public String getSupportedFCMType() {
        return MESSENGER_GCM_TYPE;
    }
}
