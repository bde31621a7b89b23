/*
 * Holds reusable composable lambdas for the notification preferences screen: the title text, a
 * back-navigation tooltip and arrow icon, a snackbar renderer, and a rendering of the screen with
 * fixed sample state. Each lambda lives as a single object property, so every caller shares one
 * instance instead of building a new one on each composition.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.onlinestorage.module.R

import kotlinx.collections.immutable.persistentListOf

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsNotificationPreferencesScreen {
    internal val `lambda$1300177919`: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.cloud_preferences_notifications))
    }

    internal val `lambda$44517705`: @Composable (() -> Unit) = {
        Text(text = stringResource(id = R.string.cloud_navigate_back))
    }

    /**
     * The tooltip's content is the back-label lambda declared above it. Object properties
     * initialize top to bottom, so that lambda must stay declared first or it would still be null
     * here.
     */
    internal val `lambda$1432210679`: @Composable (TooltipScope.() -> Unit) = {
        PlainTooltip(
            content = `lambda$44517705`,
        )
    }

    /**
     * The icon's content description uses the same string resource as the tooltip label, so both
     * name the back action identically.
     */
    internal val `lambda$-2131678136`: @Composable () -> Unit = {
        NovaIcon(
            imageVector = NovaIcons.Outlined.ArrowLeft,
            contentDescription = stringResource(id = R.string.cloud_navigate_back),
        )
    }

    /**
     * The receiver is the snackbar currently being shown, and it is passed straight through to the
     * design-system snackbar.
     */
    internal val `lambda$1255440436`: @Composable ((SnackbarData).() -> Unit) = {
        NovaSnackbar(snackbarData = this)
    }

    /**
     * Renders the screen with four fixed items: shares with push on, a subheading, then email and
     * push reminders both off. The callbacks do nothing and are wrapped in remember, so the same
     * instances persist across recompositions.
     */
    internal val `lambda$-808113045`: @Composable () -> Unit = {
        val state =
            NotificationPreferencesScreen.State(
                items = persistentListOf(
                    NotificationPreferencesScreen.Item.Shares(
                        isPushEnabled = true,
                    ),
                    NotificationPreferencesScreen.Item.SubHeading,
                    NotificationPreferencesScreen.Item.EmailReminders(
                        isEnabled = false,
                    ),
                    NotificationPreferencesScreen.Item.PushReminders(
                        isEnabled = false,
                    ),
                ),
            )

        NotificationPreferencesScreen(
            state = state,
            snackbarHostState = remember { SnackbarHostState() },
            onBackPressed = remember { {} },
            onItemChanged = remember { { _, _ -> } },
        )
    }
}
