/*
 * Renders the photo backup preferences screen in Compose and connects it to its view model. The
 * stateful entry point collects one-shot events and the state flow, then hands the state to a
 * stateless overload. That overload draws the preference rows, the pause/resume and deactivate
 * buttons, and any confirmation dialog. Nothing on screen changes state by itself: every tap
 * becomes an Action passed to onAction, and the view model answers with new state or an event.
 * Permission requests go through a separate composable that launches the system request and
 * reports the outcome back as an action. A remembered permissions array, empty when no request is
 * pending, links the event collector to that composable.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.list.NovaListItem
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.component.toggle.NovaSwitch
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Image
import com.meltarix.portal.android.designsystem.icon.outlined.PlayCircle
import com.meltarix.portal.android.designsystem.icon.outlined.Photos
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.ConfirmationDialogContent
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.FooterMadeInGermany
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PhotoBackupPreferencesScreen(
    viewModel: PhotoBackupPreferencesViewModel,
    onDismiss: () -> Unit
) {
    // Remembered so the same host survives recomposition; both the event collector below and the
    // scaffold's snackbar host use this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the coroutine that shows the snackbar.
    val snackbarMessage = stringResource(id = R.string.cloud_backup_dialog_snackbar_text)
    val snackbarAction = stringResource(id = R.string.cloud_backup_dialog_snackbar_action)
    // Holds the permissions waiting to be requested. An empty array means no request is pending. A
    // RequestPermissions event fills it, and both result callbacks below clear it.
    val perms = remember { mutableStateOf(emptyArray<String>()) }
    val context = LocalContext.current

    // Keyed on the events flow, so collection restarts only if a different flow instance is
    // supplied. Events are handled one at a time: showSnackbar suspends until the snackbar is
    // dismissed or its action is tapped, so later events wait behind it.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect {
            when (it) {
                PhotoBackupPreferences.Event.NavigateBack -> onDismiss()
                PhotoBackupPreferences.Event.TriggerGoToSettingsSnackbar -> {
                    val result = snackbarHostState.showSnackbar(
                        snackbarMessage,
                        snackbarAction,
                        duration = SnackbarDuration.Long
                    )
                    // Only a tap on the snackbar action opens the app settings; a timeout or a
                    // swipe away does nothing.
                    if (result == SnackbarResult.ActionPerformed) AndroidPermissions.openAppSettings(context)
                }
                is PhotoBackupPreferences.Event.RequestPermissions -> perms.value = it.permissions
            }
        }
    }

    // System back sends the same action as the toolbar arrow, so the view model decides whether to
    // leave by emitting NavigateBack. The screen does not close itself.
    BackHandler {
        viewModel.onAction(PhotoBackupPreferences.Action.OnBackClicked)
    }
    // The flow is collected only while the lifecycle is at least started, so the screen stops
    // reading state in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    NovaTheme {
        PhotoBackupPreferencesScreen(
            state = state,
            onAction = viewModel::onAction,
            snackbarHostState = snackbarHostState
        )
    }

    // The request composable exists only while perms is non-empty. Clearing perms removes it from
    // composition together with its launcher and effects. The next non-empty value composes it
    // fresh, which launches a new system request.
    if (perms.value.isNotEmpty()) {
        // Each callback clears perms before reporting, so the request composable leaves
        // composition and cannot report the same result twice.
        RequestPermissionsDialog(
            perms.value,
            onAllGranted = {
                perms.value = emptyArray()
                viewModel.onAction(PhotoBackupPreferences.Action.PermissionsGranted)
            },
            onDenied = {
                perms.value = emptyArray()
                viewModel.onAction(PhotoBackupPreferences.Action.PermissionsDenied)
            }
        )
    }
}

/**
 * Stateless layout driven only by state and a callback, which lets previews render it with fixed
 * data and no view model.
 */
