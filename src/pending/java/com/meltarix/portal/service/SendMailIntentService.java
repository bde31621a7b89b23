/*
 * Runs a send-pending-messages command in the background while holding a partial wake lock.
 * Callers use one of the static sendPendingMessages methods, which build an explicit intent
 * carrying either an account UID string or an account id long and start the service as foreground.
 * handleIntent then takes the wake lock and passes the intent to UserActionServiceHelper. It
 * releases the lock in a finally block whether the command succeeded or threw.
 */
package com.meltarix.portal.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.meltarix.portal.helper.TracingPowerManager;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.HandledCrashCreator;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class SendMailIntentService extends ForegroundIntentService {

    /**
     * Extra keys. parseCommand checks the UID key first, so an intent that carries both keys is
     * handled by UID.
     */
    static final String ACCOUNT_UID = "ACCOUNT_UID";
    static final String ACCOUNT_ID = "ACCOUNT_ID";

    /**
     * Used only as the value logged when a command fails.
     */
    static final int SEND_PENDING_MESSAGES = 13;
    private final UserActionServiceHelper userActionServiceHelper = new UserActionServiceHelper();
    /**
     * Set by setWakeLock and cleared by releaseWakeLock, so it is non-null only while an intent is
     * being handled.
     */
    private TracingPowerManager.TracingWakeLock wakeLock;

    /**
     * 30 * 1000 = 30000, passed to acquire as the wake lock timeout.
     */
    static final int TIMEOUT = 30 * 1000;

    public SendMailIntentService() {
        super(SendMailIntentService.class.getName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is reached only through started
        // intents.
        return null;
    }

    protected void parseCommand(Intent intent) {
        if (intent.hasExtra(ACCOUNT_UID)) {
            userActionServiceHelper.sendPendingMessages(intent.getStringExtra(ACCOUNT_UID));
        } else if (intent.hasExtra(ACCOUNT_ID)) {
            // hasExtra has already confirmed the key, so the -100 default appears only if the
            // extra is not stored as a long.
            userActionServiceHelper.sendPendingMessages(intent.getLongExtra(ACCOUNT_ID, -100));
        } else {
            Timber.w("SEND_PENDING_MESSAGES Command ignored, wrong parameters");
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent is skipped without touching the wake lock.
        if (intent != null) {
            setWakeLock(getApplicationContext());
            Timber.d("onHandleIntent");
            try {
                parseCommand(intent);
            } catch (Exception e) {
                // Exceptions are logged and reported rather than rethrown, so the finally block
                // still releases the lock and the failure does not escape handleIntent.
                handleServiceException(e);
            } finally {
                releaseWakeLock();
            }

        }
    }


    @Override
    protected String getNotificationTitle() {
        return getString(R.string.send_mail_intent_service_notification_title);
    }

    protected void handleServiceException(Exception e) {
        Timber.wtf(e, "UASP failed command : %s", SEND_PENDING_MESSAGES);
        HandledCrashCreator.submitHandledCrash(e, "SendMailIntentService has failed.");
    }


    @SuppressLint("InvalidWakeLockTag")
    private void setWakeLock(Context context) {
        TracingPowerManager powerManager = TracingPowerManager.getPowerManager(context);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SendMailIntentService Wakelock");
        // Without reference counting, the single release in releaseWakeLock frees the lock however
        // many times acquire was called.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(TIMEOUT);
        Timber.v("SendMailIntentService Created wakeLock");
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
            Timber.v("SendMailIntentService wakeLock released");
        } else {
            Timber.w("SendMailIntentService WakeLock doesn't exist");
        }

    }

    public static void sendPendingMessages(String accountUid) {
        Intent sendPendingIntent = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(), SendMailIntentService.class);
        sendPendingIntent.putExtra(ACCOUNT_UID, accountUid);
        ServiceStarter.startServiceAsForeground(ComponentProvider.getApplicationComponent().getApplicationContext(), sendPendingIntent);
    }

    public static void sendPendingMessages(long accountId) {
        Intent sendPendingIntent = new Intent(ComponentProvider.getApplicationComponent().getApplicationContext(), SendMailIntentService.class);
        sendPendingIntent.putExtra(ACCOUNT_ID, accountId);
        ServiceStarter.startServiceAsForeground(ComponentProvider.getApplicationComponent().getApplicationContext(),sendPendingIntent);
    }
}
