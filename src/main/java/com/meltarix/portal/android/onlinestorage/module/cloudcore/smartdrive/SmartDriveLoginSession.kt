/*
 * Holds the login state of one Android account: it supplies access tokens and resolves OAuth
 * scopes for requests. requestMobileContext fetches the mobile context from the optional endpoint,
 * stores its PAC exposer and scope resolver, and raises the version. Scopes can only be resolved
 * after that fetch. Login failures with status 0 and "invalid_grant" token errors post a
 * ForceLogoutEvent for the trimmed account name on the default EventBus.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.event.ForceLogoutEvent
import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.lib.requestflow.LoginSession
import com.meltarix.portal.android.lib.requestflow.MobileContextProvider
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import org.greenrobot.eventbus.EventBus

class SmartDriveLoginSession(context: Context, androidAccount: Account, private val mobileContextEndpoint: String?) :
    LoginSession {
    private val accountName: String = androidAccount.name.trim()
    val accessTokenProvider: AccessTokenProvider =
        AccessTokenProvider.newInstance(AccountManager.get(context), androidAccount)
    var pacExposer: PacExposer? = null
        private set
    var scopeResolver: ScopeResolver? = null
        private set

    /**
     * Handed out through getLock for LoginSession callers to synchronize on. Nothing in this class
     * locks it itself.
     */
    private val lock = Any()
    private var version = 0

    override fun getLock(): Any = lock

    /**
     * Counts the mobile contexts fetched so far.
     */
    override fun getVersion(): Int = version


    private val mobileContextProvider = MobileContextProvider(context, accessTokenProvider)

    override fun isMobileContextAvailable(): Boolean {
        // True only once both parts of a mobile context have been stored, which happens in
        // requestMobileContext.
        return pacExposer != null && scopeResolver != null
    }

    @Throws(LoginException::class, RequestException::class)
    override fun requestMobileContext(): Int {
        try {
            val mobileContext: MobileContextProvider.MobileContextResponse =
                mobileContextProvider.requestMobileContext(mobileContextEndpoint)
            pacExposer = mobileContext.mobileContext
            scopeResolver = mobileContext.scopeResolver
            // Pre-increment, so the first successful fetch returns 1 and each later fetch returns
            // one more.
            return ++version
        } catch (e: LoginException) {
            // Only status 0 forces a logout, carrying the exception's own reason. The exception is
            // rethrown in every case.
            if (e.status == 0) {
                EventBus.getDefault().post(ForceLogoutEvent(accountName, e.reason))
            }
            throw e
        }
    }

    override fun handleTokenInvalidException(tokenInvalidException: Exception) {
        val message: String? = tokenInvalidException.message
        // Messages not starting with "invalid_grant" are ignored. A locked account posts reason
        // 21, and any other invalid grant posts 20.
        if (message != null && message.startsWith("invalid_grant")) {
            if (message.contains("Perm.ACCOUNT_LOCKED")) {
                EventBus.getDefault()
                    .post(ForceLogoutEvent(accountName, REASON_USER_LOCKED_ERRORCODE))
            } else {
                EventBus.getDefault()
                    .post(ForceLogoutEvent(accountName, REASON_INVALID_AUTHENTIFICATION_ERRORCODE))
            }
        }
    }

    /**
     * Resolved again on each read from the current PAC exposer's REST FS hint.
     */
    val restFsScope: String
        @Throws(RequestException::class)
        get() = getATScopeByHint { it.restFSAtHint }

    @Throws(RequestException::class)
    fun getATScopeByHint(atHint: (pacExposer: PacExposer) -> String): String {
        // With no PAC exposer yet, a null hint is passed on to the resolver.
        return getATScopeByHint(pacExposer?.let(atHint))
    }

    @Throws(RequestException::class)
    fun getATScopeByHint(atHint: String?): String {
        // Throws both when no scope resolver is stored yet and when the resolver finds no scope
        // for the hint.
        return scopeResolver?.resolveScope(atHint)
            ?: throw ServiceNotInitializedException("Scope for the AT hint: $atHint not found")
    }

    companion object {
        private const val REASON_INVALID_AUTHENTIFICATION_ERRORCODE = 20
        private const val REASON_USER_LOCKED_ERRORCODE = 21
    }

}
