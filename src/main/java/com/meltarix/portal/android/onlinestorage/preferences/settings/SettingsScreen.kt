/*
 * Renders the settings screen in Compose as two layers: a stateful entry point bound to a
 * SettingsViewModel, and a stateless overload that draws only from a Settings.State. The stateful
 * layer collects state in a lifecycle-aware way, reports once that the screen is visible, and
 * passes one-off view model events to an EventCollector built from the current activity and
 * context. The stateless layer lays out a Scaffold with a top bar and a back button, then a lazy
 * list of SettingsScreenItem rows. Every user action returns to the view model through onAction as
 * a Settings.Action, except back navigation, which goes through onNavigateBack.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.ui.AmxClickableRow

/**
 * Binds the view model to the stateless overload below, so the layout itself can be previewed
 * without a view model.
 */
@Composable
fun SettingsScreen(
    model: SettingsViewModel,
    onNavigateBack: () -> Unit,
) {
    // With the library's default minimum state of STARTED, collection pauses while the screen is
    // in the background.
    val state by model.state.collectAsStateWithLifecycle()

    val context: Context = LocalContext.current

    // The safe cast gives null under any other host activity, so EventCollector receives a
    // nullable activity.
    val activity = LocalActivity.current as? SettingsActivity

    // A Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.onAction(Settings.Action.OnScreenVisible)
    }

    // This is kept apart from the effect above because collect suspends for as long as the
    // composition lives. Anything placed after it in the same coroutine would never run. The
    // collection is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        model.events.collect(EventCollector(activity, context))
    }

    SettingsScreen(
        state = state,
        onAction = model::onAction,
        onNavigateBack = onNavigateBack,
    )
}

/**
 * The opt-in is required for the Material3 tooltip APIs used around the back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsScreen(
    state: Settings.State,
    onAction: (Settings.Action) -> Unit,
    onNavigateBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            NovaTheme {
                NovaTopAppBar(
                    title = {
                        Text("Settings")
                    },
                    navigationIcon = {
                        TooltipBox(
                            positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
                            tooltip = {
                                PlainTooltip { Text("Back") }
                            },
                            state = rememberTooltipState(),
                        ) {
                            IconButton(onClick = { onNavigateBack() }) {
                                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                    },
                )
            }
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .consumeWindowInsets(innerPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // The Box applies and consumes the Scaffold padding, so the list adds only
                // horizontal safe-drawing insets, such as display cutouts in landscape, without
                // applying any inset twice.
                LazyColumn(
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
                ) {
                    // Rows follow list order and pass no key, so Compose tracks them by position.
                    items(state.settings) { item ->
                        SettingsScreenItem(
                            item = item,
                            showRemoveAccount = state.isAccountManagementAllowed,
                            onAction = onAction,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Turns one SettingsItem into a clickable row. Account rows can also show a remove-account button.
 */
@Composable
internal fun SettingsScreenItem(
    item: SettingsItem,
    showRemoveAccount: Boolean,
    onAction: (Settings.Action) -> Unit,
) {
    // The else branch catches any other subtype. Its null result stops the row from being drawn at
    // all.
    val iconRes = when (item) {
        is SettingsItem.General -> R.drawable.cloud_ic_settings
        is SettingsItem.Account -> R.drawable.cloud_ic_account
        is SettingsItem.AccountManagement -> R.drawable.cloud_ic_person_add
        is SettingsItem.Debug -> R.drawable.cloud_ic_android
        is SettingsItem.Notifications -> R.drawable.cloud_ic_notification
        else -> null
    }
    // Account rows use the login name directly rather than a string resource, so this holds
    // display text and not a resource id.
    val textRes = when (item) {
        is SettingsItem.General -> stringResource(R.string.cloud_preferences_general_settings)
        is SettingsItem.Account -> item.account.loginName
        is SettingsItem.AccountManagement -> stringResource(R.string.cloud_preferences_add_account_action)
        is SettingsItem.Debug -> stringResource(R.string.cloud_settings_debug_title)
        is SettingsItem.Notifications -> stringResource(R.string.cloud_preferences_notifications)
        else -> null
    }

    // This is non-null only for an Account item when showRemoveAccount is true. For example, an
    // Account with isAccountManagementAllowed false gives null and no button.
    val removeAccountIconRes = item.takeIf { it is SettingsItem.Account }
        ?.takeIf { showRemoveAccount }
        ?.let { R.drawable.cloud_ic_person_remove }

    // Both values are set or unset together, depending on whether the item type was matched above.
    if (iconRes != null && textRes != null) {
        AmxClickableRow(
            onClick = {
                onAction(Settings.Action.OnSettingsItemClick(item))
            },
            content = {
                Text(text = textRes)
            },
            startContent = {
                Icon(painter = painterResource(iconRes), contentDescription = null)
            },
            endContent = {
                if (removeAccountIconRes != null && item is SettingsItem.Account) {
                    // Checking the item type again lets Kotlin treat it as an Account, which gives
                    // access to item.account. This sends its own action, apart from the row click.
                    LooksIconButton(onClick = { onAction(Settings.Action.OnRemoveAccountClick(item.account)) }) {
                        Icon(
                            painter = painterResource(removeAccountIconRes),
                            contentDescription = stringResource(R.string.cloud_remove_account_content_description),
                            tint = LooksTheme.colors.textColorSecondary,
                        )
                    }
                }
            },
            contentPadding = if (removeAccountIconRes != null) {
                // When the remove button is shown, only horizontal padding is applied. Otherwise
                // 16dp applies on all four sides.
                PaddingValues(horizontal = 16.dp)
            } else {
                PaddingValues(16.dp)
            },
        )
    }
}

/**
 * Shows the stateless overload with a default State and no-op callbacks inside LooksTheme, in
 * light and dark variants.
 */
@LightDarkPreview
@Composable
fun SettingsScreenPreview() {
    LooksTheme {
        SettingsScreen(
            state = Settings.State(),
            onAction = {},
            onNavigateBack = {},
        )
    }
}
