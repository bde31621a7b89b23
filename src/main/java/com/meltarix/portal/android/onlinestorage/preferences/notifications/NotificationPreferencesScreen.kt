/*
 * Defines the notification preferences UI: a state, event and action contract, and the Compose
 * screen that renders it. The internal composable collects the view model's state and one-shot
 * events. It shows a snackbar for each event and turns switch changes into RequestSwitchChange
 * actions. The private overload only draws a scaffold with a back button, a snackbar host and one
 * row per item. Rows are chosen by item type, and push reminders are shown but cannot be toggled.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import com.meltarix.portal.android.lib.string.StringValue
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.list.NovaListItem
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.component.toggle.NovaSwitch
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.AlertCenter
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Email
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Namespace object for the contract types. It shares its name with the composables, so code refers
 * to its members through the full NotificationPreferencesScreen prefix.
 */
object NotificationPreferencesScreen {
    /**
     * Subclasses of SwitchableItem redeclare isEnabled as data-class properties. As a result,
     * equals, hashCode and copy include the switch value, and a toggled item compares as a new
     * state.
     */
    sealed class Item {
        sealed class SwitchableItem(
            open val isEnabled: Boolean
        ) : Item()

        /**
         * Has no switch and renders as a section title, so its position in the list decides where
         * that title appears.
         */
        data object SubHeading : Item()

        data class EmailReminders(
            override val isEnabled: Boolean
        ) : SwitchableItem(isEnabled = isEnabled)

        data class PushReminders(
            override val isEnabled: Boolean
        ) : SwitchableItem(isEnabled = isEnabled)

        data class Shares(
            override val isEnabled: Boolean
        ) : SwitchableItem(isEnabled = isEnabled)
    }

    data class State(
        val items: ImmutableList<Item>,
    )

    /**
     * One-shot messages: the screen shows each one through the snackbar host instead of keeping it
     * in State.
     */
    sealed class Event {
        data class ShowSnackbar(val message: StringValue) : Event()
    }

    sealed class Action {
        /**
         * item still carries its old isEnabled, and newValue is the requested one. For example,
         * tapping an off Shares row sends item Shares(false) with newValue true.
         */
        data class RequestSwitchChange(
            val item: Item.SwitchableItem,
            val newValue: Boolean
        ) : Action()
    }
}

@Composable
internal fun NotificationPreferencesScreen(
    model: NotificationPreferencesViewModel,
    onBackClicked: () -> Unit,
) {
    // Collection follows the lifecycle, so state updates stop while the screen is not at least
    // started.
    val state by model.state.collectAsStateWithLifecycle()
    // Captured once by the LaunchedEffect below, which never restarts, and used to turn
    // StringValue messages into text.
    val resources = LocalResources.current
    // Remembered so the same host survives recomposition; the effect writes to it and the scaffold
    // reads from it.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so collection starts once per entry into composition. showSnackbar suspends
    // until the snackbar is dismissed, so the next event waits until then.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            when (event) {
                is NotificationPreferencesScreen.Event.ShowSnackbar -> snackbarHostState.showSnackbar(event.message.resolve(resources))
            }
        }
    }

    // The callback's (isEnabled, item) argument order is swapped into the action's (item,
    // newValue) order below.
    NovaTheme {
        NotificationPreferencesScreen(
            state = state,
            snackbarHostState = snackbarHostState,
            onBackClicked = onBackClicked,
            onSwitchChange = { isEnabled, item ->
                model.onAction(
                    NotificationPreferencesScreen.Action.RequestSwitchChange(
                        item,
                        isEnabled,
                    ),
                )
            },
        )
    }
}

/**
 * Stateless overload that takes plain state and callbacks, so the preview can call it without a
 * view model.
 */
