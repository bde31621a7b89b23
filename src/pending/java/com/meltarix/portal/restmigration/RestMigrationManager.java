/*
 * Gates and schedules the REST migration with two flags kept in a private shared-preferences file.
 * mayStartRestMigration does nothing when migration is disabled or an earlier check cleared the
 * check flag. Otherwise it runs the account check through RxCommandExecutor, stores the result as
 * the new check flag, and starts the migration job immediately when one is needed. A failed check
 * schedules a retry for the next day, and setMigrationFinished clears the flag so later calls skip
 * the check.
 */
package com.meltarix.portal.restmigration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.evernotejob.RestMigrationStarterJob;

import java.io.IOException;

public class RestMigrationManager {
    private final SharedPreferences sharedPreferences;
    private final RxCommandExecutor rxCommandExecutor;

    private static final String SHAREDPREFERENCES_RESTMIGRATION = "restmigration";
    private static final String SHOULD_CHECK_TO_MIGRATE_ACCOUNTS = "should_check_to_migrate_accounts";
    private static final String IS_REST_MIGRATION_DISABLED = "is_rest_migration_disabled";

    public RestMigrationManager(Context context) {
        rxCommandExecutor = new RxCommandExecutor();
        sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_RESTMIGRATION, Context.MODE_PRIVATE);
    }

    public void mayStartRestMigration() {
        if (!isRestMigrationDisabled() && shouldCheckForAccountsToMigration()) {
            rxCommandExecutor.execute(() -> {
                try {
                    RestMigrationHelper migrationHelper = new RestMigrationHelper();
                    migrationHelper.updateAccountMap();
                    return migrationHelper.isMigrationNeeded();
                } catch (IOException e) {
                    throw new CommandException(e);
                }
            }, isMigrationNeeded -> {
                setShouldCheckForAccountsToMigrate(isMigrationNeeded);
                if (isMigrationNeeded) {
                    startRestMigration();
                }
            }, error -> RestMigrationStarterJob.startRestMigrationNextDay());
        }
    }

    private void startRestMigration() {
        RestMigrationStarterJob.startRestMigrationNow();
    }

    public void setMigrationFinished() {
        setShouldCheckForAccountsToMigrate(false);
    }

    private boolean shouldCheckForAccountsToMigration() {
        // Defaults to true, so the first call on a fresh install always runs the check unless
        // migration is disabled.
        return sharedPreferences.getBoolean(SHOULD_CHECK_TO_MIGRATE_ACCOUNTS, true);
    }

    @SuppressLint("ApplySharedPref")
    private void setShouldCheckForAccountsToMigrate(boolean shouldCheckForAccountsToMigrate) {
        // commit() writes synchronously, so the flag is persisted before the migration job is
        // started in the callback.
        sharedPreferences.edit().putBoolean(SHOULD_CHECK_TO_MIGRATE_ACCOUNTS, shouldCheckForAccountsToMigrate).commit();
    }

    public boolean isRestMigrationDisabled() {
        return sharedPreferences.getBoolean(IS_REST_MIGRATION_DISABLED, false);
    }

    public void disableRestMigration(boolean disabled) {
        // apply() writes in the background, unlike the synchronous commit used for the check flag.
        sharedPreferences.edit().putBoolean(IS_REST_MIGRATION_DISABLED, disabled).apply();
    }
}
