/*
 * Keeps, per account, a subscription flag and an expiry timestamp for each of the two security
 * push subtypes in a private SharedPreferences file. saveRegisterData marks a subtype as
 * subscribed and sets its expiry one lifespan past the current time. isRegistered then reads both
 * keys and counts the account as registered only while the flag is set and the expiry has not
 * passed. cleanAccountData removes all four keys of one account at once.
 */
package com.meltarix.portal.android.securityverification.prefs

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

class SecurityPushPreferences(context: Context) : AccountDataHolder {

    /**
     * Lazy, so the preferences file is opened on first read or write rather than at construction.
     */
    private val securityPushPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(SECURITY_PUSHES_PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * run makes the account UUID the receiver, and this@run reaches it inside with, where the
     * receiver is the editor. apply commits asynchronously, so the removal may not be on disk when
     * this returns.
     */
    override fun cleanAccountData(context: Context, cleaningData: AccountCleaningData) =
        cleaningData.accountUuid.run {
            with(securityPushPrefs.edit()) {
                remove(getAccountBasedKey(this@run, KEY_SUSPICIOUS_LOGIN_PUSHES_IS_SUBSCRIBED))
                remove(getAccountBasedKey(this@run, KEY_SUSPICIOUS_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME))
                remove(getAccountBasedKey(this@run, KEY_UNVERIFIED_LOGIN_PUSHES_IS_SUBSCRIBED))
                remove(getAccountBasedKey(this@run, KEY_UNVERIFIED_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME))
                apply()
            }
        }

    /**
     * The when covers every SecuritySubtype, so a new subtype fails to compile here until it gets
     * its own branch.
     */
    fun saveRegisterData(accountUuid: String, securitySubtype: SecuritySubtype) {
        when (securitySubtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> saveSuspiciousLoginRegisterData(accountUuid)
            SecuritySubtype.UNVERIFIED_LOGIN -> saveUnverifiedLoginRegisterData(accountUuid)
        }
    }

    private fun saveSuspiciousLoginRegisterData(accountUuid: String) =
        with(securityPushPrefs.edit()) {
            putBoolean(getAccountBasedKey(accountUuid, KEY_SUSPICIOUS_LOGIN_PUSHES_IS_SUBSCRIBED), true)
            // Example: saving at 1,000 ms stores 86,401,000 ms as the expiry.
            putLong(
                getAccountBasedKey(accountUuid, KEY_SUSPICIOUS_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME),
                System.currentTimeMillis() + SECURITY_PUSH_SUBSCRIPTION_LIFESPAN
            )
            apply()
        }

    private fun saveUnverifiedLoginRegisterData(accountUuid: String) =
        with(securityPushPrefs.edit()) {
            putBoolean(getAccountBasedKey(accountUuid, KEY_UNVERIFIED_LOGIN_PUSHES_IS_SUBSCRIBED), true)
            putLong(
                getAccountBasedKey(accountUuid, KEY_UNVERIFIED_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME),
                System.currentTimeMillis() + SECURITY_PUSH_SUBSCRIPTION_LIFESPAN
            )
            apply()
        }

    fun isRegistered(securitySubtype: SecuritySubtype, accountUuid: String) =
        when (securitySubtype) {
            SecuritySubtype.SUSPICIOUS_LOGIN -> registeredForSuspiciousLogin(accountUuid)
            SecuritySubtype.UNVERIFIED_LOGIN -> registeredForUnverifiedLogin(accountUuid)
        }

    private fun registeredForSuspiciousLogin(accountUuid: String): Boolean {
        val isSubscribedKey = getAccountBasedKey(accountUuid, KEY_SUSPICIOUS_LOGIN_PUSHES_IS_SUBSCRIBED)
        val subscriptionExpiredTimeKey =
            getAccountBasedKey(accountUuid, KEY_SUSPICIOUS_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME)
        // A missing flag reads as false, and a missing expiry reads as 0, which counts as expired.
        // So an account with no saved data is never registered.
        return isSubscribed(isSubscribedKey) && !isExpired(subscriptionExpiredTimeKey)
    }

    private fun registeredForUnverifiedLogin(accountUuid: String): Boolean {
        val isSubscribedKey = getAccountBasedKey(accountUuid, KEY_UNVERIFIED_LOGIN_PUSHES_IS_SUBSCRIBED)
        val subscriptionExpiredTimeKey =
            getAccountBasedKey(accountUuid, KEY_UNVERIFIED_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME)
        return isSubscribed(isSubscribedKey) && !isExpired(subscriptionExpiredTimeKey)
    }

    private fun isSubscribed(accountBaseKey: String) = securityPushPrefs.getBoolean(accountBaseKey, false)

    /**
     * The comparison is strict: at the exact expiry millisecond the subscription still counts as
     * valid, and it expires one millisecond later.
     */
    private fun isExpired(accountBasedKey: String): Boolean {
        val subscriptionExpiredTime = securityPushPrefs.getLong(accountBasedKey, 0)
        return subscriptionExpiredTime < System.currentTimeMillis()
    }

    /**
     * Example: UUID "abc" with key "key_is_subscribed" gives "abc_key_is_subscribed", so each
     * account's entries stay separate in the one shared file.
     */
    private fun getAccountBasedKey(accountUuid: String, keyName: String) = "${accountUuid}_$keyName"

    private companion object {

        private const val SECURITY_PUSHES_PREFS_NAME = "security_pushes_prefs_name"

        private const val KEY_SUSPICIOUS_LOGIN_PUSHES_IS_SUBSCRIBED = "key_is_subscribed"
        private const val KEY_SUSPICIOUS_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME = "key_subscription_expired_time"
        private const val KEY_UNVERIFIED_LOGIN_PUSHES_IS_SUBSCRIBED = "key_unverified_login_pushes_is_subscribed"
        private const val KEY_UNVERIFIED_LOGIN_PUSHES_SUBSCRIPTION_EXPIRED_TIME =
            "key_unverified_login_pushes_subscription_expired_time"

        /**
         * 86,400,000 ms is 24 hours.
         */
        private const val SECURITY_PUSH_SUBSCRIPTION_LIFESPAN = 86_400_000L
    }
}
