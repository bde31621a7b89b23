/*
 * Drives a password change for one account. It runs an OAuth or legacy-token change command on an
 * Rx executor and reports progress, snackbars, navigation and intent-filter toggles to the screen
 * through one-shot Event LiveData. A change starts either from a typed password or from an
 * authorization code redirect. Both paths store their subscription in changePasswordDisposable and
 * refuse to start while it is still live. The result and error handlers hide progress and dispose
 * that subscription, which allows the next attempt. An account must be set first through
 * loadAccount or the setter, because the password path starts no command without one.
 */
package com.meltarix.portal.ui.login

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantException
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.util.viewmodel.Event

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import timber.log.Timber

internal class ChangePasswordViewModel(
    private val preferences: Preferences,
    private val rxCommandExecutor: RxCommandExecutor,
    private val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
    private val changePasswordCommandProvider: ChangePasswordCommandProvider
) : ViewModel() {

    /**
     * Publishes the email only for a non-null account. Setting null leaves the previous email in
     * accountEmail.
     */
    var account: Account? = null
        set(value) {
            value?.also { accountEmail.value = it.email }
            field = value
        }
    /**
     * While this is not disposed, both trigger methods return without starting anything.
     */
    private var changePasswordDisposable: Disposable? = null

    val loginProgress = MutableLiveData<Event<String>>()
    val showSnackBar = MutableLiveData<Event<PasswordChangeSnackBarEvent>>()
    val startHostActivity = MutableLiveData<Event<String>>()
    val startAuthGrant = MutableLiveData<Event<Account>>()
    val intentFilterEvent = MutableLiveData<Event<String>>()
    val finishActivityEvent = MutableLiveData<Event<Any>>()
    val accountEmail = MutableLiveData<String>()

    /**
     * Result codes work as follows: 0 opens the host activity for the account's uuid, 1 and 2 show
     * the matching snackbar, and 3 re-enables the intent filter and starts an authorization code
     * grant. Any other code only hides progress.
     */
    private val changeOauthPasswordResponseHandler = Consumer<Int> { result ->

        loginProgress.value = Event(PROGRESS_HIDE)
        // Disposing before the result is handled clears the in-progress guard, so the user can try
        // again.
        changePasswordDisposable?.apply { if (!isDisposed) dispose() }
        when (result) {
            0 -> {
                account?.also { startHostActivity.value = Event(it.uuid) }
            }
            1 -> {
                showSnackBar.value = Event(PasswordChangeSnackBarEvent(1))
            }

            2 -> {
                showSnackBar.value = Event(PasswordChangeSnackBarEvent(2))
            }

            3 -> {
                account?.also {
                    intentFilterEvent.value = Event(ENABLE_INTENT_FILTER)
                    startAuthGrant.value = Event(it)
                }
            }
        }
    }


    /**
     * A new handler is built per call so the error log names the account that started the command.
     * Every failure shows snackbar type 1.
     */
    private fun changePasswordErrorHandler(account: Account) = Consumer<Throwable> { error ->
        loginProgress.value = Event(PROGRESS_HIDE)
        changePasswordDisposable?.apply { if (!isDisposed) dispose() }
        showSnackBar.value = Event(PasswordChangeSnackBarEvent(1))
        RxCommandExecutor.LogErrorAction(account).accept(error)
    }

    fun triggerAuthGrantLogin(uri: Uri) {
        // Only redirects with this custom scheme are handled. Any other URI shows snackbar type 4
        // and leaves a running command alone.
        if ("com.gmx.androidmail.redirect" == uri.scheme) {
            try {
                if (changePasswordDisposable?.isDisposed == false) {
                    return
                }
                val authCode = authorizationCodeGrantHandler.parseRedirect(uri, "com.gmx.androidmail.redirect://authorization_code_grant")
                // Looks up the account by the email inside the authorization code, replacing any
                // account loaded earlier.
                account = preferences.getAccountByName(authCode.email, null)
                // The filter stays disabled while the command runs. Result 3 turns it back on for
                // the next grant.
                intentFilterEvent.value = Event(DISABLE_INTENT_FILTER)
                loginProgress.value = Event(PROGRESS_SHOW)
                account?.also {
                    val command = changePasswordCommandProvider.provideOAuthCommand(it, authCode)
                    changePasswordDisposable = rxCommandExecutor
                        .asyncObservable(command)
                        .subscribe(changeOauthPasswordResponseHandler, changePasswordErrorHandler(it))
                }
            } catch (e: AuthorizationCodeGrantException) {
                // A failure in parseRedirect becomes a type 4 snackbar that carries the exception.
                Timber.e(e, "Exception while parsing redirect.")
                showSnackBar.value = Event(
                    PasswordChangeSnackBarEvent(4, -2, e))
            }

        } else {
            Timber.e("Uri scheme does not match")
            showSnackBar.value =
                Event(PasswordChangeSnackBarEvent(4, -2))
        }
    }

    fun triggerPasswordLogin(password: String) {
        if (changePasswordDisposable?.isDisposed == false) {
            return
        }
        loginProgress.value = Event(PROGRESS_SHOW)
        account?.also {
            // OAuth2 accounts use the OAuth command. Every other authentication method uses the
            // legacy token command.
            val command = if (it.authenticationMethod == Account.AuthenticationMethod.OAUTH2) {
                changePasswordCommandProvider.provideOAuthCommand(it, password)
            } else {
                changePasswordCommandProvider.provideLegacyTokenCommand(it, password)
            }
            changePasswordDisposable = rxCommandExecutor.asyncObservable(command)
                .subscribe(changeOauthPasswordResponseHandler, changePasswordErrorHandler(it))
        }
    }

    fun loadAccount(accountUuid: String) {
        account = preferences.getAccount(accountUuid)
        // An unknown uuid or an IMAP-authenticated account asks the screen to finish. The
        // looked-up value is still stored in account either way.
        if (account == null || account?.authenticationMethod == Account.AuthenticationMethod.IMAP) {
            finishActivityEvent.value = Event(Any())
        }
    }

    override fun onCleared() {
        // Disposing here stops a running command from posting to LiveData after the view model is
        // cleared.
        changePasswordDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

    }

    companion object {
        /**
         * These are the payloads sent through loginProgress and intentFilterEvent.
         */
        const val PROGRESS_SHOW = "progress_show"
        const val PROGRESS_HIDE = "progress_hide"
        const val ENABLE_INTENT_FILTER = "enable_intent_filter"
        const val DISABLE_INTENT_FILTER = "disable_intent_filter"
    }
}
