/*
 * Handles two notification actions in an IntentService: deleting one mail from its notification,
 * and dismissing an account's notifications. onCreate injects the tracker and mail provider
 * client, then builds a main-thread Handler and the Preferences before any intent arrives.
 * onHandleIntent runs on the service's worker thread, compares the intent action with the
 * package-qualified strings from the two static getters, and routes to handleDeleteAction or
 * handleDismissAction. Code that builds the PendingIntents must use those getters and the public
 * extra keys, or the actions will not match.
 */
package com.meltarix.portal.k9ui.activity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.notifications.NotificationHelper;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

/**
 * The {@link NotificationIntentHandlingService} handles the delete and dismiss actions of mail notifications.
 */
@SuppressWarnings({"PMD.UseUtilityClass"})
public class NotificationIntentHandlingService extends IntentService {

    // These action suffixes are private, so the full action string is only available through the
    // static getters, which prefix the package name.
    private static final String PENDING_INTENT_ACTION_DELETE_MAIL = "PENDING_INTENT_ACTION_DELETE_MAIL";
    private static final String PENDING_INTENT_ACTION_DISMISS_NOTIFICATION = "PENDING_INTENT_ACTION_DISMISS_NOTIFICATION";
    // Extra keys read by the handlers: the message id as a long, the account UUID as a String, and
    // the request code as an int used to cancel the notification.
    public static final String PENDING_INTENT_EXTRA_MESSAGE_ID = "PENDING_INTENT_EXTRA_MESSAGE_ID";
    public static final String PENDING_INTENT_EXTRA_ACCOUNT_UID = "PENDING_INTENT_EXTRA_ACCOUNT_UID";
    public static final String PENDING_INTENT_EXTRA_REQUEST_CODE = "PENDING_INTENT_REQUEST_CODE";
    @Inject
    Tracker trackerHelper;
    @Inject
    MailProviderClient mailProviderClient;

    private Preferences prefs;
    private Handler toastHandler;

    public NotificationIntentHandlingService() {
        super("NotificationIntentHandlingService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before onHandleIntent, because both handlers use the
        // injected fields.
        ComponentProvider.getApplicationComponent().inject(this);

        // Created in onCreate, which runs on the main thread, so the Handler is bound to the main
        // looper and lets the worker thread post Toasts there.
        toastHandler = new Handler();
        prefs = Preferences.getPreferences(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }

        // Intents with any other action are silently ignored.
        if (getPendingIntentActionMailDelete(this).equals(intent.getAction())) {
            handleDeleteAction(intent);
        } else if (getPendingIntentActionDismissNotification(this).equals(intent.getAction())) {
            handleDismissAction(intent);
        }
    }

    // Does nothing when the UUID extra is missing or no account matches it. Otherwise it converts
    // the UUID into the numeric id the provider client needs, stores the account's newest mail
    // timestamp as the time the user last entered it, saves the account and tracks the dismissal.
    private void handleDismissAction(final Intent intent) {
        String accountUuid = intent.getStringExtra(PENDING_INTENT_EXTRA_ACCOUNT_UID);
        if (accountUuid != null) {
            Account account = prefs.getAccount(accountUuid);
            if (account != null) {
                long accountId = ConversionHelper.getInstance().getAccountId(accountUuid);
                account.setLastTimeUserEnteredAccount(
                        mailProviderClient.getMostRecentMailTimeStampForAccount(accountId));
                account.save(prefs);
                trackerHelper.callEnhancedTracker(null, TrackerSection.NOTIFICATION_DISMISSED);
            }
        }
    }

    private void handleDeleteAction(final Intent intent) {
        // A missing message id yields -1 and a missing request code yields 0; deletion only
        // happens for a positive id together with a known account.
        long messageId = intent.getLongExtra(PENDING_INTENT_EXTRA_MESSAGE_ID, -1);
        String accountUuid = intent.getStringExtra(PENDING_INTENT_EXTRA_ACCOUNT_UID);
        int requestCode = intent.getIntExtra(PENDING_INTENT_EXTRA_REQUEST_CODE, 0);
        Account account = prefs.getAccount(accountUuid);
        if (messageId > 0 && account != null) {
            account.save(prefs);
            MailApplication mailApplication = ComponentProvider.getApplicationComponent().getMailApplication();
            // The group summary for the account is refreshed before the single notification is
            // cancelled.
            new NotificationHelper().updateGroupSummaryNotification(getApplicationContext(),
                    account,
                    NotificationManagerCompat.from(mailApplication),
                    null);
            NotificationHelper.cancelNotification(mailApplication,account,requestCode);
            // onHandleIntent runs off the main thread, so the Toast is posted to the main-thread
            // Handler instead of being shown directly.
            toastHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NotificationIntentHandlingService.this, R.string.message_deleted_toast,
                            Toast.LENGTH_LONG).show();
                }
            });
            ServiceCommandFactory.deleteMessageById(messageId);

        }

        // Runs whether or not a mail was deleted, so every delete click is tracked and resets the
        // launcher badge count.
        trackerHelper.callEnhancedTracker(null, TrackerSection.NOTIFICATION_CLICKED_DELETE);
        LauncherBadge launcherBadge = new LauncherBadge();
        launcherBadge.resetShortcutBadgeCount();
    }

    @NonNull
    public static String getPendingIntentActionMailDelete(final Context context) {
        return context.getPackageName() + "." + PENDING_INTENT_ACTION_DELETE_MAIL;
    }

    @NonNull
    public static String getPendingIntentActionDismissNotification(final Context context) {
        return context.getPackageName() + "." + PENDING_INTENT_ACTION_DISMISS_NOTIFICATION;
    }
}
