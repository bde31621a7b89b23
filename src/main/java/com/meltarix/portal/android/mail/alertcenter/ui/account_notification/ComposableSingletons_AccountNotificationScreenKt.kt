/*
 * Holds the account notification screen's composable lambdas as single objects created once, so
 * each recomposition gives Compose the same instance instead of a new lambda. Each private lambda
 * is exposed through an internal getter with an Alertcenter suffix, and the getter only returns
 * the stored value.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.SnackbarData
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.alertcenter.R

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
/**
 * Shared composable lambda instances used by the account notification screen.
 */
object ComposableSingletons_AccountNotificationScreenKt {
    private val accountNotificationsTextLambda: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.account_settings_account_notifications))
        }

    /**
     * Draws the snackbar with the theme's secondary color for its action label. The message and
     * the action come from the SnackbarData passed in.
     */
    private val snackbarLambda: @Composable (SnackbarData) -> Unit =
        { snackbarData ->
            Snackbar(
                snackbarData = snackbarData,
                actionColor = LooksTheme.colors.secondary,
            )
        }

    /**
     * Ignores the padding it receives and emits nothing.
     */
    private val paddingLambda: @Composable (PaddingValues) -> Unit =
        { _ -> }

    private val archiveIconLambda: @Composable () -> Unit =
        {
            androidx.compose.material.Icon(
                painter = painterResource(R.drawable.ic_archive),
                contentDescription = stringResource(R.string.navigate_to_archive),
            )
        }

    internal val accountNotificationsTextLambdaAlertcenter: @Composable (() -> Unit) get() = accountNotificationsTextLambda
    internal val snackbarLambdaAlertcenter: @Composable ((SnackbarData) -> Unit) get() = snackbarLambda
    internal val paddingLambdaAlertcenter: @Composable ((PaddingValues) -> Unit) get() = paddingLambda
    internal val archiveIconLambdaAlertcenter: @Composable (() -> Unit) get() = archiveIconLambda
}