@Composable
private fun NotificationPreferencesScreen(
    state: NotificationPreferencesScreen.State,
    snackbarHostState: SnackbarHostState,
    onBackClicked: () -> Unit,
    onSwitchChange: (isEnabled: Boolean, item: NotificationPreferencesScreen.Item.SwitchableItem) -> Unit,
) {
    // The content applies the scaffold's padding and then consumes it. windowInsetsPadding
    // therefore adds only the horizontal safe-drawing insets that padding does not already cover.
    NovaScaffold(
        topBar = {
            NovaTopAppBar(
                title = {
                    Text(stringResource(R.string.cloud_settings_notifications))
                },
                navigationIcon = {
                    val tooltipState = rememberTooltipState()
                    TooltipBox(
                        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
                        tooltip = {
                            RichTooltip {
                                Text(stringResource(R.string.back))
                            }
                        },
                        state = tooltipState,
                    ) {
                        // Tapping the arrow calls onBackClicked; the surrounding tooltip shows the
                        // same back label used as the icon's description.
                        NovaIconButton(
                            onClick = { onBackClicked() },
                            content = {
                                NovaIcon(
                                    vector = NovaIcons.Outlined.ArrowLeft,
                                    contentDescription = stringResource(R.string.back),
                                )
                            },
                        )
                    }
                },
            )
        },
        snackbarHost = {
            NovaSnackbarHost(
                state = snackbarHostState,
                snackbar = { snackbarData ->
                    NovaSnackbar(
                        content = {
                            Text(snackbarData.visuals.message)
                        },
                    )
                },
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .consumeWindowInsets(paddingValues)
                    .windowInsetsPadding(
                        WindowInsets.safeDrawing.only(
                            WindowInsetsSides.Horizontal,
                        ),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Rows appear in list order. The when over the sealed Item covers both
                    // branches, so a new Item subtype must be handled here.
                    state.items.forEach { item ->
                        when (item) {
                            is NotificationPreferencesScreen.Item.SubHeading -> {
                                Text(
                                    text = stringResource(R.string.cloud_photo_reminders_feature),
                                    style = NovaTheme.typography.titleMedium,
                                    color = NovaTheme.colorScheme.primary,
                                    modifier = Modifier.padding(NovaTheme.spacing.s),
                                )
                            }
                            is NotificationPreferencesScreen.Item.SwitchableItem -> {
                                NotificationPreferencesScreenItem(item, onSwitchChange)
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Builds one row from the item's type: headline, icon and supporting text are picked per subtype.
 * Both the row and its switch report the requested value through onSwitchChange.
 */
@Composable
private fun NotificationPreferencesScreenItem(
    item: NotificationPreferencesScreen.Item.SwitchableItem,
    onSwitchChange: (isEnabled: Boolean, item: NotificationPreferencesScreen.Item.SwitchableItem) -> Unit,
) {
    // These when expressions must be exhaustive over the sealed SwitchableItem, so adding a
    // subtype fails to compile until it gets a headline and an icon.
    val headline = when (item) {
        is NotificationPreferencesScreen.Item.Shares -> stringResource(R.string.cloud_preferences_notifications_share_updates)
        is NotificationPreferencesScreen.Item.EmailReminders -> stringResource(R.string.cloud_preferences_photo_reminders_email_title)
        is NotificationPreferencesScreen.Item.PushReminders -> stringResource(R.string.cloud_preferences_photo_reminders_push_title)
    }

    val icon = when (item) {
        is NotificationPreferencesScreen.Item.Shares -> NovaIcons.Outlined.Share
        is NotificationPreferencesScreen.Item.EmailReminders -> NovaIcons.Outlined.Email
        is NotificationPreferencesScreen.Item.PushReminders -> NovaIcons.Outlined.AlertCenter
    }

    val isPushReminders = item is NotificationPreferencesScreen.Item.PushReminders
    // Push reminders show the coming-soon text and email reminders show their subtitle. Shares
    // gets null, which drops the supporting slot entirely.
    val supportingContent = when {
        isPushReminders -> stringResource(R.string.cloud_coming_soon)
        item is NotificationPreferencesScreen.Item.EmailReminders -> stringResource(R.string.cloud_preferences_photo_reminders_email_subtitle)
        else -> null
    }

    // Tapping the row sends the inverse of the current value, while the switch sends its new
    // checked value. For an enabled Shares item, both send false. Both the row and the switch are
    // disabled for push reminders.
    NovaListItem(
        onClick = { onSwitchChange(!item.isEnabled, item) },
        enabled = !isPushReminders,
        leadingContent = {
            NovaIcon(vector = icon, contentDescription = null)
        },
        headlineContent = {
            Text(headline)
        },
        supportingContent = supportingContent?.let { { Text(it) } },
        trailingContent = {
            NovaSwitch(
                checked = item.isEnabled,
                onCheckedChange = {
                    onSwitchChange(it, item)
                },
                enabled = item !is NotificationPreferencesScreen.Item.PushReminders,
            )
        },
    )
}

@Composable
@LightDarkPreview
private fun NotificationPreferencesScreenPreview() {
    NovaTheme {
        // One item of each kind, with the reminders under the subheading, so both switch states
        // and the disabled push row are visible.
        val state = NotificationPreferencesScreen.State(
            items = persistentListOf(
                NotificationPreferencesScreen.Item.Shares(isEnabled = false),
                NotificationPreferencesScreen.Item.SubHeading,
                NotificationPreferencesScreen.Item.EmailReminders(isEnabled = true),
                NotificationPreferencesScreen.Item.PushReminders(isEnabled = false),
            ),
        )
        NotificationPreferencesScreen(
            state = state,
            snackbarHostState = SnackbarHostState(),
            onBackClicked = {},
            onSwitchChange = { _, _ -> /* no-op */ },
        )
    }
}
