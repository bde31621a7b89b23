/*
 * Wraps a failed automatic account setup in a CommandException that carries an integer error type
 * from the companion's constants. One constructor classifies a caught exception by its runtime
 * type, handing it to a handler per exception family that inspects subtypes, causes or
 * server-supplied descriptions. The other constructor takes the type directly. Callers read
 * errorType to pick a reaction and reason for a textual code, which prefers the token server's
 * description when the cause is a TokenRequestError.
 */
package com.meltarix.portal.authentication.login

import androidx.annotation.IntDef

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.oauth2.exceptions.AccountLockedException
import com.meltarix.portal.android.lib.oauth2.exceptions.AccountNotFoundPasswordWrongException
import com.meltarix.portal.android.lib.oauth2.exceptions.IpBlockedException
import com.meltarix.portal.android.lib.oauth2.exceptions.OAuth2LoginException
import com.meltarix.portal.android.lib.oauth2.exceptions.TokenLimitExceededException

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.cert.CertificateException

import javax.net.ssl.SSLHandshakeException

import org.dmfs.httpessentials.exceptions.ProtocolError
import org.dmfs.httpessentials.exceptions.ProtocolException
import org.dmfs.httpessentials.exceptions.ServerErrorException
import org.dmfs.oauth2.client.errors.TokenRequestError

import timber.log.Timber

class AutomaticAccountSetupException : CommandException {

    /**
     * Starts at TYPE_WRONG_CREDENTIALS (0) and is reassigned only by the constructors, since the
     * setter is private.
     */
    @AutoSetupErrorType
    var errorType = TYPE_WRONG_CREDENTIALS
        private set

    constructor(throwable: Exception) : super(throwable) {
        // Branches are tested top to bottom and the first matching type wins, so an exception that
        // is both a LoginException and an IOException counts as a login error. Anything unmatched
        // becomes TYPE_GENERIC_ERROR.
        errorType = when (throwable) {
            is LoginException -> handleLoginException(throwable)
            is OAuth2LoginException -> handleOAuth2LoginException(throwable)
            is IOException -> handleIOException(throwable)
            is ProtocolError -> handleProtocolError(throwable)
            is ProtocolException -> handleProtocolException(throwable)
            is GeneralSecurityException -> {
                // Security failures are logged as warnings but not told apart; they share the
                // generic type with unmatched exceptions.
                Timber.w(throwable, "GeneralSecurityException while login into oAuth")
                TYPE_GENERIC_ERROR
            }
            else -> TYPE_GENERIC_ERROR
        }
    }

    /**
     * With no argument, the default 0 makes the error TYPE_WRONG_CREDENTIALS.
     */
    constructor(@AutoSetupErrorType errorType: Int = 0) : super() {
        this.errorType = errorType
    }

    private fun handleProtocolException(e: ProtocolException): Int {
        // ServerErrorException is singled out as TYPE_SERVER_ERROR (11); every other
        // ProtocolException becomes TYPE_GENERIC_PROTOCOL_ERROR (13).
        return if (e is ServerErrorException) {
            // Should not occur:
            // - Server has a problem
            TYPE_SERVER_ERROR
        } else {
            TYPE_GENERIC_PROTOCOL_ERROR
        }
    }

    private fun handleIOException(throwable: IOException): Int {
        // An SSLHandshakeException whose cause is a CertificateException yields 7, and one with
        // any other cause yields 6. A plain IOException, such as a socket timeout, yields
        // TYPE_NETWORK_ERROR (1).
        return if (throwable is SSLHandshakeException) {
            if (throwable.cause is CertificateException) {
                // Certificate was rejected, e.g. because of a wrong device date
                TYPE_SSL_DATE_ERROR
            } else {
                // Should not occur:
                // - ssl certificate may not provide valid host identification
                // - handshake exception by invalid ssl protocol
                TYPE_SSL_HANDSHAKE_ERROR
            }
        } else {
            // Should not occur:
            // - the host cannot be resolved
            // - the host cannot be reached
            TYPE_NETWORK_ERROR
        }
    }

