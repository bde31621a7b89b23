/*
 * Processes push intents passed on by GcmBroadcastReceiver. It first checks for doze mode: there
 * it may show a notification and reschedule the intent, then stops. Otherwise it sorts the intent
 * by its GCM message type. Mail pushes with a folder and an account either refresh that folder,
 * refresh all folders, or refresh every account when the account is unknown, and then update
 * widgets. Other pushes go to the application's modules, and if none consumes them every account
 * is refreshed. When the intent carries extras, the wakeful intent is then completed.
 */
package com.meltarix.portal.k9ui.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.mail.MessagingException;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.meltarix.portal.helper.AlarmManagerCompat;
import com.meltarix.portal.helper.MailboxRefreshHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.notifications.NotificationHelper;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

import timber.log.Timber;

public class GenericGCMIntentService extends IntentService {

    /**
     * Payload keys: type selects mail handling when it equals MAIL, folderId carries the numeric
     * folder uid and clientId the account UUID.
     */
    protected static final String EXTRA_MESSAGE = "message";
    protected static final String EXTRA_TYPE = "type";
    protected static final String EXTRA_SENDER_ID = "from";
    protected static final String EXTRA_FOLDER_URI = "folderId";
    protected static final String EXTRA_CLIENTID = "clientId";
    protected static final String TYPE_MAIL = "MAIL";
    protected static final String TYPE_MESSENGER = "MESSENGER";

    @Inject
    MailApplication application;

    @Inject
    MailProviderClient mailProviderClient;

    public GenericGCMIntentService() {
        super("GcmIntentService");
        // Injection runs in the constructor, so application is already set when onCreate calls
        // initAfterOnCreate. The name passed to super only labels the worker thread.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application.initAfterOnCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Timber.i("GCM Push Intent Received");
            Bundle extras = intent.getExtras();

            // During doze the intent has already been rescheduled or released inside
            // handleDozeMode.
            if (handleDozeMode(intent)) {
                return;
            }

            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
            String messageType = getGCMMessageType(intent, gcm);

            if (extras != null && !extras.isEmpty()) { // has effect of unparcelling Bundle
                // Send errors are only logged. Other non-message types skip straight to the wake
                // lock release.
                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                    Timber.e("GCMIntentErrorMessage");
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                    if (isPushForMail(intent)) {
                        // A mail push missing either folderId or clientId triggers no refresh and
                        // no widget update.
                        if (intent.hasExtra(EXTRA_FOLDER_URI) && intent.hasExtra(EXTRA_CLIENTID)) {
                            String folderUri = extras.getString(EXTRA_FOLDER_URI);
                            String accountUuid = extras.getString(EXTRA_CLIENTID);
                            Timber.d("Received message from GCM for Account ("
                                    + accountUuid + ") ");
                            Account account = getAccountFromParsedUUID(getApplicationContext(), accountUuid);
                            Context context = getApplicationContext();
                            if (account != null) {
                                long accountId = account.getId();
                                // For a known account, only one using both the REST store and REST
                                // push gets a refresh. Other accounts are skipped, but widgets
                                // still update.
                                if (account.isUsingRestStore() && account.isUsingRestPush()) {
                                    try {
                                        // For example, folderId "42" becomes uid 42. That uid is
                                        // looked up for this account and refreshed by its local
                                        // id, or all folders are refreshed if it is not found.
                                        handlePushFolderUpdate(context, folderUri, accountId);
                                    } catch (MessagingException e) {
                                        Timber.e(e, "Some problem on getting push folder information\u2026 refreshing all folders\u2026");
                                        // -300 refreshes all folders
                                        refreshFolderInMailBox(context, accountId, -300L);
                                    }
                                }
                            } else {
                                Timber.e("GCM message could not be matched to an account. "
                                        + "Just refreshing all accounts as fallback.");
                                checkMailsForEnabledAccounts(getApplicationContext());
                            }
                            ServiceCommandFactory.updateWidgets();
                        }
                    } else {
                        // Only when no module consumes the message does the full refresh run.
                        boolean isPushMessageConsumed = application.getModulesManager().passPushMessageToAllModules(intent);
                        if (!isPushMessageConsumed) {
                            Timber.e("GCM message type could not be found. "
                                    + "Just refreshing all accounts as fallback.");
                            checkMailsForEnabledAccounts(getApplicationContext());
                        }
                    }
                }

                // Releases the wake lock taken by startWakefulService in GcmBroadcastReceiver.
                GcmBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }

