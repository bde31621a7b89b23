/*
 * Delivers a push registration token to the messaging backend and records the outcome in
 * PushRegistrationInfoHolder and PushRegistrar. sendPushTokenToBackend rejects an empty token. It
 * skips the send when the same token was already sent and the registrar asks for no
 * re-registration. Otherwise it caches the token with the app version and marks it unsent. If the
 * messenger is configured, it then sends the token synchronously through the bound server service.
 * The outcome maps to SUCCESS, RESCHEDULE or FAILURE, and the call can block its thread for up to
 * SEND_TIMEOUT seconds.
 */
package com.meltarix.portal.mobilemessenger.library.push;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MessengerPushTokenSender implements PushTokenSender {

    private static final String LOG_TAG = "MessengerPushTokenSender";

    /**
     * Seconds allowed for the backend send; when it runs out, the send fails and the result is
     * RESCHEDULE.
     */
    private static final int SEND_TIMEOUT = 30;

    private final AndroidClock clock;

    private final Context context;

    private final MessengerSettings messengerSettings;

    private final MessengerConfig messengerConfig;

    final PushRegistrationInfoHolder pushRegistrationInfoHolder;

    private final PushRegistrar pushRegistrar;

    private final RxServerCommunicationServiceBinder serviceBinder;

    @SuppressWarnings("WeakerAccess")
    @Inject
    MessengerPushTokenSender(Context context, MessengerSettings messengerSettings,
                             MessengerConfig messengerConfig,
                             PushRegistrationInfoHolder pushRegistrationInfoHolder,
                             RxServerCommunicationServiceBinder serviceBinder,
                             PushRegistrar pushRegistrar, AndroidClock clock) {
        // Keeps the application context, so this sender does not pin whatever context the caller
        // passed in.
        this.context = context.getApplicationContext();
        this.messengerSettings = messengerSettings;
        this.messengerConfig = messengerConfig;
        this.pushRegistrationInfoHolder = pushRegistrationInfoHolder;
        this.serviceBinder = serviceBinder;
        this.pushRegistrar = pushRegistrar;
        this.clock = clock;
    }

    @Override
    public PushTokenResult sendPushTokenToBackend(String token) {
        if (token == null || token.isEmpty()) {
            LogUtils.w(LOG_TAG, "There's no push token inside the Intent!" +
                    "Make sure you use withPushToken() method to produce the Intent!");
            return PushTokenResult.FAILURE;
        }

        final String storedToken = pushRegistrationInfoHolder.getRegistrationId();
        // All three conditions must hold to skip the send. For example, a stored token equal to
        // this one and flagged as sent is still resent when shouldRegisterPush() returns true.
        if (!pushRegistrar.shouldRegisterPush() && token.equals(storedToken) &&
                pushRegistrationInfoHolder.getKeySentToServer()) {
            LogUtils.i(LOG_TAG, "Token was already sent.");
            return PushTokenResult.SUCCESS;
        }

        LogUtils.d(LOG_TAG, "Caching token, app version was: " +
                messengerConfig.getAppVersion());

        pushRegistrationInfoHolder.setRegistrationId(token, messengerConfig.getAppVersion());
        // The token is marked unsent before the attempt, so a failed or skipped send leaves the
        // flag false and the next call retries instead of taking the early return.
        pushRegistrationInfoHolder.setKeySentToServer(false);

        if (messengerSettings.isConfigured()) {
            if (sendTokenToBackend(token)) {
                pushRegistrationInfoHolder.setKeySentToServer(true);
                pushRegistrar.saveRegistrationTime(clock.currentTimeMillis());
                return PushTokenResult.SUCCESS;
            }
            // The messenger is configured but the send failed or timed out, so the caller is told
            // to try again later.
            return PushTokenResult.RESCHEDULE;
        }

        LogUtils.i(LOG_TAG, "Failed to send push token, messenger has not yet configured");
        return PushTokenResult.FAILURE;
    }

    private boolean sendTokenToBackend(String token) {
        LogUtils.i(LOG_TAG, "Sending push token to backend");
        try {
            // toBlocking().subscribe() waits for completion and rethrows any error, including the
            // timeout, into the catch below.
            serviceBinder.connect(context)
                    .sendPushToken(token, null)
                    .timeout(SEND_TIMEOUT, TimeUnit.SECONDS)
                    .toObservable()
                    .toBlocking()
                    .subscribe();
            LogUtils.i(LOG_TAG, "Successfully sent token to backend");
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, "Failed to send push token", e);
            return false;
        } finally {
            // Runs after both success and failure, so the binding opened by connect() is always
            // closed.
            serviceBinder.close();
        }
        return true;
    }
}
