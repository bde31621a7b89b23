/*
 * Renders the general preferences screen and turns user input into view model actions. The public
 * composable collects the view model's state with lifecycle awareness and forwards its one-off
 * events to a GeneralPreferencesEventCollector built from the PIN dialog callback and the current
 * Context. It then hands the state and the view model's onAction to a stateless private overload,
 * which draws a scaffold with a back button, a lazy list whose rows come from
 * GeneralPreferencesItemContent, and the appearance dialog. Each item's icon, title and summary
 * are picked by its type, and all input goes back only as Action values passed to doOnAction.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action.ApplyTheme
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action.DismissAppearanceDialog
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action.NavigateToQueue
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action.RequestBiometricProtectionChange
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action.RequestPinProtectionChange
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action.ShowAppearanceDialog
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action.ShowChangePin
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.AppearanceDialogState
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.PinDialogMode
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.QueueType
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.State
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesItem.Appearance
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesItem.BiometricProtection
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesItem.DownloadQueue
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesItem.GeneralPreferencesSwitchableItem
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesItem.PinProtection
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesItem.SetPin
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesItem.UploadQueue
import com.meltarix.portal.android.onlinestorage.ui.AmxClickableRow
import com.meltarix.portal.android.onlinestorage.ui.ListPreferenceDialog
import com.meltarix.portal.android.onlinestorage.ui.AmxSwitchRow

@Composable
internal fun GeneralPreferencesScreen(
    onBack: () -> Unit,
    showPinDialog: (PinDialogMode) -> Unit,
    viewModel: GeneralPreferencesViewModel,
) {
    // Collection runs only while the lifecycle is at least STARTED, so state emitted in the
    // background is picked up on return rather than drawn off-screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on the events flow, so collection restarts only if that flow instance changes and is
    // cancelled when the screen leaves composition; showPinDialog and context are captured when
    // the effect starts.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect(GeneralPreferencesEventCollector(showPinDialog, context))
    }
    // remember(viewModel) keeps one function reference across recompositions, so the
    // remember(doOnAction) keys further down stay stable and their lambdas are not rebuilt.
    GeneralPreferencesScreen(
        state = state,
        onBack = onBack,
        doOnAction = remember(viewModel) { viewModel::onAction },
    )
}

@Composable
private fun GeneralPreferencesScreen(
    state: State,
    onBack: () -> Unit,
    doOnAction: (Action) -> Unit,
) {
    // The scaffold's content padding is applied and then consumed, so the later safeDrawing
    // padding adds only horizontal insets that the scaffold has not already covered.
    Scaffold(
        topBar = {
            NovaTheme {
                // NovaTheme wraps only the top app bar; the list and dialog use whatever theme the
                // caller provides.
                NovaTopAppBar(
                    title = { Text(stringResource(R.string.cloud_pref_text_title)) },
                    navigationIcon = {
                        TooltipBox(
                            positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
                            tooltip = { Text(stringResource(R.string.content_desc_back)) },
                            state = rememberTooltipState(),
                        ) {
                            IconButton(onClick = onBack) {
                                // The icon has no content description of its own; the only text
                                // for the back action is the tooltip string.
                                Icon(
                                    painter = painterResource(R.drawable.cloud_ic_top_nav_back),
                                    contentDescription = null,
                                )
                            }
                        }
                    },
                )
            }
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn {
                // Rows are addressed by index with no stable keys, so reordering state.preferences
                // recomposes rows by position.
                items(state.preferences.size) { index ->
                    GeneralPreferencesItemContent(state.preferences, doOnAction)(this, index)
                }
            }

            // Placed in the same Box after the list; it emits nothing unless the dialog state is
            // visible.
            AppearanceDialog(
                state = state.appearanceDialogState,
                doOnAction = doOnAction,
            )
        }
    }
}

/**
 * An item whose getTitle result is null renders nothing at all; the remembered lambdas are rebuilt
 * only when the item is no longer equal to the previous one.
 */
