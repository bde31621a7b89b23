/*
 * Composes the password entry of a lazy list by passing PasswordSection the current password
 * state, the raw onAction callback, the caller-owned password text field state and two remembered
 * dialog callbacks. Opening the input dialog logs an activate-password tap event only when no
 * password is set yet, then dispatches ShowPasswordInputDialog. Dismissing it dispatches
 * DismissPasswordInputDialog and logs nothing. Because the TextFieldState comes from outside, the
 * typed text survives this item leaving and re-entering composition.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsEventBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.scope.AnalyticsScope
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType

/**
 * Password item of the access settings list.
 */
internal class ShareAccessSettingsScreenShareAccessSettingsScreenClosure2x2x1x2(
    private val accessSettingsState: AccessSettingsState,
    private val onAction: (AccessSettingsUiAction) -> Unit,
    private val passwordFieldState: TextFieldState,
    private val analyticsHelper: AnalyticsHelper
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope
    ) {
        val passwordState = accessSettingsState.passwordState
        // Alias of the constructor field, so PasswordSection receives the caller's TextFieldState
        // instance.
        val passwordFieldState1 = passwordFieldState
        // accessSettingsState is a key because the lambda reads hasPassword from it; without that
        // key an old state could decide whether the event is logged.
        val showPasswordInputDialog =
            remember(accessSettingsState, analyticsHelper, onAction) {
                {
                    // Only track activating a password, not editing an existing one
                    if (!accessSettingsState.passwordState.hasPassword) {
                        // For example, when hasPassword is false a tap logs one event and then
                        // dispatches, and when it is true the tap only dispatches.
                        val builder = AnalyticsEventBuilder()
                        AnalyticsScope(builder).userActionEvent(
                            ShareSettingsAnalyticsHelper.shareAccessSettingsContentName,
                        ) {
                            userInteractionInfo(
                                ShareSettingsAnalyticsHelper.shareAccessSettingsActivatePasswordContentPath,
                                AnalyticsInteractionType.Tap
                            )
                        }

                        analyticsHelper.logEvent(builder.build())
                    }

                    // Dispatched in both branches, so the dialog request never depends on
                    // analytics.
                    onAction(AccessSettingsUiAction.ShowPasswordInputDialog)
                }
            }
        // Keyed on onAction alone because that is all the lambda captures.
        val dismissPasswordInputDialog =
            remember(onAction) {
                {
                    onAction(AccessSettingsUiAction.DismissPasswordInputDialog)
                }
            }
        // onAction is passed directly as well, so PasswordSection can send actions beyond the two
        // dialog callbacks.
        PasswordSection(
            passwordState,
            onAction,
            passwordFieldState1,
            showPasswordInputDialog,
            dismissPasswordInputDialog,
        )
    }
}
