/*
 * Migrates old IMAP accounts to REST accounts inside an Android service, doing the work on a
 * single AsyncTask. Starting the service runs migrationTask, which builds a RestMigrationHelper.
 * It then takes each account through a password check, REST account creation, settings copy,
 * marking as fully migrated and removal of the IMAP account, and stops at the first step that
 * fails or finds the task cancelled. Each step pings a DeadLockChecker, and on failure clean
 * removes the accounts the helper marks for deletion and records the error state. When the task
 * ends or is cancelled, the checker is stopped and the service stops itself; onDestroy clears the
 * in-migration flag and resets the mail service.
 */
package com.meltarix.portal.k9ui.restmigration;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.NotificationCompat;

import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.melletix.k9.service.MailService;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

import timber.log.Timber;

public class RestMigrationService extends Service {

    /*
     * Watches the migration progress and reacts when it gets stuck.
     */
    private DeadLockChecker mAntiDeadlockThread;

    /**
     * Handler of incoming messages from clients.
     */
    private class ActivityCommHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Codes from bound clients: 1 leaves foreground and removes the notification, 2 enters
            // foreground with the cached notification, and 3 or any other code is ignored.
            switch (msg.what) {
                case 1:
                    stopForeground(true);
                    break;
                case 2:
                    startForeground(FOREGROUND_ID, buildNotification());
                    break;
                case 3:
                    break;
            }
        }
    }

    /**
     * Target we publish for clients to send messages to ActivityCommHandler.
     */
    private Messenger mMessenger;

    /**
     * When binding to the service, we return an interface to our messenger for
     * sending messages to the service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // mMessenger is created in onCreate, which the system runs before onBind.
        return mMessenger.getBinder();
    }

    private static final int FOREGROUND_ID = 7000;

    /**
     * Replaced by a new helper when migrationTask starts on its background thread, so a helper
     * passed to setHelper only lasts until then.
     */
    RestMigrationHelper helper;

    /**
     * This is a helper class wrapping a Container object containing an Account object reference
     */
    protected static class AccountContainer {

        /**
         * Written only by the success callback in createRestAccount; a null value here is treated
         * by doAccountMigration as an error that ends the migration.
         */
        private Account account;

        public Account getAccount() {
            return account;
        }
    }

    @Inject
    CommandFactory commandFactory;

    @Inject
    Tracker trackerHelper;

    @Inject
    MailProviderClient mailProviderClient;

    /**
     * Static so stopAsyncTaskInError can roll back the last created account's state; it is set
     * even when account creation produced null, and cleared once the account is fully migrated.
     */
    private static Account lastMigratedAccount;

    protected void setHelper(RestMigrationHelper helper) {

        this.helper = helper;
    }

    /**
     * Thread returned by startCounting; stopAntiDeadlockThread joins it so the service stops only
     * after that thread has ended.
     */
    Thread thread;

    /**
     * Built once by buildNotification and reused for every later startForeground call.
     */
    private Notification notification;

    protected void doMigration() {

        RestMigrationHelper.setIsInMigration(true);

        // The checker is created once per service instance and reused if doMigration runs again.
        if (mAntiDeadlockThread == null) {
            mAntiDeadlockThread = new DeadLockChecker(this);
        }
        startAntiDeadlockThread();

        // Leftovers from an interrupted earlier run are removed first, and the map is rebuilt so
        // the accounts read below reflect those deletions.
        if (helper.isInBrokenState(helper.getAccountMap())) {
            cleanupBrokenState(helper);

            helper.updateAccountMap();
        }
        updateAntiDeadlockThread();

        final Map<String, List<Account>> accountsMap = helper.getAccountMap();

        final Account defaultAccount = helper.getDefaultAccount(this);

        final List<Account> accountsToMigrate = helper.getAccountsToMigrate(defaultAccount, accountsMap, this);

        // setApplicationFullyMigrated runs only if every account returned true, which includes
        // accounts skipped for a bad password.
        for (final Account currentAccount : accountsToMigrate) {


            if (!doAccountMigration(currentAccount)) {
                return;
            }

        }

        helper.setApplicationFullyMigrated();

    }

    /**
     * This is the method we use when migrating a single account.
     * @param account an old type IMAP account
     * @return whether the migration should continue with the next account
     */
    protected boolean doAccountMigration(Account account) {

        // With no active network the method falls through to return false, which ends the whole
        // migration instead of skipping this account.
        if (checkForNetwork()) {
            // A failed password check records the error but returns true, so the loop goes on to
            // the next account and this one is not migrated.
            if (!helper.checkAccountPassword(account, this)) {
                helper.setErrorOrBadConnection(this);

                updateAntiDeadlockThread();

                return true;
            }

            AccountContainer accountObj = createRestAccount(account);

            updateAntiDeadlockThread();
            // Stored before the null check so stopAsyncTaskInError sees the newest attempt; when
            // it is null, that method has nothing to roll back.
            lastMigratedAccount = accountObj.getAccount();

            if(accountObj.getAccount() == null) {
                helper.setErrorOrBadConnection(this);
                return false;
            }


            // The new account is first flagged as not fully migrated; setAccountIsFullyMigrated
            // flips it to true only after the settings were copied.
            helper.setAccountIsFullyMigrated(accountObj.getAccount(), false, this);
            if (!isCancelled()) {
                return copySettings(account, accountObj.getAccount());
            } else {
                clean(helper);
                return false;
            }


        }
        return false;
    }

    /**
     * This is just a proxy for the method with the same signature contained in the task which is responsible for the
     * migration process.
     */
    protected boolean isCancelled() {
        // Reflects migrationTask.cancel, which stopAsyncTaskInError calls; each step checks it
        // only after its helper call has returned.
        return migrationTask.isCancelled();
    }

    protected boolean checkForNetwork() {
        return NetworkUtils.hasActiveNetworkConnection(this);
    }

    protected boolean copySettings(Account oldAccount, Account restAccount) {
        final Flag flag = new Flag();
        flag.result = helper.copySettings(oldAccount, restAccount, this);
        updateAntiDeadlockThread();
        // A failed copy and a cancellation both clean up and end the migration; only success moves
        // on to marking the account fully migrated.
        if (flag.result && !isCancelled()) {
            return setAccountIsFullyMigrated(oldAccount, restAccount);

        } else {
            clean(helper);
            return false;
        }
    }

    protected boolean setAccountIsFullyMigrated(Account oldAccount, Account newAccount) {
        final Flag flag = new Flag();
        flag.result = helper.setAccountIsFullyMigrated(newAccount, true, this);
        updateAntiDeadlockThread();
        if (flag.result && !isCancelled()) {
            // A fully migrated account no longer needs rolling back, so it is dropped here;
            // tracking is skipped if no Tracker was injected.
            lastMigratedAccount = null;
            if (trackerHelper != null) {
                trackerHelper.callTracker(TrackerSection.REST_MIGRATION_SUCCESS);
            }
            return removeImapAccount(oldAccount, newAccount);

        } else {
            clean(helper);
            return false;
        }

    }

    protected boolean removeImapAccount(Account oldAccount, Account newAccount) {
        // No result is checked; after the removal call the method returns true and the loop
        // continues with the next account.
        helper.removeIMAPAccount(oldAccount, newAccount, this);
        updateAntiDeadlockThread();
        return true;
    }


    protected AccountContainer createRestAccount(final Account account) {
        /*
         * Failures of helper.createRestAccount(account) (exceptions, failed observables etc.) are only logged;
         * the returned container then holds no account and the migration stops.
         */

        final AccountContainer accountContainer = new AccountContainer();
        try {

            // The container is returned as soon as this call returns, so it holds an account only
            // if the success callback has run by then.
            helper.createRestAccount(account, new Action1() {
                @Override
                public void call(Object object) {
                    final Account result = (Account) object;
                    Timber.d("AutomaticAccountSetupCommand finished " + result.toString());
                    commandFactory.cleanAutomaticAccountSetupCommand();

                    accountContainer.account = result;
                    
                }
            }, new Action1<CommandException>() {
                @Override
                public void call(CommandException mybException) {
                    // The command is cleaned on both outcomes, and this path leaves the
                    // container's account null.
                    commandFactory.cleanAutomaticAccountSetupCommand();
                    Timber.e(mybException, "Account creating exception");
                }
            });

        } catch(Exception e)  {
            Timber.e(e, "Account creating exception");
        }
        return accountContainer;
     }

    /**
     * The map is refreshed first so findAccountsToDelete sees the accounts this run just created,
     * and then the error state is recorded.
     */
    protected void clean(RestMigrationHelper helper) {
        helper.updateAccountMap();

        cleanupBrokenState(helper);

        helper.setErrorOrBadConnection(this);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        handleStart();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStart();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // handleStart again.
        return START_STICKY;
    }

    private final AsyncTask<Void, Void, Void> migrationTask = new AsyncTask<Void, Void, Void>() {

        @Override
        protected Void doInBackground(Void... params) {

            // Created here so that helper construction and every migration call run off the main
            // thread.
            helper = new RestMigrationHelper(RestMigrationService.this);


            helper.updateAccountMap();

            doMigration();

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Both completion and cancellation lead to the same shutdown, so the service stops
            // however the task ended.
            migrationDone();
        }

        @Override
        protected void onCancelled(Void result) {
            migrationDone();
        }
    };

    /**
     * Handles the start of the service to trigger its tasks.
     */
    public void handleStart() {
        // A running task is left alone, so repeated start commands do nothing during a migration.
        // An AsyncTask executes at most once, and a later execute throws, which is only logged.
        if (migrationTask != null && migrationTask.getStatus() != AsyncTask.Status.RUNNING) {
            try {
                migrationTask.execute();
            } catch (Exception e) {
                Timber.e(e, "MigrationTask.execute() Exception");
            }
        }
    }

    private Notification buildNotification() {
        if (notification == null) {
            // ---use
            // getLaunchIntentForPackage
            // to
            // get
            // a
            // "home"
            // Intent for
            // our
            // package---
            final PackageManager pm = getPackageManager();
            final Intent playIntent = pm
                    .getLaunchIntentForPackage(getPackageName());
            // Tapping the notification opens the app's launch activity.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, playIntent, 0);

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
            builder.setContentIntent(pendingIntent);
            builder.setContentTitle(getString(R.string.rest_migration_ongoing_notification_title));
            builder.setContentText(getString(R.string.rest_migration_ongoing_notification_text));
            // Ongoing and not auto-cancelled, so the notification stays while the migration runs.
            builder.setOngoing(true);
            builder.setAutoCancel(false);

            notification = builder.build();
        }

        return notification;

    }

    private void migrationDone() {
        // The checker is stopped and its thread joined before the service stops, so it does not
        // outlive the migration.
        stopAntiDeadlockThread();
        stopService();
    }


    public void stopService() {
        // Passing true also removes the foreground notification.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The fields marked @Inject must be set before any start or binding, because migration
        // steps use commandFactory and trackerHelper.
        ComponentProvider.getApplicationComponent().inject(this);
        mMessenger = new Messenger(new ActivityCommHandler());
    }

    public void cleanupBrokenState(final RestMigrationHelper helper) {
        final Map<String, List<Account>> accountsMap = helper.getAccountMap();
        final List<Account> accountsToDelete = helper.findAccountsToDelete(accountsMap);

        // Each account found is removed, then one REST_MIGRATION_ERROR event is tracked per
        // removed account; an empty list does nothing.
        for (final Account account : accountsToDelete) {
            AccountHelper.removeAccount(this, account);
        }

        for (int i = 0; i < accountsToDelete.size(); i++) {
            trackerHelper.callTracker(TrackerSection.REST_MIGRATION_ERROR);
        }
    }

    private void startAntiDeadlockThread() {
        thread = mAntiDeadlockThread.startCounting();
    }

    protected void updateAntiDeadlockThread() {
        // Called after each migration step to tell the checker that progress was made.
        mAntiDeadlockThread.notifyChanges();
    }

    private void stopAntiDeadlockThread() {
        mAntiDeadlockThread.stopCounting();
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException mybException) {
                Timber.e(mybException, "Exceotion while stopping the Dead lock thread");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the flag set at the start of doMigration.
        RestMigrationHelper.setIsInMigration(false);

        new MailService();
        // Asks MailService to reset once this service is being destroyed.
        MailService.actionReset(this, null);

    }

    public void stopAsyncTaskInError() {
        // Acts when the task is not cancelled yet or has not started. The last created account is
        // flagged back to not fully migrated before cancel(true) interrupts the background thread,
        // and onCancelled then stops the service.
        if (migrationTask != null
                && (!isCancelled() || migrationTask.getStatus() == AsyncTask.Status.PENDING)) {

            if (lastMigratedAccount != null) {
                helper.setAccountIsFullyMigrated(lastMigratedAccount, false, this);
            }

            migrationTask.cancel(true);

        }
    }

}
