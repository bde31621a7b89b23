/*
 * Names the screens a started verification can show; only the password-change screen carries data,
 * its URL.
 */
package com.meltarix.portal.android.securityverification.ui.model

sealed interface VerificationScreenContext {
        object WarningInfo : VerificationScreenContext
        data class ChangePassword(val changePasswordUrl: String) : VerificationScreenContext
        object LoginBlocked : VerificationScreenContext
        object LoginConfirmed : VerificationScreenContext
    }
