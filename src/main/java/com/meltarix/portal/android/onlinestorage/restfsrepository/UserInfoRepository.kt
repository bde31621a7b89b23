package com.meltarix.portal.android.onlinestorage.restfsrepository

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Retrieves the UserInfo object.
 */
class UserInfoRepository internal constructor(
    private val userInfoDbAccessor: UserInfoDbAccessor,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    /**
     * Resolves the account from three sources in order: the communicator's cached user info, then
     * the stored account row, then a network download. Returns null for a null id, or when all
     * three sources come up empty.
     */
    fun getAccount(accountId: AccountId?): Userinfo.Account? {
        if (accountId != null) {
            val smartDriveCommunicator = onlineStorageAccountManager.getAccount(accountId)?.smartDriveCommunicator
            // Without a communicator, the elvis chain falls through to the network fetch with
            // null, so the result is null unless the database has the account.
            val userinfo = smartDriveCommunicator?.lastUserInfo
                ?: userInfoDbAccessor.fetchAccountFromDb(accountId)?.let { account ->
                    Userinfo().apply { this.account = account }
                }
                ?: fetchUserInfoFromNetwork(smartDriveCommunicator)
            if (userinfo != null) {
                return userinfo.account
            }
        }
        return null
    }

    internal suspend fun getUserInfo(accountId: AccountId?): Userinfo? = withContext(ioDispatcher) {
        val smartDriveCommunicator = onlineStorageAccountManager.getAccount(accountId)?.smartDriveCommunicator

        // The cached user info wins over stored data. The database answer is used only when both
        // settings and quotas are stored; if either is missing, it falls back to the network
        // download.
        smartDriveCommunicator?.lastUserInfo
            ?: run {
                val settings = userInfoDbAccessor.fetchSettingsFromDb(accountId!!)
                val quotas = userInfoDbAccessor.fetchQuotasFromDb(accountId!!)

                if (settings != null && quotas != null && quotas != Userinfo.Quotas()) {
                    Userinfo().apply {
                        this.settings = settings
                        this.quotas = quotas
                    }
                } else {
                    fetchUserInfoFromNetwork(smartDriveCommunicator)
                }
            }
    }

    /**
     * Checks if the geo data extraction is done. In this case the reverse geocoding mechanism is available.
     *
     * @param accountId The [AccountId] for which the geo data extraction should be checked.
     * @return True if the reverse geocoding is available. False otherwise.
     */
    suspend fun isGeoDataExtracted(accountId: AccountId?): Boolean =
        withContext(ioDispatcher) {
            // A null id, missing user info or a missing flag all count as not indexed.
            accountId?.let { getUserInfo(accountId)?.settings?.uiGeo?.reverseGeocodingFullyIndexed } ?: false
        }

    /**
     * Checks if the amount of storage used has reached the threshold.
     *
     * @param accountId The [AccountId] used to check the storage usage.
     * @return True if the threshold has been reached. False otherwise.
     */
    suspend fun isStorageUsageThresholdReached(
        accountId: AccountId?,
        minUsedStorageBytes: Long
    ): Boolean =
        withContext(ioDispatcher) {
            accountId?.let {
                // Missing quota data counts as 0 bytes used. The check is then true only when
                // minUsedStorageBytes is 0 or less; for example, with a threshold of 1024 it is
                // false.
                val current =
                    getUserInfo(accountId)?.quotas?.get(Contract.QUOTA_TYPES.CONTENT_SIZE)?.current ?: 0L
                current >= minUsedStorageBytes
            } ?: false
        }

    /**
     * Returns null when no communicator is known for the account. No network call is made in that
     * case.
     */
    private fun fetchUserInfoFromNetwork(smartDriveCommunicator: SmartDriveCommunicator?): Userinfo? {
        return smartDriveCommunicator?.downloadUserInfosAndSystemFolders()
    }

}
