/*
 * Saves the crash-tracking part of a remote config document into a store backed by
 * SharedPreferences. When the configured crash-tracking type differs from the active one, it swaps
 * the registered crash manager. The store is built on first use, and every getter and both hooks
 * read through that one instance. postConfigHook compares whatever persistConfiguration last saved
 * with the recorded active type.
 */
package com.meltarix.portal.trackingcrashes;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.trackingcrashes.optout.CrashTrackingOptOutPreferences;
import com.meltarix.portal.trackingcrashes.sentry.CrashTrackingConfig;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;

import dagger.Lazy;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

/**
 * ConfigBlock for sentry.
 */

@SuppressLint("ApplySharedPref")
public class CrashTrackingConfigBlock implements ConfigBlock<ConfigDocument> {
    /**
     * Name of the private SharedPreferences file that backs the store.
     */
    private static final String COCOSCONFIG_DEPENDENCY_NAME = "cocosconfig";

    private final MailApplication mailApplication;
    private final CrashTrackingOptOutPreferences optInPreferences;
    private final Lazy<AccountManager> accountManager;
    /**
     * Not final because it stays null until getOrCreateStore first needs it.
     */
    private SentryConfigStore sentryConfigStore;

    public CrashTrackingConfigBlock(
            MailApplication mailApplication,
            CrashTrackingOptOutPreferences optInPreferences,
            Lazy<AccountManager> accountManager
    ) {
        this.mailApplication = mailApplication;
        this.optInPreferences = optInPreferences;
        this.accountManager = accountManager;
    }

    /**
     * Builds the store on the first call from the preferences file and the DSN string resource,
     * then returns the same instance on every later call.
     */
    private SentryConfigStore getOrCreateStore() {
        if (sentryConfigStore == null) {
            sentryConfigStore = new SentryConfigStore(
                    mailApplication.getSharedPreferences(COCOSCONFIG_DEPENDENCY_NAME, Context.MODE_PRIVATE),
                    mailApplication.getString(R.string.sentry_dsn));
        }
        return sentryConfigStore;
    }

    /**
     * Returns the current configured CrashTrackingType.
     */
    public CrashTrackingType getCrashTrackingType() {
        return getOrCreateStore().getSentryConfig().getCrashTrackingType();
    }

    /**
     * Returns the Sentry config object.
     */
    public CrashTrackingConfig getSentryConfig() {
        return getOrCreateStore().getSentryConfig();
    }

    /**
     * Returns the handled crash reporting config setting.
     *
     * @return true if enabled.
     */
    public Boolean isHandledCrashReportingEnabled() {
        return getOrCreateStore().getSentryConfig().getCrashTrackingEnabled();
    }

    @Override
    public void persistConfiguration(ConfigDocument configDocument) {
        try {
            // An IllegalArgumentException from saving is logged and not rethrown, so a bad
            // crash-tracking section does not propagate out of this block.
            getOrCreateStore().saveSentryConfig(configDocument.getCrashTracking());
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    @Override
    public void postConfigHook() {
        CrashTrackingConfig configuredConfig = getSentryConfig();
        // When the configured and active types already match, nothing is swapped, so managers
        // change only when the type changes.
        if (configuredConfig.getCrashTrackingType() == configuredConfig.getActiveCrashTrackingType()) {
            return;
        }
        // Swap the active crash manager for the newly configured one
        CrashManager activeCrashManager = mailApplication.provideCrashManager(configuredConfig.getActiveCrashTrackingType(), optInPreferences, accountManager);
        // The manager for the previously active type is deregistered before the manager for the
        // new type is obtained and possibly registered.
        activeCrashManager.deregister();
        CrashManager configuredCrashManager = mailApplication.provideCrashManager(configuredConfig.getCrashTrackingType(), optInPreferences, accountManager);
        // Registration depends on the user's opt-out preference; when it is denied, the new
        // manager is created but never registered.
        if (optInPreferences.isCrashTrackingAllowed()) {
            configuredCrashManager.register();
        }
        // The new type is recorded as active even when registration was skipped, so the next run
        // returns early at the type check unless the configured type changes again.
        getOrCreateStore().setActiveCrashTrackingType(configuredConfig.getCrashTrackingType());
    }
}
