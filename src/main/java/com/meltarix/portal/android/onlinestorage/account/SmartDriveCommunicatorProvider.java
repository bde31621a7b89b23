/*
 * Lazily builds one SmartDriveCommunicator per account and caches it. A LinearBackoff is created
 * from remote feature config at construction, and that same instance is passed to the
 * communicator. The first call to getSmartDriveCommunicator records a breadcrumb and builds the
 * communicator. If building fails, the error is reported, the account is deleted through the
 * host's account events, and the exception is rethrown. updateBackoffLimits changes that same
 * backoff object.
 */
package com.meltarix.portal.android.onlinestorage.account;

import android.accounts.Account;
import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.ModuleAccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.LinearBackoff;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig;

import java.util.Objects;

import okhttp3.OkHttpClient;

public class SmartDriveCommunicatorProvider {
    private final ModuleAccountEvents moduleAccountEvents;
    private final OkHttpClient okHttpClient;
    private final Context context;
    private final AccountId accountId;
    private final HostAccount hostAccount;
    private final LinearBackoff backoff;

    /**
     * Stays null until a build succeeds; it is read and written only inside the synchronized
     * getter.
     */
    private SmartDriveCommunicator smartDriveCommunicator;

    public SmartDriveCommunicatorProvider(ModuleAccountEvents moduleAccountEvents,
                                          OkHttpClient okHttpClient,
                                          Context context, AccountId accountId,
                                          HostAccount hostAccount) {
        // Soft and hard backoff seconds are read from a new CloudFeatureConfig once, here; later
        // changes arrive only through updateBackoffLimits.
        CloudFeatureConfig config = new CloudFeatureConfig();
        backoff = new LinearBackoff(config.getSoftBackoffTimeSeconds(), config.getHardBackoffTimeSeconds());

        this.moduleAccountEvents = moduleAccountEvents;
        this.context = context;
        this.accountId = accountId;
        this.hostAccount = hostAccount;
        this.okHttpClient = okHttpClient;
    }

    /**
     * Synchronized so that concurrent first calls do not build two communicators. After a failed
     * build the field is still null, so the next call tries again.
     */
    public synchronized SmartDriveCommunicator getSmartDriveCommunicator() {
        if (smartDriveCommunicator == null) {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb(String.format("Context of: %s", context.getClass()), "context"));
            try {
                Account androidAccount = hostAccount.getAndroidAccount();
                // A missing Android account becomes a NullPointerException with this message,
                // which the catch below handles like any other build failure.
                Objects.requireNonNull(androidAccount, "Android account is null");
                smartDriveCommunicator = new SmartDriveCommunicator(context, accountId,
                        androidAccount, hostAccount.getMobileContextEndpoint(), backoff, okHttpClient);
            } catch (Exception e) {
                // The order here is report the crash, then remove the account by its raw id value,
                // then pass the original exception on to the caller.
                CrashInfo.submitHandledCrash(e);
                moduleAccountEvents.deleteAccount(accountId.getValue());
                throw e;
            }
        }
        return smartDriveCommunicator;
    }

    /**
     * Updates the backoff instance that this provider passed to the communicator, whether or not
     * the communicator has been built yet.
     */
    public void updateBackoffLimits(int softBackoffSeconds, int hardBackoffSeconds) {
        backoff.updateBackoffTimes(softBackoffSeconds, hardBackoffSeconds);
    }
}
