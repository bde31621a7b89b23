/*
 * Wraps a host account for the online storage module. Names, brand and opt-out flag are read from
 * HostAccount, while per-account flags are kept in SharedPreferences tied to accountId. Lazy
 * properties build the capabilities, the user info manager and a RestFS client on first use.
 * Equality and hash rest only on accountId.
 */
package com.meltarix.portal.android.onlinestorage.account

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry
import com.meltarix.portal.android.onlinestorage.utils.UserAccountInfoManager

private const val PREF_INCREASE_QUOTA_CALL_DONE = "INCREASE_QUOTA_CALL_DONE"

private const val PREF_OBFUSCATED_IAP_USER_ID = "OBFUSCATED_IAP_USER_ID"

class OnlineStorageAccount(
    private val context: Context,
    val accountId: AccountId,
    private val hostAccount: HostAccount,
    private val smartDriveCommunicatorProvider: SmartDriveCommunicatorProvider
) {
    /**
     * Opened lazily, so the registry is only asked for this account's prefs when a flag is first
     * read or written, or on delete.
     */
    private val preferences: SharedPreferences by lazy {
        ModuleSharedPrefsRegistry.getAccountPrefs(accountId, context)
    }
    val moduleAccountCapabilities: ModuleAccountCapabilities by lazy {
        // Compares the account's brand with the brand detected from this app's package name.
        ModuleAccountCapabilities(getBrand(), BrandHelper.detectBrand(context.packageName))
    }

    val userAccountInfoManager: UserAccountInfoManager by lazy {
        UserAccountInfoManager(context, this)
    }

    /**
     * Holds the host's opt-out flag after the first read; a null from the host is not kept, so the
     * host is asked again on the next call.
     */
    private var cachedOptOutFlag: Int? = null

    /**
     * Clears only this account's preferences, using a synchronous commit so the values are gone
     * when the call returns.
     */
    fun delete() {
        preferences.edit().clear().commit()
    }

    fun getOptOutFlag(): Int? {
        if (cachedOptOutFlag == null) {
            cachedOptOutFlag = hostAccount.optOutFlag
        }
        return cachedOptOutFlag
    }

    val loginName: String
        get() = hostAccount.loginName

    fun getFirstName(): String = hostAccount.firstName

    /**
     * Joins the non-empty first and last names with a space, then trims; first "Ann" and last ""
     * gives "Ann", and both empty gives "".
     */
    fun getFullName(): String {
        with(StringBuilder()) {
            if (hostAccount.firstName.isNotEmpty()) {
                append(hostAccount.firstName).append(" ")
            }
            if (hostAccount.lastName.isNotEmpty()) {
                append(hostAccount.lastName)
            }
            return toString().trim { it <= ' ' }
        }
    }

    fun getBrand(): Int = hostAccount.brand

    /**
     * Built once, from the communicator the provider returns at first access.
     */
    val restFsClient: RestFSClient by lazy {
        FullRestFSClientImpl(smartDriveCommunicator)
    }

    /**
     * Asks the provider again on every read.
     */
    val smartDriveCommunicator: SmartDriveCommunicator
        get() = smartDriveCommunicatorProvider.smartDriveCommunicator

    fun toHostAccount(): HostAccount = hostAccount

    fun isIncreaseQuotaCallDone(): Boolean =
        preferences.getBoolean(PREF_INCREASE_QUOTA_CALL_DONE, false)

    fun setIncreaseQuotaCallDone() {
        // apply writes in the background, unlike the commit in delete.
        preferences.edit().putBoolean(PREF_INCREASE_QUOTA_CALL_DONE, true).apply()
    }

    fun getObfuscatedIapUserId(): String? {
        return preferences.getString(PREF_OBFUSCATED_IAP_USER_ID, null)
    }

    fun setObfuscatedIapUserId(value: String?) {
        preferences.edit().putString(PREF_OBFUSCATED_IAP_USER_ID, value).apply()
    }

    /**
     * Accounts are equal when they have the same class and accountId, whatever their host account
     * data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val account = other as OnlineStorageAccount
        return accountId == account.accountId
    }

    override fun hashCode(): Int {
        return accountId.hashCode()
    }

    override fun toString(): String {
        return "OnlineStorageAccount(accountId=$accountId, loginName='$loginName')"
    }
}