    private fun handleProtocolError(throwable: ProtocolError): Int {
        Timber.w(throwable, "Error while login into oAuth")
        return if (throwable is TokenRequestError) {
            // Only TokenRequestError is asked for a description. It is compared to exact strings,
            // so a description differing in any character, or a null one, falls through to
            // TYPE_PROTOCOL_ERROR (12).
            when (throwable.description()) {
                "Perm.ACCOUNT_NOT_FOUND_OR_PASSWORD_WRONG" ->
                    // Wrong credentials
                    TYPE_WRONG_CREDENTIALS
                "Perm.ACCOUNT_LOCKED" ->
                    // Account locked
                    TYPE_USER_LOCKED
                "Perm.IP_BLOCKED" ->
                    TYPE_IP_BLOCKED
                else -> TYPE_PROTOCOL_ERROR
            }
        } else {
            TYPE_PROTOCOL_ERROR
        }
    }

    private fun handleOAuth2LoginException(e: OAuth2LoginException): Int {
        // An exceeded token limit is reported the same as a locked account, TYPE_USER_LOCKED (4).
        // Unlisted subclasses get TYPE_GENERIC_OAUTH2_LOGIN_ERROR (14).
        return when (e) {
            is AccountNotFoundPasswordWrongException -> {
                // Wrong credentials
                TYPE_WRONG_CREDENTIALS
            }
            is AccountLockedException,
            is TokenLimitExceededException -> {
                // Account locked
                TYPE_USER_LOCKED
            }
            is IpBlockedException -> {
                TYPE_IP_BLOCKED
            }
            else -> TYPE_GENERIC_OAUTH2_LOGIN_ERROR
        }
    }

    private fun handleLoginException(e: LoginException): Int {
        // Both checks require status 0. Status 0 with reason 21 gives 4, status 0 with reason 20
        // gives 0, and any other pair, such as status 1 with reason 20, gives
        // TYPE_GENERIC_LOGIN_ERROR (15).
        if (e.status == 0 && e.reason == 21) {
            return TYPE_USER_LOCKED
        } else if (e.status == 0 && e.reason == 20) {
            return TYPE_WRONG_CREDENTIALS
        }
        return TYPE_GENERIC_LOGIN_ERROR
    }

    override fun toString(): String {
        return "AutomaticAccountSetupException(errorType=$errorType)"
    }

    /**
     * Copying cause into a local lets the smart cast to TokenRequestError work, since cause is an
     * open property. Otherwise the numeric type is returned as text, for example "7".
     */
    val reason: String
        get() {
            val cause = cause
            return if (cause is TokenRequestError) cause.description() else errorType.toString()
        }

    /**
     * Source-retained lint check that values given to errorType come from the listed constants.
     */
    @IntDef(
        TYPE_WRONG_CREDENTIALS,
        TYPE_AUTOMATIC_SETUP_UNSUPPORTED,
        TYPE_GENERIC_ERROR,
        TYPE_USER_LOCKED,
        TYPE_ACCOUNT_ALREADY_EXISTS,
        TYPE_SSL_HANDSHAKE_ERROR,
        TYPE_SSL_DATE_ERROR,
        TYPE_USE_AUTHORIZATION_CODE_GRANT,
        TYPE_ACCOUNT_MISMATCH,
        TYPE_IP_BLOCKED,
        TYPE_SERVER_ERROR,
        TYPE_PROTOCOL_ERROR,
        TYPE_GENERIC_PROTOCOL_ERROR,
        TYPE_GENERIC_OAUTH2_LOGIN_ERROR,
        TYPE_GENERIC_LOGIN_ERROR)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AutoSetupErrorType

    /**
     * Values run from 0 to 15 and each is distinct. reason reports these numbers as text, so
     * renumbering a constant changes what it returns.
     */
    companion object {

        const val TYPE_WRONG_CREDENTIALS = 0
        const val TYPE_NETWORK_ERROR = 1
        const val TYPE_AUTOMATIC_SETUP_UNSUPPORTED = 2
        const val TYPE_GENERIC_ERROR = 3
        const val TYPE_USER_LOCKED = 4
        const val TYPE_ACCOUNT_ALREADY_EXISTS = 5
        const val TYPE_SSL_HANDSHAKE_ERROR = 6
        const val TYPE_SSL_DATE_ERROR = 7
        const val TYPE_USE_AUTHORIZATION_CODE_GRANT = 8
        const val TYPE_ACCOUNT_MISMATCH = 9
        const val TYPE_IP_BLOCKED = 10
        const val TYPE_SERVER_ERROR = 11
        const val TYPE_PROTOCOL_ERROR = 12
        const val TYPE_GENERIC_PROTOCOL_ERROR = 13
        const val TYPE_GENERIC_OAUTH2_LOGIN_ERROR = 14
        const val TYPE_GENERIC_LOGIN_ERROR = 15
    }
}
