package com.meltarix.portal.push

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.core.restmail.RESTPushRegistrar
import com.meltarix.portal.modules.ModulesAdapter

import dagger.Lazy

import timber.log.Timber

/**
 * Manger used to determine if the FCM registration token should be refreshed of needed.
 */
class PushTokenInitializer(
    private val firebaseMessagingWrapper: FirebaseMessagingWrapper,
    private val firebasePushPreferences: Lazy<FirebasePushPreferences>,
    private val restPushRegistrar: Lazy<RESTPushRegistrar>,
    private val preferences: Preferences
) {

    /**
     * Verify if the token needs a refresh, then perform it only in a managed account exists.
     */
    fun registerPush(modules: List<ModulesAdapter>) {
        // One module requiring FCM is enough to keep push enabled.
        val needsPushToken = modules.any { it.isFCMRequired }
        if (needsPushToken) {
            firebaseMessagingWrapper.run {
                setAutoInitEnabled(true)
                restPushRegistrar.get().registerCloudMessaging(false)
            }
        } else {
            firebaseMessagingWrapper.run {
                // Without push, auto init is disabled, registrations are cleared and the stored
                // token is emptied, so any later fetched token counts as changed.
                setAutoInitEnabled(false)
                restPushRegistrar.get().clearAllPushRegistrationStates()
                firebasePushPreferences.get().storePushToken("")
            }
        }
        // The token is fetched in both branches; storeFetchedToken decides whether it is kept.
        firebaseMessagingWrapper.fetchToken {
            storeFetchedToken(it, needsPushToken)
        }
    }

    private fun storeFetchedToken(fetchedToken: String?, needsPushToken: Boolean) {
        // A token is stored only when it is non-empty, differs from the stored one, and either
        // push is needed or there are no accounts.
        val tokenNeedsRefresh =
            !fetchedToken.isNullOrEmpty() &&
                    (needsPushToken || preferences.accounts.isEmpty()) &&
                    fetchedToken != firebasePushPreferences.get().pushToken

        if (tokenNeedsRefresh) {
            Timber.d("Stored FCM token differs from the current one, storing it")
            firebasePushPreferences.get().storePushToken(fetchedToken)

            // if no push token is needed, the token is only stored, but not registered at the account hosts
            if (needsPushToken) {
                // Registration is forced here because the token changed.
                restPushRegistrar.get().registerCloudMessaging(true)
            }
        }
    }
}
