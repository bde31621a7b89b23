/*
 * Subscribes, refreshes and unsubscribes an account's security push notifications, but only for
 * accounts that the notification capability reports as available. Each request runs as a coroutine
 * on the injected background context and goes through the verification module adapter. A
 * subscription success is recorded in the push preferences per account UUID and subtype. Refresh
 * reads those records so that only unrecorded subtypes are requested again. Failures are split
 * into network errors, which are only logged, and other errors, which are also reported through
 * the adapter.
 */
package com.meltarix.portal.android.securityverification.subscriber

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences
import com.meltarix.portal.android.securityverification.tracking.AppMonEvents
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

class SecurityPushSubscriber(
    backgroundDispatcher: CoroutineContext,
    private val securityNotification: SecurityNotificationCapability,
    private val securityVerificationModuleAdapter: SecurityVerificationModuleAdapter,
    private val securityPushPreferences: SecurityPushPreferences,
    private val tracker: Tracker,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later subscribe
     * or unsubscribe launches still run.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(backgroundDispatcher + SupervisorJob())

    /**
     * Subscribes the account to the security service.
     *
     * Subscribes for already confirmed logins by default.
     * Also subscribes for unconfirmed logins when login verification is enabled in the remote config.
     */
    fun subscribe(account: Account2) = doIfSecurityPushIsAvailable(account) {
        // The suspicious-login request and the unverified-login check run in separate coroutines,
        // so neither waits for the other and their order of completion is not fixed.
        subscribeByType(account.accountId, SecuritySubtype.SUSPICIOUS_LOGIN)

        val accountId = account.accountId
        subscribeUnverifiedLoginIfAvailable(accountId)
    }

    fun refreshSubscription(account: Account2) = doIfSecurityPushIsAvailable(account) {
        refreshSubscriptionForSuspiciousLoginPush(account.accountId)
        refreshSubscriptionForUnverifiedLoginPush(account.accountId)
    }

    private fun refreshSubscriptionForUnverifiedLoginPush(accountId: AccountId) {
        // A subtype is recorded only after a successful subscribe, so a failed earlier attempt
        // leaves it unregistered and this refresh tries it again.
        val unVerifiedLoginPushIsRegistered = securityPushPreferences.isRegistered(
            securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN,
            accountUuid = accountId.uuid,
        )
        return if (unVerifiedLoginPushIsRegistered) {
            // Unverified push is already registered, no need to register again
            Unit
        } else {
            subscribeUnverifiedLoginIfAvailable(accountId)
        }
    }

    private fun refreshSubscriptionForSuspiciousLoginPush(accountId: AccountId) {
        val subtype = SecuritySubtype.SUSPICIOUS_LOGIN

        val securitySubtypeIsRegistered = securityPushPreferences.isRegistered(
            securitySubtype = subtype,
            accountUuid = accountId.uuid,
        )
        return if (securitySubtypeIsRegistered) {
            // Push is already registered, no need for another subscribeByType call.
            Unit
        } else {
            subscribeByType(accountId, subtype)
        }
    }

    /**
     * The request is launched and not awaited, so callers get no result, and a failure is only
     * logged or tracked.
     */
    fun unsubscribe(account: Account2) = doIfSecurityPushIsAvailable(account) {
        coroutineScope.launch {
            unsubscribeInternal(account)
        }
    }

    private suspend fun unsubscribeInternal(account: Account2) {
        try {
            // A failed Result is only logged as a warning, while a thrown exception goes to the
            // error handler.
            val result = securityVerificationModuleAdapter.unsubscribeSecurityPushes(account.accountId)
            val exception = result.exceptionOrNull()
            exception?.let {
                Timber.w("Result of unsubscribe unsuccessful")
            }
        } catch (e: Exception) {
            handleUnsubscribeRequestFailed(e)
        }
    }

    private fun subscribeByType(accountId: AccountId, securitySubtype: SecuritySubtype) {
        coroutineScope.launch {
            subscribeByTypeInternal(accountId, securitySubtype)
        }
    }

    private fun subscribeUnverifiedLoginIfAvailable(accountId: AccountId) {
        coroutineScope.launch {
            // The remote config is read again on every call, so a change to the login verification
            // flag applies to the next subscribe or refresh.
            val appAsSecondFactorConfig = remoteConfigsRepository.getAppConfig(
                AppAsSecondFactorConfig::class,
            )
            if (appAsSecondFactorConfig.isLoginVerificationEnabled) {
                subscribeByTypeInternal(accountId, SecuritySubtype.UNVERIFIED_LOGIN)
            }
        }
    }

    private suspend fun subscribeByTypeInternal(accountId: AccountId, securitySubtype: SecuritySubtype) {
        try {
            val result = securityVerificationModuleAdapter.subscribeSecurityPushes(accountId, securitySubtype)
            val exception = result.exceptionOrNull()
            // Only a successful Result is saved, and a failed Result is just logged without being
            // tracked.
            if (exception == null) {
                securityPushPreferences.saveRegisterData(accountId.uuid, securitySubtype)
            } else {
                Timber.w("Result of subscribe unsuccessful")
            }
        } catch (e: Exception) {
            handleSubscriptionRequestFailed(e)
        }
    }

    private fun handleUnsubscribeRequestFailed(e: Throwable) {
        // A network error is either a direct IOException or a RequestException that wraps one, and
        // either is only logged as a warning.
        if (e is IOException || (e is RequestException && e.innerException is IOException)) {
            Timber.w(e, "Network error when unsubscribing for security pushes")
        } else {
            securityVerificationModuleAdapter.trackHandledException(
                exception = e,
                description = UNSUBSCRIBE_ERROR_MESSAGE,
            )
            Timber.e(e, UNSUBSCRIBE_ERROR_MESSAGE)
        }
    }

    private fun handleSubscriptionRequestFailed(e: Throwable) {
        if (e is IOException || (e is RequestException && e.innerException is IOException)) {
            Timber.w(e, "Network error when subscribing for security pushes")
        } else {
            securityVerificationModuleAdapter.trackHandledException(
                exception = e,
                description = SUBSCRIBE_ERROR_MESSAGE,
            )
            Timber.e(e, SUBSCRIBE_ERROR_MESSAGE)
            // Only subscription failures send this event. Digits are stripped from the message
            // first, so "Timeout 30 s" becomes "Timeout  s". A null message is passed on as null.
            securityVerificationModuleAdapter.sendAppMonEvent(
                AppMonEvents.PUSH_SUBSCRIPTION_ERROR_NAME, e.message?.stripDigits(),
            )
        }
    }

    /**
     * This member extension removes every character matched by \d and can be called only where an
     * instance of this class is in scope. For example, "err 42" becomes "err ".
     */
    fun String.stripDigits() = this.replace("\\d".toRegex(), "")

    /**
     * Being inline, the check adds no lambda allocation. When the account is not supported, the
     * action is skipped and only an info line is logged.
     */
    private inline fun doIfSecurityPushIsAvailable(account: Account2, action: () -> Unit) {
        if (securityNotification.isAvailable(account)) {
            action()
        } else {
            Timber.i("Account doesn't support security push")
        }
    }

    companion object {
        const val SUBSCRIBE_ERROR_MESSAGE = "Exception when subscribing for security pushes"
        const val UNSUBSCRIBE_ERROR_MESSAGE = "Exception when unsubscribing for security pushes"
    }
}
