/*
 * Moves the accounts that RestMigrationHelper lists for migration onto REST accounts, one at a
 * time. For each one, doAccountMigration reads the login from the store URI, picks a setup
 * controller by email domain and creates and syncs a REST account. It then marks the account fully
 * migrated in two steps, with cancel checks and heartbeats to the listener along the way. The loop
 * stops at the first failure: full success marks the migration finished, and otherwise a retry is
 * scheduled for the next day. The static lastMigratedAccount and clean() roll back an account left
 * half migrated.
 */
package com.meltarix.portal.commands.migration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.login.AccountSetUpInterface;
import com.meltarix.portal.commands.login.AccountTypeDetector;
import com.meltarix.portal.commands.login.AutomaticAccountSetupException;
import com.meltarix.portal.commands.login.EmailSplitter;
import com.meltarix.portal.commands.login.RestAccountSetUpController;
import com.meltarix.portal.evernotejob.RestMigrationStarterJob;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.restmigration.RestMigrationHelper;
import com.meltarix.portal.restmigration.RestMigrationManager;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Migrate all user with imap accounts to rest.
 */
public class RestMigrationCommand implements Command<Boolean> {

    private static final String UTF_8 = "UTF-8";

    @Inject
    Context context;

    @Inject
    Tracker trackerHelper;

    @Inject
    RestMigrationManager restMigrationManager;

    @Inject
    EmailSplitter emailSplitter;

    @Inject
    AccountTypeDetector accountTypeDetector;

    /**
     * Static, so it outlives a single command; clean() in a later run resets the account it
     * recorded to not fully migrated. It is cleared once that account is fully migrated.
     */
    private static Account lastMigratedAccount = null;

    /**
     * Created per command; updateAccountMap refreshes its account map before the list of accounts
     * to migrate is read.
     */
    private RestMigrationHelper restMigrationHelper;

    private MigrationServiceLifecycleListener migrationServiceLifecycleListener;

