/*
 * Shows the unverified-login verification screen in a warning state filled with fixed sample
 * values.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

import kotlinx.coroutines.flow.MutableSharedFlow

internal object ComposableSingletonsSecurityVerificationUiKtClosure6 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VerificationScreen(
            type = SecuritySubtype.UNVERIFIED_LOGIN,
            state = SecurityVerificationActionsState.WarningInfo(
                "testnames@yolo",
                AccountBrand.MAILCOM.userVisibleStr,
                "firefox 2022 420"
            ),
            events = MutableSharedFlow(),
            onProceed = {},
            onGoEmailSettings = {},
            onRequestChangePassword = {},
            onSaveVerifiedLoginInfo = {},
            onClose = {},
            onClickChangePasswordPrivacyLaw = ComposableSingletonsSecurityVerificationUiKtClosure6x6
        )
    }
}
