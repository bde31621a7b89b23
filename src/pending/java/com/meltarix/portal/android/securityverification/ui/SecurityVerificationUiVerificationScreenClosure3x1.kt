/*
 * Composable BoxWithConstraints content that picks the verification screen for the held state.
 * ChangePassword goes to ChangePasswordScreen with its URL plus the inbox and error callbacks; any
 * action state goes to SecureVerificationScreen with the available height, subtype and four action
 * callbacks. State and callbacks are fixed at construction, so showing another state needs a new
 * instance.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.securityverification.type.SecuritySubtype

/**
 * It will show a different screen based on the [SecurityVerificationState] state passed in.
 */
internal class SecurityVerificationUiVerificationScreenClosure3x1(
    private val state: SecurityVerificationState,
    private val onGoToInboxClicked: () -> Unit,
    private val onErrorSubmittingPasswordChange: () -> Unit,
    private val securitySubtype: SecuritySubtype,
    private val onConfirmedClicked: () -> Unit,
    private val onBlockClicked: () -> Unit,
    private val onChangePasswordClicked: () -> Unit,
) : @Composable BoxWithConstraintsScope.() -> Unit {

    @Composable
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
    ) {
        // maxHeight is the enclosing box's height constraint; only the action screens receive it.
        val totalHeight = boxWithConstraintsScope.maxHeight

        // WarningInfo, LoginBlocked and LoginConfirmed all reach SecureVerificationScreen through
        // the single action-state branch.
        when (state) {
            is SecurityVerificationState.ChangePassword -> ChangePasswordScreen(
                state.changePasswordUrl,
                onGoToInboxClicked,
                onErrorSubmittingPasswordChange,
            )
            is SecurityVerificationActionsState -> SecureVerificationScreen(
                totalHeight,
                state,
                securitySubtype,
                onConfirmedClicked,
                onBlockClicked,
                onGoToInboxClicked,
                onChangePasswordClicked,
            )
        }
    }
}
