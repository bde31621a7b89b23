/*
 * Shows the verification screen for a suspicious login in its confirmed state, using fixed
 * arguments and taking no inputs of its own.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.securityverification.type.SecuritySubtype

import kotlinx.coroutines.flow.MutableSharedFlow

internal object ComposableSingletonsSecurityVerificationUiKtClosure4 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VerificationScreen(
            type = SecuritySubtype.SUSPICIOUS_LOGIN,
            state = SecurityVerificationActionsState.LoginConfirmed,
            events = MutableSharedFlow(),
            onProceed = ComposableSingletonsSecurityVerificationUiKtClosure4x1,
            onGoEmailSettings = ComposableSingletonsSecurityVerificationUiKtClosure4x2,
            onRequestChangePassword = ComposableSingletonsSecurityVerificationUiKtClosure4x3,
            onSaveVerifiedLoginInfo = ComposableSingletonsSecurityVerificationUiKtClosure4x4,
            onClose = ComposableSingletonsSecurityVerificationUiKtClosure4x5,
            onClickChangePasswordPrivacyLaw = {}
        )
    }
}
