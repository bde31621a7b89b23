/*
 * Checks an account's content-size quota against freshly downloaded user info, drives upsell
 * notifications through a per-account threshold kept in UpsellingPreferences, and reports a full
 * quota as a SmartDriveException. checkQuota resolves the account via getAccount, rounds the used
 * percentage, then either notifies and advances the stored threshold, or resets or advances it
 * against the configured upselling percentage. Only after that does it test the 10 MB floor.
 * increaseQuotaForUpload enqueues a background worker only when the host, the brand and the
 * account's own flag all allow it.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.BrandCapabilities;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.workers.IncreaseQuotaWorker;

import timber.log.Timber;

public class QuotaHelper {

    private final Context context;

    private final UpsellingConfig upsellingConfig;
    private final UpsellingPreferences upsellingPreferences;
    private final QuotaNotificationBuilder quotaNotificationBuilder;
    private final HostApi hostApi;
    private final OnlineStorageAccountManager onlineStorageAccountManager;

    public QuotaHelper(Context context,
                       UpsellingPreferences upsellingPreferences,
                       UpsellingConfig upsellingConfig,
                       QuotaNotificationBuilder quotaNotificationBuilder,
                       HostApi hostApi,
                       OnlineStorageAccountManager onlineStorageAccountManager) {
        this.upsellingPreferences = upsellingPreferences;
        this.upsellingConfig = upsellingConfig;
        this.quotaNotificationBuilder = quotaNotificationBuilder;
        this.hostApi = hostApi;
        this.context = context;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    /**
     * forceUpdate is passed straight to the user-info download. When that returns null, the
     * percentage is null and the method returns without notifying, touching preferences or
     * throwing.
     */
    public void checkQuota(AccountId accountId, boolean forceUpdate) throws SmartDriveException {
        final OnlineStorageAccount account = getAccount(accountId);
        Userinfo userinfo = account.getSmartDriveCommunicator().downloadUserInfosAndSystemFolders(forceUpdate);

        Float percentage = getCurrentUsedPercentage(userinfo);
        if (percentage != null) {
            // Rounds half up, so 79.5 becomes 80 and 79.4 becomes 79.
            final int rawUsedSpace = Math.round(percentage);
            // Clamps at zero, so a usage of 104 gives 0 remaining instead of -4; this remaining
            // value is what the notification shows.
            final int remainingPercentOfQuota = Math.max(100 - rawUsedSpace, 0);

            // Example: next threshold 80, usage 83 gives a notification with 17 remaining, then
            // the stored threshold is updated from 83.
            if (rawUsedSpace >= upsellingPreferences.getNextPercentageToNotify(accountId)) {
                showUpsellingNotification(account, accountId, remainingPercentOfQuota);
                upsellingPreferences.setNearestPossiblePercentage(accountId, rawUsedSpace);
            } else {
                // Usage below the configured percentage resets the stored threshold. Usage exactly
                // equal to it, while still under the next threshold, leaves preferences unchanged.
                if (rawUsedSpace < upsellingConfig.getUpsellingPercentage()) {
                    upsellingPreferences.resetPercentage(accountId);
                } else if (rawUsedSpace > upsellingConfig.getUpsellingPercentage()) {
                    upsellingPreferences.setNearestPossiblePercentage(accountId, rawUsedSpace);
                }
            }

            // Runs after the preference updates, so the upsell state is already saved when this
            // exception is thrown.
            if (hasLessThan10MbLeft(userinfo)) {
                throw new SmartDriveException(ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE, "Noticed that quota exceeded while doing UserInfo request");
            }
        }
    }

    /**
     * getAccount can still throw here if the account was removed; the worker receives the raw
     * account id value.
     */
    public void increaseQuotaForUpload(AccountId accountId) throws SmartDriveException {
        if (hostApi.isAllInOne() && BrandCapabilities.supportsQuotaIncrease()) {
            OnlineStorageAccount account = getAccount(accountId);
            if (!account.isIncreaseQuotaCallDone()) {
                new IncreaseQuotaWorker.Enqueuer(context).enqueue(accountId.getValue());
            }
        }
    }

    /**
     * Reads the CONTENT_SIZE entry of the quotas; null userinfo yields null, which makes
     * checkQuota skip all quota handling.
     */
    private Float getCurrentUsedPercentage(Userinfo userinfo) {
        if (userinfo != null) {
            return userinfo.getQuotas().get(Contract.QUOTA_TYPES.CONTENT_SIZE).getPrecisePercentage();
        } else {
            return null;
        }
    }

    private boolean hasLessThan10MbLeft(Userinfo userinfo) {
        return userinfo != null &&
                userinfo.getQuotas().get(Contract.QUOTA_TYPES.CONTENT_SIZE).isLessThan10MbLeft();
    }

    /**
     * percentage is the remaining share of the quota, as computed in checkQuota, not the used
     * share.
     */
    public void showUpsellingNotification(OnlineStorageAccount account, AccountId accountId, int percentage) {
        if (account.getModuleAccountCapabilities().upsellEnabled()) {
            quotaNotificationBuilder.showQuotaUpsellingNotification(accountId, percentage);
        } else {
            Timber.i("Couldn't show upselling notification. Account is gone");
        }
    }

    /**
     * Turns a missing account from the manager into a SmartDriveException with ErrorType.UNKNOWN,
     * so callers never get null.
     */
    public OnlineStorageAccount getAccount(AccountId accountId) throws SmartDriveException {
        OnlineStorageAccount result = onlineStorageAccountManager.getAccount(accountId);
        if (result == null) {
            throw new SmartDriveException(ErrorType.UNKNOWN, "Account is removed");
        }

        return result;
    }

}
