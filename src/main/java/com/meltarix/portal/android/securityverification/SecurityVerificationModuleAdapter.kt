package com.meltarix.portal.android.securityverification

import android.app.Activity
import androidx.annotation.MainThread
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.securityverification.network.SecurityVerificationCommunicator
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

/**
 * The host app implements this, and the module reaches push subscription, networking, navigation,
 * the change-password lookup and error reporting only through it. Subscription calls report
 * failure through Result, while getChangePasswordUrl throws the declared exceptions instead.
 */
@MainThread
interface SecurityVerificationModuleAdapter {

    /**
     * Subscribe for security pushes by the user.
     */
    suspend fun subscribeSecurityPushes(accountId: AccountId, securitySubtype: SecuritySubtype): Result<Unit>

    /**
     * Unsubscribe from security pushes by the user.
     */
    suspend fun unsubscribeSecurityPushes(accountId: AccountId): Result<Unit>

    /**
     * Get a network communicator for the security verification module.
     */
    fun getSecurityVerificationNetworkCommunicator(accountId: AccountId): SecurityVerificationCommunicator

    /**
     * Redirect user back to the main activity
     */
    fun goToMainActivity(activity: Activity)

    /**
     * Get the change password url to redirect the user there if needed.
     */
    @Throws(IllegalStateException::class, LoginException::class, RequestException::class)
    suspend fun getChangePasswordUrl(accountId: AccountId, brand: AccountBrand, confirmationId: String): String

    /**
     * Track an exception.
     */
    @Suppress("unused")
    fun trackHandledException(exception: Throwable, description: String)

    /**
     * Send AppMon event
     */
    fun sendAppMonEvent(event: ErrorEventName, reason: String? = null)
}