@Composable
internal fun GeneralPreferencesScreenItem(item: GeneralPreferencesItem, doOnAction: (Action) -> Unit) {
    val icon = remember(item) { getIcon(item) }
    val title = remember(item) { getTitle(item) }
    val summary = remember(item) { getSummary(item) }

    if (title != null) {
        if (item is GeneralPreferencesSwitchableItem) {
            SwitchablePreferenceItem(
                item = item,
                doOnAction = doOnAction,
                icon = icon,
                title = title,
                summary = summary,
            )
        } else {
            ClickablePreferenceItem(
                item = item,
                doOnAction = doOnAction,
                icon = icon,
                title = title,
                summary = summary,
            )
        }
    }
}

@Composable
private fun SwitchablePreferenceItem(
    item: GeneralPreferencesSwitchableItem,
    doOnAction: (Action) -> Unit,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    summary: @Composable () -> Unit,
) {
    val isEnabled = item.isEnabled
    // Only the biometric switch can be unavailable on the device
    val isAvailable = if (item is BiometricProtection) item.isAvailable else true
    // The new value is forwarded as a request rather than stored here, so the switch only moves
    // once the view model publishes an item with a different isEnabled.
    val onCheckedChange =
        remember(item, doOnAction) { { newValue: Boolean -> handleSwitchChange(item, newValue, doOnAction) } }

    // checked mirrors item.isEnabled from state; enabled is false only for a BiometricProtection
    // item whose isAvailable is false, and that switch still shows its stored value.
    AmxSwitchRow(
        headlineContent = title,
        supportingContent = summary,
        leadingContent = icon,
        enabled = isAvailable,
        checked = isEnabled,
        onCheckedChange = onCheckedChange,
    )
}

@Composable
private fun ClickablePreferenceItem(
    item: GeneralPreferencesItem,
    doOnAction: (Action) -> Unit,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    summary: @Composable () -> Unit,
) {
    // Keyed on the item and callback so a new click lambda is built only when either changes; what
    // the click does is decided in handleItemClick.
    val onClick = remember(item, doOnAction) { { handleItemClick(item, doOnAction) } }

    AmxClickableRow(
        content = title,
        middleContent = summary,
        startContent = icon,
        onClick = onClick,
    )
}

@Composable
private fun AppearanceDialog(
    state: AppearanceDialogState,
    doOnAction: (Action) -> Unit,
) {
    // Visibility comes entirely from state: dismissing sends DismissAppearanceDialog, and the
    // dialog stays up until the view model reports isVisible as false.
    if (state.isVisible) {
        // The two string arrays are passed as parallel lists, so they must keep the same length
        // and order; state.currentTheme is passed as the current value and the chosen string is
        // wrapped in ApplyTheme.
        ListPreferenceDialog(
            title = stringResource(R.string.cloud_pref_text_appearance_title),
            entries = stringArrayResource(R.array.cloud_theme_setting_values),
            entryValues = stringArrayResource(R.array.cloud_theme_setting_keys),
            value = state.currentTheme,
            onValueSelected = remember(doOnAction) { { theme: String -> doOnAction(ApplyTheme(theme)) } },
            onDismiss = remember(doOnAction) { { doOnAction(DismissAppearanceDialog) } },
        )
    }
}

/**
 * The when runs inside the returned composable, so the item is captured and matched at draw time;
 * BiometricProtection, SetPin and any other type get a Gap of spacing.l width in the leading slot
 * instead of an icon.
 */
private fun getIcon(item: GeneralPreferencesItem): @Composable () -> Unit {
    return {
        when (item) {
            is DownloadQueue -> {
                Icon(
                    painter = painterResource(R.drawable.cloud_ic_download_queue),
                    contentDescription = null,
                )
            }

            is Appearance -> {
                Icon(
                    painter = painterResource(R.drawable.cloud_ic_appearance),
                    contentDescription = null,
                )
            }

            is PinProtection -> {
                Icon(
                    painter = painterResource(R.drawable.cloud_ic_lock_locked),
                    contentDescription = null,
                )
            }

            is UploadQueue -> {
                Icon(
                    painter = painterResource(R.drawable.cloud_ic_upload_queue),
                    contentDescription = null,
                )
            }

            else -> Gap(width = NovaTheme.spacing.l)
        }
    }
}

