package com.meltarix.portal.core.restmail

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.contracts.AccountCleaningData
import com.meltarix.portal.android.mail.contracts.AccountDataHolder
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.push.FirebasePushPreferences
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import java.util.concurrent.Executors
import javax.inject.Inject
import timber.log.Timber

/**
 * Tracks the push token and the per-account push registration state, kept in private shared
 * preferences keyed by account UUID plus a suffix; a registration lasts
 * [PUSH_REGISTRATION_LIFESPAN] and is then due again.
 */
class RESTPushRegistrar : AccountDataHolder {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var playStoreAvailabilityHelper: PlayStoreAvailabilityHelper

    private val firebasePushPreferences = FirebasePushPreferences()

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    fun isCloudMessagingSupportedByDevice(): Boolean =
        playStoreAvailabilityHelper.isGooglePlayServiceAvailable()

    /**
     * Registers the stored push token with the modules in the background. Without [force] the
     * registration is only made when an account's registration is missing or expired. Does nothing
     * when Google Play services are unavailable or no token is stored.
     */
    fun registerCloudMessaging(force: Boolean) {
        if (!isCloudMessagingSupportedByDevice()) return
        val pushToken = firebasePushPreferences.pushToken
        if (pushToken.isNullOrEmpty()) return
        val application = ComponentProvider.getApplicationComponent().getMailApplication()
        if (!force) {
            val accounts = ComponentProvider.getApplicationComponent().getPreferences().accounts
            if (accounts.isNotEmpty() && accounts.all { isRegisteredForPush(it) }) return
        }
        REGISTRATION_EXECUTOR.execute {
            Timber.d("Start registering push for modules")
            application.modulesManager.registerAllModulesForPush(pushToken)
        }
    }

    /**
     * Registered means a non-empty push token is stored; an account's push state is tracked
     * separately.
     */
    fun isRegisteredForCloudMessaging(): Boolean = !firebasePushPreferences.pushToken.isNullOrEmpty()

    val firebaseMessagingURN: String
        get() = "urn:fcm:" + firebasePushPreferences.pushToken

    fun setRegisteredForPush(account: AccountInterfaceJava, isRegistered: Boolean) {
        // The expiry is refreshed on every call, including when isRegistered is false.
        val lifespanEndTime = System.currentTimeMillis() + PUSH_REGISTRATION_LIFESPAN
        getPushRegistrarPrefs().edit()
            .putBoolean(account.uuid + PROPERTY_SUFFIX_REGISTERED_FOR_PUSH, isRegistered)
            .putLong(account.uuid + PROPERTY_SUFFIX_EXPIRATION_TIME, lifespanEndTime)
            .commit()
    }

    fun isRegisteredForPush(account: AccountInterfaceJava): Boolean {
        val preferences = getPushRegistrarPrefs()
        if (!preferences.getBoolean(account.uuid + PROPERTY_SUFFIX_REGISTERED_FOR_PUSH, false)) return false
        return preferences.getLong(account.uuid + PROPERTY_SUFFIX_EXPIRATION_TIME, -1L) >= System.currentTimeMillis()
    }

    /**
     * Caution: this deletes all push registrations ("lifespans") stored so far.
     */
    fun clearAllPushRegistrationStates() {
        getPushRegistrarPrefs().edit().clear().commit()
    }

    /**
     * Drops the push registration state of the removed account.
     */
    override fun cleanAccountData(context: Context, cleaningData: AccountCleaningData) {
        getPushRegistrarPrefs().edit()
            .remove(cleaningData.accountUuid + PROPERTY_SUFFIX_REGISTERED_FOR_PUSH)
            .remove(cleaningData.accountUuid + PROPERTY_SUFFIX_EXPIRATION_TIME)
            .apply()
    }

    private fun getPushRegistrarPrefs(): SharedPreferences =
        context.getSharedPreferences(PUSHREGISTRATION_PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PROPERTY_SUFFIX_REGISTERED_FOR_PUSH = "_PROPERTY_SUFFIX_REGISTERED_FOR_PUSH"
        private const val PROPERTY_SUFFIX_EXPIRATION_TIME = "_PROPERTY_SUFFIX_EXPIRATION_TIME"
        const val PUSHREGISTRATION_PREFS = "RESTPushRegistrarPrefs"

        /**
         * Seven days in milliseconds.
         */
        const val PUSH_REGISTRATION_LIFESPAN = 7L * 24L * 60L * 60L * 1000L

        private val REGISTRATION_EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
