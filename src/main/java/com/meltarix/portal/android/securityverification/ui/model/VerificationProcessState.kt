/*
 * Models where a security-verification flow stands: three stateless markers plus a Started state
 * carrying account, brand, subtype, source and current screen, from which its tracking values are
 * derived.
 */
package com.meltarix.portal.android.securityverification.ui.model

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.securityverification.type.SecurityInitiatingSource
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.SecurityVerificationError

sealed interface VerificationProcessState {
    data object Initial : VerificationProcessState
    data object Skipped : VerificationProcessState
    data object Finished : VerificationProcessState

    /**
     * trackingLabel and trackingId are body properties, so every copy() builds a new instance and
     * recomputes them from the copied constructor values.
     */
    data class Started(
        val accountId: AccountId,
        val brand: AccountBrand,
        val userName: String,
        val securitySubtype: SecuritySubtype,
        val initiatingSource: SecurityInitiatingSource,
        val confirmationProcessUuid: String,
        val metadata: String?,
        val currentScreen: VerificationScreenContext = VerificationScreenContext.WarningInfo,
        val isVerificationRunning: Boolean = false
    ) : VerificationProcessState {
        val trackingLabel: String = securitySubtype.trackingLabel(initiatingSource)
        val trackingId: Long = accountId.databaseId

        /**
         * Puts the error's tracking label first, then an ampersand, then this state's
         * trackingLabel, giving a string of the form "errorLabel&trackingLabel".
         */
        fun errorLabel(error: SecurityVerificationError) = error.trackingErrLabel + "&" + this.trackingLabel

        /**
         * True only for an unverified login started from a push notification; any other subtype or
         * source returns false.
         */
        fun isConfirmationIdSyncRequired() =
            securitySubtype == SecuritySubtype.UNVERIFIED_LOGIN &&
                initiatingSource == SecurityInitiatingSource.PUSH_NOTIFICATION
    }
}
