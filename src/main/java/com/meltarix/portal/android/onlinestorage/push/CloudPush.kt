/*
 * Registers every online storage account for push with a Firebase token and unregisters them,
 * keeping the last token and per-account registration times in CloudPushPreferences.
 * registerAccountsForPush runs on the io scheduler and re-registers an account when its last
 * registration is older than three days or the token differs from the stored one.
 * updatePushSubscriptionIfNeeded compares the push setting with its value at construction: turning
 * push on asks the host to initialize Firebase, and turning it off fetches the current token,
 * unregisters all accounts, clears the stored details and asks the host to remove the instance id.
 */
package com.meltarix.portal.android.onlinestorage.push

import com.google.firebase.messaging.FirebaseMessaging
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class CloudPush(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val cloudPushRequestHandler: CloudPushRequestHandler,
    private val appSettingsPreferences: AppSettingsPreferences,
    private val cloudPushPreferences: CloudPushPreferences,
    private val currentTime: CurrentTime,
    private val hostApi: HostApi
) {
    /**
     * Read once at construction, so a later setting that matches this value triggers no change,
     * even after toggling twice.
     */
    private val initialPushState = appSettingsPreferences.pushEnabled

    /**
     * REGISTRATION_EXPIRATION_THRESHOLD is 72 × 60 × 60 × 1000 = 259,200,000 ms, that is three
     * days.
     */
    companion object {

        //update all 3 days
        private const val REGISTRATION_EXPIRATION_THRESHOLD = 72 * 60 * 60 * 1000L
    }

    fun registerAccountsForPush(token: String) {
        Completable.fromAction {
            // Example: at 300,000,000 ms the threshold is 40,800,000, so an account last
            // registered at 40,000,000 is registered again.
            val threshold = currentTime.millis - REGISTRATION_EXPIRATION_THRESHOLD
            // Read before the loop so every account is compared with the token stored before this
            // call.
            val pushToken = cloudPushPreferences.pushToken

            onlineStorageAccountManager.listOfAccounts.forEach { account ->
                val timestampForAccount = cloudPushPreferences.getPushRegistrationTimestampForAccount(
                    account.accountId
                )
                // An account with no stored time reads 0 and so counts as expired.
                val hasExpiredTimestamp = timestampForAccount < threshold
                val hasNewPushToken = token != pushToken
                if (hasExpiredTimestamp || hasNewPushToken) {
                    Timber.i("Setting up pushers for account %s", account.loginName)
                    val registered = cloudPushRequestHandler.register(account, token)
                    // The timestamp is stored only on success, so a failed account keeps its old
                    // time.
                    if (registered) {
                        cloudPushPreferences.setPushRegistrationTimestampForAccount(
                            account.accountId,
                            currentTime.millis
                        )
                    }
                }
            }
            // The new token is stored even if some accounts failed to register.
            if (token != pushToken) {
                cloudPushPreferences.pushToken = token
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Timber.i("FCM Token registration successful!") },
                { e ->
                    CrashInfo.submitHandledCrash(e, "FCM_registration_failure")
                    // Exceptions thrown inside the action, including from the handler, end up here
                    // after being submitted as handled crashes.
                    Timber.e(e, "FCM Token registration failed!")
                }
            )
    }

    /**
     * Unregister results are ignored; the preferences are cleared afterwards, dropping the token
     * and all timestamps.
     */
    private fun unregisterAllAccountsFromPush(registrationToken: String) {
        Completable.fromAction {
            onlineStorageAccountManager.listOfAccounts.forEach {
                unregisterAccountFromPush(registrationToken, it)
            }
            cloudPushPreferences.clearPrefs()
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Timber.i("Unregistering FCM Token  successful!") },
                { e -> Timber.e(e, "Unregistering FCM Token failed!") }
            )
    }

    /**
     * Returns the handler's result and leaves stored timestamps untouched.
     */
    fun unregisterAccountFromPush(
        registrationToken: String,
        account: OnlineStorageAccount
    ): Boolean =
        cloudPushRequestHandler.unregister(account, registrationToken)

    fun isPushEnabled() =
        appSettingsPreferences.pushEnabled

    fun setPushEnabled(enabled: Boolean) {
        appSettingsPreferences.pushEnabled = enabled
    }

    /**
     * Meant to run after setPushEnabled; does nothing while the setting equals its value at
     * construction.
     */
    fun updatePushSubscriptionIfNeeded() {
        if (initialPushState != isPushEnabled()) {
            if (isPushEnabled()) {
                hostApi.requestFirebaseInitialization()
            } else {
                // The token arrives asynchronously, and only the success listener acts, so a
                // failed lookup unregisters nothing.
                val instanceTokenTask = FirebaseMessaging.getInstance().token
                instanceTokenTask.addOnSuccessListener {
                    unregisterAllAccountsFromPush(it)
                    hostApi.requestInstanceIdRemoval()
                }
            }
        }
    }
}