    private boolean handleDozeMode(Intent intent) {
        // Returns true only on Android M or later while the device is idle. In that case the wake
        // lock has already been released here, and the caller stops.
        boolean postHandled = false;
        //Check if we should skip the handling of this intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager.isDeviceIdleMode()) {
                postHandled = true;
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
                String messageType = getGCMMessageType(intent, gcm);
                if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    //Inform the user even if strict doze mode is enabled
                    if (isPushForMail(intent) && intent.hasExtra(EXTRA_CLIENTID)) {
                        String accountUUid = intent.getExtras().getString(EXTRA_CLIENTID);
                        Account account = getAccountFromParsedUUID(this.getApplicationContext(), accountUUid);
                        if (account != null && account.isNotifyNewMail()) {
                            NotificationHelper notificationHelper = new NotificationHelper();
                            notificationHelper.showDozeNotification(this, account);
                        }
                    }

                    //Wake up the GcmBroadcastReceiver to make sure the Intent
                    //will be handled at some point in the future again
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
                    ComponentName comp = new ComponentName(getPackageName(),
                            GcmBroadcastReceiver.class.getName());
                    intent.setComponent(comp);
                    AlarmManagerCompat alarmManager = new AlarmManagerCompat(this);
                    // An exact wake-up alarm at the current time re-delivers the same intent to
                    // the receiver. A time-based request code keeps each pending broadcast apart.
                    long now = System.currentTimeMillis();
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, now, PendingIntent.getBroadcast(this, (int) now, intent, 0));

                } else {
                    // Non-message intents that arrive in doze are released and not retried.
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
                }
            }
        }

        return postHandled;
    }

    private boolean isPushForMail(Intent intent) {
        // True only when the type extra exists and equals MAIL exactly; "mail" or a missing type
        // gives false.
        return !(!intent.hasExtra(EXTRA_TYPE) || !TYPE_MAIL.equals(intent.getExtras().getString(EXTRA_TYPE)));
    }

    protected String getGCMMessageType(Intent intent, GoogleCloudMessaging gcm) {
        // Returns GCM's classification of the intent, compared by the caller with
        // MESSAGE_TYPE_MESSAGE and MESSAGE_TYPE_SEND_ERROR.
        return gcm.getMessageType(intent);
    }

    protected Account getAccountFromParsedUUID(Context context, String accountUUID) {
        // Gives null when no account has this UUID, which the callers treat as an unmatched push.
        return Preferences.getPreferences(context).getAccount(accountUUID);
    }

    protected void handlePushFolderUpdate(Context context, String folderUri, long accountId)
            throws MessagingException {

        // folderUri must hold a decimal number; any other text throws NumberFormatException out of
        // this method.
        long folderUid = Long.parseLong(folderUri);
        // Maps the server's folder uid to this account's local folder, whose id is what the
        // refresh takes.
        MailFolder folder = mailProviderClient.getMailFolder(accountId, folderUid);
        if (folder != null) {
            long folderId = folder.getId();
            refreshFolderInMailBox(context, accountId, folderId);
        } else {
            Timber.w("Matching folder not found, updating everything");
            refreshFolderInMailBox(context, accountId, -300L);
        }
    }

    protected void refreshFolderInMailBox(Context context, long accountId, long folderId) {
        // Every refresh from this service passes the same three flags; the ids may be the -100 and
        // -300 selectors used elsewhere in this class.
        MailboxRefreshHelper.refreshMailBox(context,
                accountId,
                folderId,
                false,
                false,
                true);
    }

    protected void checkMailsForEnabledAccounts(Context context) {
        // -100 selects all accounts, -300 all folders
        refreshFolderInMailBox(context, -100L, -300L);
    }
}
