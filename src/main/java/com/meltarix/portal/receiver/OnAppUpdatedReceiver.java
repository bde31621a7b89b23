/*
 * Runs a series of upgrade steps when the app's own package has been replaced, working over the
 * accounts returned by the injected Preferences. Fields are injected lazily on the first
 * broadcast. onReceive then starts push setup on a background thread and runs the other steps one
 * after another on the calling thread. The one-time steps each keep a marker key in their own
 * SharedPreferences file, check it first and write it after the work, so later updates skip them.
 * Other steps, such as clamping future notified dates and forcing a config update, run on every
 * update.
 */
package com.meltarix.portal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.account.data.Account2;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.worker.SmartInboxPermissionsReloadWorker;

import java.io.File;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class OnAppUpdatedReceiver extends BroadcastReceiver {
    private static final String PREF_PGP_KEY_SYNC_ETAGS = "com.meltarix.android.pgp.trinity.etag";
    private static final String PREF_PGP_DB_CORRUPTED = "com.meltarix.android.pgp.db.corrupted";
    private static final String PREF_REMOVE_PGP_DATA = "com.meltarix.android.remove_pgp_data";
    /**
     * Marker key shared by the mail-bodies and PGP steps; each stores an int under it in its own
     * file, and a step runs while the stored value (0 if absent) is below its target constant.
     */
    private static final String KEY = "patch_applied";
    private static final String PGP_DATABASE_NAME = "PgpDB.db";
    private static final String PREF_RESET_BOARDING_WIZARD = "com.meltarix.android.reset_on_boarding_wizard";
    private static final String RESET_DONE_6_14 = "reset_done_6.14";

    private static final int REMOVE_PGP_DATA = 1;

    private static final String PREF_RESET_MAIL_BODIES = "com.meltarix.android.reset_mail_bodies";
    private static final int RESET_MAIL_BODIES = 1;

    private static final String PREF_FIX_FALLBACK_POLL_TIME_FOR_PUSH = "com.meltarix.android.fix_fallback_poll_time";
    private static final String FIXED_POLL_FALLBACK_TIMES = "fix_poll_fallback_time";

    private static final String PREF_RESET_FOLDERS_ETAG = "com.meltarix.android.reset_folders_etag";
    private static final String RESET_DONE_6_7 = "reset_done_6.7";
    private static final String RESET_DONE_6_16 = "reset_done_6.16";

    @Inject
    Preferences preferences;

    @Inject
    Context context;

    @Inject
    PushManager pushManager;

    @Inject
    OnboardingWizardConfigSharedPrefWrapper onboardingWizardConfig;

    @Inject
    PlayStoreAvailabilityHelper playStoreAvailabilityHelper;

    @Inject
    ConfigUpdater configUpdater;

    @Inject
    SecurityPushSubscriber securityPushSubscriber;

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    AccountCapabilities accountCapabilities;

    @Inject
    OutboxSyncWorker.Enqueuer outboxSyncWorkerEnqueuer;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // mailProviderClient serves as the sign that injection already ran on this instance; when
        // it is null, the application component fills the @Inject fields before any of them is
        // read.
        if (mailProviderClient == null) {
            ComponentProvider.getApplicationComponent().inject(this);
        }

        // Only ACTION_MY_PACKAGE_REPLACED triggers work; any other action does nothing beyond the
        // injection above.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            Timber.d("App updated, restarting push and migrate to ui db, if necessary");
            // restartPusher runs on its own thread, so it can overlap with every step below, which
            // read accounts from the same Preferences.
            new Thread(this::restartPusher).start();
            removeObsoletePgpData();
            cleanMailBodies();
            updateConfig();
            cleanUpGCMPushArtifacts();
            fixLastNotifiedDate();
            playStoreAvailabilityHelper.showPlayStoreRequiredNotification();
            resetFoldersEtag();
            resetSmartInboxOnboardinWizard();
            updateSmartInboxPermissions();
            setDefaultPollInterval();
        }
    }

    private void updateSmartInboxPermissions() {
        Account[] accounts = preferences.getAccounts();
        for (Account account : accounts) {
            new SmartInboxPermissionsReloadWorker.Enqueuer(context.getApplicationContext())
                    .enqueue(account.getId());
        }
    }

    /**
     * Once, sets the poll interval of all accounts to 3 hours if Google Play services are available.
     */
    public void setDefaultPollInterval() {
        Timber.v("setDefaultPollInterval()");

        final SharedPreferences preferences = context.getSharedPreferences(PREF_FIX_FALLBACK_POLL_TIME_FOR_PUSH, Context.MODE_PRIVATE);
        // Absence of the key is the only check, so once it is written, later updates skip this
        // block even if Play services availability has changed.
        if (!preferences.contains(FIXED_POLL_FALLBACK_TIMES)) {

            final Account[] accounts = this.preferences.getAccounts();
            for (Account account : accounts) {
                // Availability is checked per account inside the loop. When it is unavailable no
                // account changes, yet the marker below is still written and the step is not
                // retried. Example: with Play services present, two accounts both get 180 minutes.
                if (playStoreAvailabilityHelper.isGooglePlayServiceAvailable()) {
                    Timber.v("Set poll interval to 3 hours for account %s", account);
                    account.setAutomaticCheckIntervalMinutes(180);
                    account.save(this.preferences, false);
                }
            }

            preferences.edit().putBoolean(FIXED_POLL_FALLBACK_TIMES, true).apply();
        }
    }

    private void resetSmartInboxOnboardinWizard() {
        Timber.v("resetSmartInboxOnboardinWizard()");
        final SharedPreferences preferences = context.getSharedPreferences(PREF_RESET_BOARDING_WIZARD, Context.MODE_PRIVATE);
        // The marker is written only after resetShownCount returns.
        if (!preferences.contains(RESET_DONE_6_14)) {
            Timber.v("resetSmartInboxOnboardinWizard() - onboardingWizardConfig.resetShownCount()");
            onboardingWizardConfig.resetShownCount();
            preferences.edit().putBoolean(RESET_DONE_6_14, true).apply();
        }
    }

    private void resetFoldersEtag() {
        final SharedPreferences preferences = context.getSharedPreferences(PREF_RESET_FOLDERS_ETAG, Context.MODE_PRIVATE);
        if (!preferences.contains(RESET_DONE_6_16)) {
            Account[] accounts = this.preferences.getAccounts();
            for (Account account : accounts) {
                account.setFolderEtag(null);
                account.setFoldersEtag(null);
                account.save(this.preferences, false);
            }

            // Removes the older RESET_DONE_6_7 marker and records RESET_DONE_6_16 in one apply, so
            // the old key does not linger beside the new one.
            preferences.edit().remove(RESET_DONE_6_7).putBoolean(RESET_DONE_6_16, true).apply();
        }
    }

    private void fixLastNotifiedDate() {
        for (Account a : preferences.getAccounts()) {
            // Any account whose last notified internal date is later than the current wall-clock
            // time is set back to 0. This check has no marker and runs on every update, and it
            // saves with true as the second argument, unlike the other saves here.
            if (a.getLastNotifiedInternalDate() > System.currentTimeMillis()) {
                a.setLastNotifiedInternalDate(0L);
                a.save(preferences, true);
            }
        }
    }

    private void cleanUpGCMPushArtifacts() {
        // The path is the app data directory (the parent of getFilesDir) plus
        // shared_prefs/GCMSharedPrefs.xml; the file is deleted from disk, and the result of delete
        // is only logged.
        String prefFilePath = context.getFilesDir().getParent() + "/shared_prefs/GCMSharedPrefs.xml";
        File oldGmcSharedPrefFile = new File(prefFilePath);

        if (oldGmcSharedPrefFile.exists()) {
            Timber.d("Clean up old GCM push prefs; pref file deleted - %s", oldGmcSharedPrefFile.delete());
        }
    }

    public void updateConfig() {
        Timber.d("Force an update of our config.");
        configUpdater.updateConfig(true);
    }

    private void cleanMailBodies() {
        SharedPreferences preferences = context.getSharedPreferences(PREF_RESET_MAIL_BODIES, Context.MODE_PRIVATE);
        int savedPatchVersion = preferences.getInt(KEY, 0);
        File dir = context.getFilesDir();

        if (savedPatchVersion < RESET_MAIL_BODIES) {
            Timber.v("cleanMailBodies");
            try {

                File roomMailBodies = new File(dir, "room_mail_bodies");
                FileUtils.deleteDirectory(roomMailBodies);
                // The marker is written only after deleteDirectory returns; if it throws, the
                // catch below skips this line, and the deletion is tried again on the next update.
                preferences.edit().putInt(KEY, RESET_MAIL_BODIES).apply();
            } catch (Exception e) {
                Timber.v(e, "exception is ignored on purpose");
            }
        }
    }

    /**
     * Re-sets up push and the security push subscription for all accounts using push.
     */
    private void restartPusher() {
        Timber.v("restartPusher");
        Account[] accounts = preferences.getAccounts();
        for (Account account : accounts) {
            // Accounts not using push are skipped. For the rest, push is set up again with true,
            // then the security push subscription is refreshed through an Account2 wrapper of the
            // same account.
            if (account.isUsingPush()) {
                Timber.v("restartPusher for account %s", account.getName());
                pushManager.setupPushing(account, true);
                Account2 account2 = new Account2(account);
                securityPushSubscriber.refreshSubscription(account2);
            }
        }
    }

    private void removeObsoletePgpData() {
        final SharedPreferences preferences = context.getSharedPreferences(PREF_REMOVE_PGP_DATA, Context.MODE_PRIVATE);
        int savedPatchVersion = preferences.getInt(KEY, 0);
        // The version check runs on the receiver's thread, but the deletions and the marker write
        // happen on a new thread, so onReceive returns before they finish.
        if (savedPatchVersion < REMOVE_PGP_DATA) {
            new Thread(() -> {
                context.deleteDatabase(PGP_DATABASE_NAME);

                context.getSharedPreferences(PREF_PGP_KEY_SYNC_ETAGS, Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply();

                context.getSharedPreferences(PREF_PGP_DB_CORRUPTED, Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply();

                // The marker is written last, after the database delete and both clears, so if the
                // thread stops before this line the step runs again on the next update.
                preferences.edit().putInt(KEY, REMOVE_PGP_DATA).apply();

            }).start();
        }
    }
}
