/*
 * Declares what the authentication feature asks of the host app: creating accounts and running
 * post-login steps, reacting to new refresh tokens and completed commands, starting contact sync,
 * reporting monitoring events and breadcrumbs, and supplying app identity. An implementation is
 * passed to AuthenticationModule.init and goes into its injection module.
 */
package com.meltarix.portal.authentication

import android.content.Intent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountDraft
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import java.net.URISyntaxException

interface AuthenticationModuleAdapter {
    suspend fun onNewRefreshToken(account: Account2)
    suspend fun onCompleteCommand(account: Account2)
    /**
     * Declared with Throws so Java implementations may throw the checked URISyntaxException.
     */
    @Throws(URISyntaxException::class)
    fun createNewAccount(draft: AccountDraft): AccountInterfaceJava
    /**
     * Declared with Throws so Java callers see the checked InterruptedException.
     */
    @Throws(InterruptedException::class)
    suspend fun doAfterLoginSteps(account: AccountInterfaceJava)
    fun initContactsSync(account: Account2, syncEnabled: Boolean)
    fun getLoginActivityIntent(): Intent
    fun sendEvent(monitoringEventName: MonitoringEventName)
    /**
     * reason defaults to an empty string, so Kotlin callers may omit it.
     */
    fun sendEvent(errorEventName: ErrorEventName, reason: String = "")
    fun addBreadCrumb(message: String, category: String)
    fun addBreadCrumb(message: String, category: String, params: MutableMap<String, String>)
    fun getAppIdentifier(): String
    fun getLegacyAccessToken(systemAccount: android.accounts.Account, account: Account2): String
}