@Composable
@Suppress("FunctionNaming")
internal fun PhotoBackupPreferencesScreen(
    state: PhotoBackupPreferences.State,
    onAction: (PhotoBackupPreferences.Action) -> Unit,
    snackbarHostState: SnackbarHostState
) {
    NovaScaffold(
        topBar = {
            NovaTopAppBar(
                title = { Text(stringResource(id = R.string.cloud_settings_photobackup_title)) },
                navigationIcon = {
                    val tooltip = stringResource(id = R.string.cloud_navigate_back)
                    TooltipBox(
                        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
                            TooltipAnchorPosition.Below
                        ),
                        tooltip = { PlainTooltip { Text(text = tooltip) } },
                        state = rememberTooltipState()
                    ) {
                        // Sends the same OnBackClicked action as the system back handler above.
                        NovaIconButton(
                            onClick = { onAction(PhotoBackupPreferences.Action.OnBackClicked) },
                            content = {
                                NovaIcon(
                                    vector = NovaIcons.Outlined.ArrowLeft,
                                    contentDescription = stringResource(R.string.cloud_navigate_back)
                                )
                            }
                        )
                    }
                }
            )
        },
        bottomBar = { FooterMadeInGermany() },
        snackbarHost = {
            NovaSnackbarHost(
                state = snackbarHostState,
                modifier = Modifier.windowInsetsPadding(
                    WindowInsets.safeDrawing.only(sides = WindowInsetsSides.Bottom)
                )
            )
        }
    ) {
        // Applies the scaffold's padding, then consumes those insets so the inner
        // windowInsetsPadding calls do not add them a second time. Horizontal safe-drawing insets
        // are added for side cutouts and landscape navigation bars.
        Box(
            modifier = Modifier
                .padding(it)
                .consumeWindowInsets(it)
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(sides = WindowInsetsSides.Horizontal)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Pads only the bottom safe-drawing inset that the scaffold padding has not already
            // consumed, keeping the last list item clear of the navigation bar.
            Column(
                modifier = Modifier
                    .windowInsetsPadding(
                        WindowInsets.safeDrawing
                            .only(sides = WindowInsetsSides.Bottom)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) makes the list fill the space the Column has left.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    item {
                        // The 56dp start padding lines the header up with the row titles, which
                        // sit after the leading icon.
                        Text(
                            text = stringResource(id = R.string.cloud_settings_autoupload_condition_label),
                            modifier = Modifier.padding(start = 56.dp, top = 24.dp, bottom = 12.dp),
                            color = NovaTheme.colorScheme.primary,
                            style = NovaTheme.typography.titleSmall
                        )
                    }
                    // One row per preference item, in the order of the state's list. The cellular
                    // popup flag goes to every row, but only the Cellular branch reads it.
                    items(state.preferences) { item ->
                        PhotoBackupSettingsScreenItem(
                            item = item,
                            onAction = onAction,
                            showCellularMenu = state.showCellularPopup
                        )
                    }
                    // The two buttons share the last list item, so they scroll with the
                    // preferences instead of staying pinned.
                    item {
                        PauseResumeButton(
                            activated = state.isPhotoBackupActivated,
                            resumed = state.isPhotoBackupResumed,
                            onAction = onAction
                        )

                        DeactivateButton(
                            activated = state.isPhotoBackupActivated,
                            onAction = onAction
                        )
                    }
                }
            }

            // The dialog is composed only while the state holds a dialog type, and it closes only
            // when the view model clears that type.
            state.confirmationDialogType?.let { type ->
                ConfirmationDialog(type, onAction)
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun PhotoBackupPreferencesScreenPreview() {
    NovaTheme {
        // Fixed sample state: photos off, videos and cellular on, nothing loading and no consent
        // dialog. The action handler ignores every action, so the screen renders but never changes.
        val state = PhotoBackupPreferences.State(
            preferences = persistentListOf(
                PhotoBackupPreferences.PreferencesItem.Photos(isEnabled = false),
                PhotoBackupPreferences.PreferencesItem.Videos(isEnabled = true),
                PhotoBackupPreferences.PreferencesItem.Cellular(isEnabled = true)
            )
        )
        // A fresh host is enough here because the preview never shows a snackbar.
        PhotoBackupPreferencesScreen(
            state = state,
            onAction = {},
            snackbarHostState = SnackbarHostState()
        )
    }
}

@PreviewLightDark
@Composable
private fun ConfirmationDialogPreview() {
    NovaTheme {
        // onConfirm and onDismiss do nothing, so this shows the dialog's layout and strings only.
        ConfirmationDialogContent(
            title =
                stringResource(id = R.string.cloud_settings_photobackup_pause_confirmation_title),
            body = stringResource(id = R.string.cloud_settings_photobackup_pause_confirmation_body),
            confirmText =
                stringResource(
                    id = R.string.cloud_settings_photobackup_pause_confirmation_confirm
                ),
            dismissText =
                stringResource(id = R.string.cloud_settings_photobackup_pause_confirmation_cancel),
            onConfirm = {},
            onDismiss = {}
        )
    }
}

/**
 * Draws one preference row. Switchable items get a toggle; the Cellular item gets a tap-to-open
 * mode menu instead. onlyNewMediaAllowed affects only the UploadOnlyNewMedia row, and callers in
 * this screen leave it at its default of true.
 */
@Composable
internal fun PhotoBackupSettingsScreenItem(
    item: PhotoBackupPreferences.PreferencesItem,
    onAction: (PhotoBackupPreferences.Action) -> Unit,
    showCellularMenu: Boolean,
    onlyNewMediaAllowed: Boolean = true
) {
    when (item) {
        is PhotoBackupPreferences.PreferencesItem.Switchable -> {
            // False only for UploadOnlyNewMedia when onlyNewMediaAllowed is false. For example, a
            // Photos item stays enabled with either flag value, while UploadOnlyNewMedia with the
            // flag false is greyed out and ignores taps.
            val enabled =
                item !is PhotoBackupPreferences.PreferencesItem.UploadOnlyNewMedia || onlyNewMediaAllowed
            NovaTheme {
                // The row click sends the negation of the current value, and the switch sends the
                // value it was moved to, so both paths produce the same request. The switch's
                // checked value follows item.isEnabled, so it visibly flips only after the view
                // model publishes new state.
                NovaListItem(
                    onClick = {
                        onAction(
                            PhotoBackupPreferences.Action.RequestSwitchableChange(
                                item,
                                !item.isEnabled
                            )
                        )
                    },
                    enabled = enabled,
                    leadingContent = { ItemLeadingIcon(item) },
                    trailingContent = {
                        NovaSwitch(
                            checked = item.isEnabled,
                            enabled = enabled,
                            onCheckedChange = {
                                onAction(
                                    PhotoBackupPreferences.Action.RequestSwitchableChange(
                                        item,
                                        it
                                    )
                                )
                            }
                        )
                    },
                    supportingContent = { ItemSummary(item) },
                    headlineContent = { ItemTitle(item) }
                )
            }
        }
        is PhotoBackupPreferences.PreferencesItem.Cellular -> {
            // The Cellular row has no switch. A tap asks the view model to open the menu, and the
            // menu's expanded flag comes back through state.
            Column(horizontalAlignment = Alignment.Start) {
                NovaTheme {
                    NovaListItem(
                        onClick = { onAction(PhotoBackupPreferences.Action.ShowCellularDialog) },
                        leadingContent = { ItemLeadingIcon(item) },
                        supportingContent = { ItemSummary(item) },
                        headlineContent = { ItemTitle(item) }
                    )
                }
                // Offsets the menu by 56dp so it opens under the row's text rather than under its
                // icon.
                Box(
                    modifier = Modifier.padding(start = 56.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Tapping outside sends DismissCellularDialog. The menu stays open until state
                    // sets showCellularMenu back to false.
                    NovaDropdownMenu(
                        expanded = showCellularMenu,
                        onDismissRequest = {
                            onAction(PhotoBackupPreferences.Action.DismissCellularDialog)
                        }
                    ) {
                        // Neither menu item closes the menu itself; closing depends on the view
                        // model updating showCellularMenu.
                        NovaDropdownMenuItem(
                            text = { Text(stringResource(id = R.string.cloud_settings_autoupload_wifi_only)) },
                            onClick = {
                                onAction(PhotoBackupPreferences.Action.DisableCellular)
                            },
                        )
                        NovaDropdownMenuItem(
                            text = { Text(stringResource(id = R.string.cloud_settings_autoupload_wifi_and_mobile)) },
                            onClick = {
                                onAction(PhotoBackupPreferences.Action.EnableCellular)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Has no visible content of its own. It launches the system permission request once when it enters
 * composition, then calls exactly one of the callbacks when the result arrives.
 */
@Composable
private fun RequestPermissionsDialog(
    requiredPermissions: Array<String>,
    onAllGranted: () -> Unit,
    onDenied: () -> Unit
) {
    // Null means no answer has arrived yet, which the result effect below uses to do nothing on
    // its first run.
    val permissionResult: MutableState<Map<String, Boolean>?> = remember {
        mutableStateOf(
            null
        )
    }
    // The launcher callback only stores the returned map; the decision is made in the effect keyed
    // on it.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        permissionResult.value = perms
    }
    // Keyed on Unit, so the request fires once each time this composable enters composition. A
    // different requiredPermissions array passed while it stays composed does not relaunch the
    // request.
    LaunchedEffect(Unit) {
        permissionLauncher.launch(requiredPermissions)
    }
    val result = permissionResult.value
    // Runs first with null and does nothing, then runs again when the callback stores a map. For
    // example, a map with one permission true and another false calls onDenied.
    LaunchedEffect(result) {
        if (result != null) {
            // A result counts as granted only when every requested permission came back true; an
            // empty map counts as denied.
            if (result.isNotEmpty() && result.all { it.value }) {
                onAllGranted()
            } else {
                onDenied()
            }
        }
    }
}

/**
 * The label and the action both follow resumed. When resumed is true the button reads pause and
 * sends PausePhotoBackupClicked; when false it reads resume and sends ResumePhotoBackup. The
 * button is disabled whenever photo backup is not activated.
 */
@Composable
internal fun PauseResumeButton(
    activated: Boolean,
    resumed: Boolean,
    onAction: (PhotoBackupPreferences.Action) -> Unit
) {
    NovaOutlinedButton(
        onClick = {
            if (resumed) {
                onAction(PhotoBackupPreferences.Action.PausePhotoBackupClicked)
            } else {
                onAction(PhotoBackupPreferences.Action.ResumePhotoBackup)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp),
        enabled = activated
    ) {
        val label = if (resumed) {
            stringResource(
                id = R.string.cloud_settings_photobackup_pause
            )
        } else {
            stringResource(
                id = R.string.cloud_settings_photobackup_resume
            )
        }
        // uppercase() without arguments uses the default locale for the case conversion.
        Text(
            text = label
                .uppercase(),
            letterSpacing = 1.25.sp
        )
    }
}

/**
 * Always sends DisablePhotoBackupClicked and is enabled only while photo backup is activated.
 */
@Composable
internal fun DeactivateButton(activated: Boolean, onAction: (PhotoBackupPreferences.Action) -> Unit) {
    NovaTextButton(
        onClick = { onAction(PhotoBackupPreferences.Action.DisablePhotoBackupClicked) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        enabled = activated
    ) {
        Text(
            text = stringResource(
                id = R.string.cloud_settings_photobackup_deactivate
            ),
            color = if (activated) {
                NovaTheme.colorScheme.error
            } else {
                // 38% alpha of the error color is used for the disabled state.
                NovaTheme.colorScheme.error.copy(alpha = 0.38f)
            },
            letterSpacing = 1.25.sp
        )
    }
}

/**
 * Maps each item type to its title string. Only Cellular's title depends on the item's value.
 */
@Composable
private fun ItemTitle(item: PhotoBackupPreferences.PreferencesItem) {
    val text = when (item) {
        is PhotoBackupPreferences.PreferencesItem.Videos ->
            stringResource(id = R.string.cloud_settings_autoupload_video_label)
        is PhotoBackupPreferences.PreferencesItem.Photos ->
            stringResource(id = R.string.cloud_settings_autoupload_photo_label)
        is PhotoBackupPreferences.PreferencesItem.Roaming ->
            stringResource(
                id = R.string.cloud_settings_autoupload_condition_roaming_label
            )
        is PhotoBackupPreferences.PreferencesItem.ChargingOnly ->
            stringResource(
                id = R.string.cloud_settings_autoupload_condition_charging_label
            )
        is PhotoBackupPreferences.PreferencesItem.Cellular -> {
            // isEnabled true shows the wifi-and-mobile label and false shows wifi-only, the same
            // strings as the two menu entries, so the title names the current mode.
            stringResource(
                id = if (item
                    .isEnabled
                ) {
                    R.string
                        .cloud_settings_autoupload_wifi_and_mobile
                } else {
                    R.string
                        .cloud_settings_autoupload_wifi_only
                }
            )
        }
        is PhotoBackupPreferences.PreferencesItem.UploadOnlyNewMedia ->
            stringResource(
                id = R.string.cloud_settings_autoupload_only_new_media
            )
    }
    Text(text = text)
}

/**
 * The icons are decorative, with a null content description, so screen readers skip them and read
 * the row's title and summary instead.
 */
@Composable
private fun ItemLeadingIcon(item: PhotoBackupPreferences.PreferencesItem) {
    when (item) {
        is PhotoBackupPreferences.PreferencesItem.Videos ->
            NovaIcon(NovaIcons.Outlined.PlayCircle, contentDescription = null)
        is PhotoBackupPreferences.PreferencesItem.Photos ->
            NovaIcon(NovaIcons.Outlined.Image, contentDescription = null)
        is PhotoBackupPreferences.PreferencesItem.Roaming ->
            NovaIcon(painterResource(id = R.drawable.cloud_ic_web), contentDescription = null)
        is PhotoBackupPreferences.PreferencesItem.Cellular ->
            NovaIcon(painterResource(id = R.drawable.cloud_ic_wifi), contentDescription = null)
        is PhotoBackupPreferences.PreferencesItem.ChargingOnly ->
            NovaIcon(painterResource(id = R.drawable.cloud_ic_plug), contentDescription = null)
        is PhotoBackupPreferences.PreferencesItem.UploadOnlyNewMedia ->
            NovaIcon(NovaIcons.Outlined.Photos, contentDescription = null)
    }
}

@Composable
private fun ItemSummary(item: PhotoBackupPreferences.PreferencesItem) {
    // Only Photos and Videos get the cellular description; for every other item this emits
    // nothing, so those rows have no supporting text.
    if (item is PhotoBackupPreferences.PreferencesItem.Videos ||
        item is PhotoBackupPreferences.PreferencesItem.Photos
    ) {
        Text(
            text = stringResource(id = R.string.cloud_settings_autoupload_cellular_description)
        )
    }
}

@Composable
private fun ConfirmationDialog(
    type: PhotoBackupPreferences.ConfirmationDialogType,
    onAction: (PhotoBackupPreferences.Action) -> Unit
) {
    // Tapping outside or pressing back sends the same DismissConfirmationDialog action as the
    // cancel button.
    Dialog(onDismissRequest = { onAction(PhotoBackupPreferences.Action.DismissConfirmationDialog) }) {
        when (type) {
            // Both branches are wired the same way and differ only in their strings. Confirm
            // passes the type back, so the view model knows whether deactivate or pause was
            // confirmed.
            PhotoBackupPreferences.ConfirmationDialogType.DISABLE_PHOTO_BACKUP -> {
                ConfirmationDialogContent(
                    title = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_deactivate_confirmation_title
                    ),
                    body = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_deactivate_confirmation_body
                    ),
                    confirmText = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_deactivate_confirmation_confirm
                    ),
                    dismissText = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_deactivate_confirmation_cancel
                    ),
                    onConfirm = {
                        onAction(PhotoBackupPreferences.Action.ConfirmConfirmationDialog(type))
                    },
                    onDismiss = {
                        onAction(PhotoBackupPreferences.Action.DismissConfirmationDialog)
                    }
                )
            }
            PhotoBackupPreferences.ConfirmationDialogType.PAUSE_PHOTO_BACKUP -> {
                ConfirmationDialogContent(
                    title = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_pause_confirmation_title
                    ),
                    body = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_pause_confirmation_body
                    ),
                    confirmText = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_pause_confirmation_confirm
                    ),
                    dismissText = stringResource(
                        id =
                        R.string.cloud_settings_photobackup_pause_confirmation_cancel
                    ),
                    onConfirm = {
                        onAction(PhotoBackupPreferences.Action.ConfirmConfirmationDialog(type))
                    },
                    onDismiss = {
                        onAction(PhotoBackupPreferences.Action.DismissConfirmationDialog)
                    }
                )
            }
        }
    }
}