    public RestMigrationCommand(MigrationServiceLifecycleListener migrationServiceLifecycleListener) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.migrationServiceLifecycleListener = migrationServiceLifecycleListener;
        restMigrationHelper = new RestMigrationHelper();
    }

    @Override
    public Boolean doCommand() throws CommandException {
        try {
            // Runs first so that an account recorded by an earlier, interrupted run is reset
            // before the account list is built.
            clean();
            restMigrationHelper.updateAccountMap();
            boolean allAccountsMigrated = true;

            for (Account account : restMigrationHelper.getAccountsToMigrate()) {
                Timber.d("start migration for account: %s", account.getEmail());
                boolean accountIsMigrated = doAccountMigration(account);
                // The first failed account stops the loop, so later accounts wait for the
                // rescheduled run; the error is tracked with the original account's brand.
                if (!accountIsMigrated) {
                    allAccountsMigrated = false;
                    callTrackerWithBrand(TrackerSection.REST_MIGRATION_ERROR, account);
                    break;
                }
            }
            // With no accounts to migrate the flag stays true, so the migration is marked
            // finished.
            markJobAsFinished(allAccountsMigrated);
            return allAccountsMigrated;
        } catch (Exception e) {
            throw new CommandException(e);
        }
    }

    @SuppressLint("WrongConstant")
    void callTrackerWithBrand(TrackerSection trackerKey, Account account) {
        // The brand goes out as a single parameter in the form migratedbrand=<brand>.
        trackerHelper.callTracker(trackerKey, "migratedbrand=" + account.getBrand());
    }

    void markJobAsFinished(boolean migrationIsSuccessfull) {
        if (migrationIsSuccessfull) {
            restMigrationManager.setMigrationFinished();
        } else {
            RestMigrationStarterJob.startRestMigrationNextDay();
        }
    }

    /**
     * Returns true only after the second flag update succeeds; no network, a cancel, a failed flag
     * update or an AutomaticAccountSetupException all return false.
     */
    boolean doAccountMigration(Account account) throws IOException {
        if (!NetworkUtils.hasActiveNetworkConnection(context)) {
            Timber.d("migration stopped because we don't have a stable internet connection");
            return false;
        }
        migrationServiceLifecycleListener.commandIsStillRunning();
        try {
            final Account restAccount = createRestAccount(account);
            initializeAndroidAccount(restAccount);
            if (isCommandCanceled()) {
                clean();
            } else {
                // just set last migrated account
                setLastMigratedAccount(restAccount);
                // Because the account was recorded just above, clean rolls back any cancel or
                // failed update from here on by resetting this account to not fully migrated.
                restMigrationHelper.setAccountIsFullyMigrated(restAccount, false);
                if (isCommandCanceled()) {
                    clean();
                } else {
                    boolean setToFullyMigratedSuccesfully = restMigrationHelper.setAccountIsFullyMigrated(restAccount, true);
                    if (setToFullyMigratedSuccesfully) {
                        // The record is cleared before the original account is removed, so a later
                        // clean leaves this finished account alone.
                        setLastMigratedAccount(null);
                        restMigrationHelper.removeAccount(account);
                        callTrackerWithBrand(TrackerSection.REST_MIGRATION_SUCCESS, restAccount);
                        return true;
                    } else {
                        // The true flag could not be set, so clean resets the recorded account to
                        // false.
                        clean();
                    }
                }
            }
        } catch (AutomaticAccountSetupException e) {
            Timber.d(e, "error while creating rest account");
        }
        return false;
    }

    void initializeAndroidAccount(Account restAccount) {
        restAccount.initializeSync(context, false);
    }

    /**
     * Besides reporting the cancel flag, each call that finds the command still active sends a
     * heartbeat to the listener.
     */
    boolean isCommandCanceled() {
        boolean isCanceled = migrationServiceLifecycleListener.isCanceled();
        if (isCanceled) {
            Timber.d("Command was canceled");
        } else {
            migrationServiceLifecycleListener.commandIsStillRunning();
        }
        return isCanceled;
    }

    private void setLastMigratedAccount(Account restAccount) {
        lastMigratedAccount = restAccount;
    }

    /**
     * Uses the second element returned by the email splitter as the domain; only a
     * RestAccountSetUpController is accepted, and any other controller ends in
     * AutomaticAccountSetupException.
     */
    Account createRestAccount(Account account) throws AutomaticAccountSetupException {
        final Pair<String, String> usernameAndPassword = getUsernameAndPassword(account);
        final String[] split = emailSplitter.split(usernameAndPassword.first);
        final String domain = split[1];
        final AccountSetUpInterface accountSetUpController = accountTypeDetector.detect(domain, context);
        if (accountSetUpController instanceof RestAccountSetUpController) {
            return accountSetUpController.setUpAccount(usernameAndPassword.first, usernameAndPassword.second);
        } else {
            throw new AutomaticAccountSetupException(2);
        }
    }

    Pair<String, String> getUsernameAndPassword(final Account account) {
        final Uri parse = Uri.parse(account.getStoreUri());
        String username = null;
        String password = null;
        try {
            if (parse.getUserInfo() != null) {
                final String[] usernameAndPassword = parse.getUserInfo().split(":");
                if (usernameAndPassword.length == 2) {
                    username = URLDecoder.decode(usernameAndPassword[0], UTF_8);
                    password = URLDecoder.decode(usernameAndPassword[1], UTF_8);
                } else {
                    username = URLDecoder.decode(usernameAndPassword[1], UTF_8);
                    password = URLDecoder.decode(usernameAndPassword[2], UTF_8);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch is not expected to run.
            Timber.e(e, "Error while migrating account");
        }
        return new Pair<>(username, password);
    }

    /**
     * Resets the recorded account's flag if one is set, then refreshes the account map before the
     * helper cleans up accounts in a broken state.
     */
    private void clean() throws IOException {
        if (lastMigratedAccount != null) {
            restMigrationHelper.setAccountIsFullyMigrated(lastMigratedAccount, false);
        }
        restMigrationHelper.updateAccountMap();
        restMigrationHelper.cleanAccountsInBrokenState();
    }

    /**
     * Implemented by the caller: commandIsStillRunning is a heartbeat sent during long steps, and
     * isCanceled is polled between them.
     */
    public interface MigrationServiceLifecycleListener {
        void commandIsStillRunning();

        boolean isCanceled();
    }
}
