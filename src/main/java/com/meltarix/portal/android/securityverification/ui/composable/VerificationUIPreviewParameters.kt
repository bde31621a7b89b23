/*
 * Supplies Compose preview tooling with a fixed set of started verification states, each a copy of
 * the shared dummyState with one or two fields overridden, so a preview can render many variants
 * side by side. The variants cover each of four brands with each security subtype, the confirmed
 * and blocked result screens for both subtypes, and an unverified login with and without metadata.
 * Every field that is not overridden, such as account, user name and initiating source, comes
 * unchanged from dummyState.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState
import com.meltarix.portal.android.securityverification.ui.model.VerificationScreenContext
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Typed to VerificationProcessState.Started only, so previews fed by this provider always receive
 * the data-carrying state and never Initial, Skipped or Finished.
 */
class VerificationUIPreviewParameters :
    PreviewParameterProvider<VerificationProcessState.Started> {
    /**
     * A getter rather than a stored value, so every read builds a new sequence of fourteen states.
     * Eight are brand-and-subtype pairs on the default WarningInfo screen. Four keep dummyState's
     * brand and change only subtype and screen. The last two differ only in metadata, one null and
     * one filled, so both cases can be previewed.
     */
    override val values: Sequence<VerificationProcessState.Started>
        get() = sequenceOf(
            dummyState.copy(
                brand = AccountBrand.GMX,
                securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN
            ),
            dummyState.copy(
                brand = AccountBrand.GMX,
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN
            ),
            dummyState.copy(
                brand = AccountBrand.EUE,
                securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN
            ),
            dummyState.copy(
                brand = AccountBrand.EUE,
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN
            ),
            dummyState.copy(
                brand = AccountBrand.MAILCOM,
                securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN
            ),
            dummyState.copy(
                brand = AccountBrand.MAILCOM,
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN
            ),
            dummyState.copy(
                brand = AccountBrand.WEBDE,
                securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN
            ),
            dummyState.copy(
                brand = AccountBrand.WEBDE,
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN
            ),
            dummyState.copy(
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN,
                currentScreen = VerificationScreenContext.LoginConfirmed
            ),
            dummyState.copy(
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN,
                currentScreen = VerificationScreenContext.LoginBlocked
            ),
            dummyState.copy(
                securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN,
                currentScreen = VerificationScreenContext.LoginConfirmed
            ),
            dummyState.copy(
                securitySubtype = SecuritySubtype.SUSPICIOUS_LOGIN,
                currentScreen = VerificationScreenContext.LoginBlocked
            ),
            dummyState.copy(
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN,
                metadata = null
            ),
            dummyState.copy(
                securitySubtype = SecuritySubtype.UNVERIFIED_LOGIN,
                metadata = "2024-06-13, 10:32, Chrome 125, Germany"
            )
        )
}