/**
 * Returning null is how a type is excluded from the list, because GeneralPreferencesScreenItem
 * skips items without a title; PinProtection and SetPin share the same title string.
 */
private fun getTitle(item: GeneralPreferencesItem): (@Composable () -> Unit)? {
    return when (item) {
        is PinProtection -> {
            {
                Text(stringResource(R.string.cloud_pref_text_pin_title))
            }
        }

        is BiometricProtection -> {
            {
                Text(stringResource(R.string.cloud_pref_text_biometric_title))
            }
        }

        is Appearance -> {
            {
                Text(stringResource(R.string.cloud_pref_text_appearance_title))
            }
        }

        is UploadQueue -> {
            {
                Text(stringResource(R.string.cloud_pref_text_queue_upload_title))
            }
        }

        is DownloadQueue -> {
            {
                Text(stringResource(R.string.cloud_pref_text_queue_download_title))
            }
        }

        is SetPin -> {
            {
                Text(stringResource(R.string.cloud_pref_text_pin_title))
            }
        }

        else -> null
    }
}

/**
 * The PIN summary follows isEnabled while the biometric summary follows isAvailable, so a
 * biometric switch that is available but off still shows the enabled summary text; other types
 * emit nothing here.
 */
private fun getSummary(item: GeneralPreferencesItem): @Composable () -> Unit {
    return {
        when (item) {
            is PinProtection -> {
                Text(
                    if (item.isEnabled) {
                        stringResource(R.string.cloud_pref_text_pin_summaryOn)
                    } else {
                        stringResource(R.string.cloud_pref_text_pin_summaryOff)
                    },
                )
            }

            is BiometricProtection -> {
                Text(
                    if (item.isAvailable) {
                        stringResource(R.string.cloud_pref_text_biometric_summary_enabled)
                    } else {
                        stringResource(R.string.cloud_pref_text_biometric_summary_disabled)
                    },
                )
            }

            is SetPin -> {
                Text(stringResource(R.string.cloud_pref_text_pin_dialog_title))
            }

            else -> Unit
        }
    }
}

/**
 * Only DownloadQueue, UploadQueue, Appearance and SetPin produce an action; any other item that
 * reaches this click path is silently ignored.
 */
private fun handleItemClick(item: GeneralPreferencesItem, doOnAction: (Action) -> Unit) {
    when (item) {
        is DownloadQueue -> doOnAction(NavigateToQueue(QueueType.DOWNLOAD))
        is UploadQueue -> doOnAction(NavigateToQueue(QueueType.UPLOAD))
        is Appearance -> doOnAction(ShowAppearanceDialog)
        is SetPin -> doOnAction(ShowChangePin)
        else -> Unit
    }
}

/**
 * Each switch maps to its own request action carrying the value the user asked for, for example
 * turning the PIN switch on sends RequestPinProtectionChange(true); whether the change is applied
 * is left to the receiver of the action.
 */
private fun handleSwitchChange(
    item: GeneralPreferencesSwitchableItem,
    newValue: Boolean,
    doOnAction: (Action) -> Unit,
) {
    when (item) {
        is PinProtection -> doOnAction(RequestPinProtectionChange(newValue))
        is BiometricProtection -> doOnAction(RequestBiometricProtectionChange(newValue))
    }
}

/**
 * Preview of the stateless overload with a default State and no-op callbacks, so what appears
 * depends entirely on State's default values.
 */
@LightDarkPreview
@Composable
fun GeneralPreferencesScreenPreview() {
    // The preview uses LooksTheme with preview_brand around the whole screen, while the top bar
    // inside still switches to NovaTheme.
    LooksTheme(preview_brand) {
        GeneralPreferencesScreen(
            state = State(),
            onBack = {},
            doOnAction = {},
        )
    }
}
