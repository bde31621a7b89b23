/*
 * Shows the suspicious-login verification screen in its blocked state, with every callback an
 * empty lambda.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

import kotlinx.coroutines.flow.MutableSharedFlow

internal object ComposableSingletonsSecurityVerificationUiKtClosure5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VerificationScreen(
            type = SecuritySubtype.SUSPICIOUS_LOGIN,
            state = SecurityVerificationActionsState.LoginBlocked(AccountBrand.WEBDE.userVisibleStr),
            events = MutableSharedFlow(),
            onProceed = {},
            onGoEmailSettings = {},
            onRequestChangePassword = {},
            onSaveVerifiedLoginInfo = {},
            onClose = {},
            onClickChangePasswordPrivacyLaw = {}
        )
    }
}
