/*
 * Shows a backup status card in a focusable popup anchored to the top of the screen, driven by a
 * view model's state flow and its one-off events. The public composable collects state in a
 * lifecycle-aware way and hands events to a collector that can fill a shared array of missing
 * permissions. While that array is non-empty, a runtime permission request runs, and its outcome
 * goes back to the model as an action and empties the array again. The private card composable
 * picks padding, icon, title, progress bar, subline and action button from the current state, and
 * each button click is passed to the model's onAction.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.android.onlinestorage.module.R

import java.util.Locale

/**
 * Wires the view model to the popup card: state flows in through collectAsStateWithLifecycle,
 * events go to the collector, and permission results and button clicks return to the model as
 * actions.
 */
@Composable
fun BackupDialogComposable(
    model: BackupDialogViewModel,
    onShowSettingsSnackbar: (StringValue?, StringValue) -> Unit,
    onUpgradeStorage: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // permissions that still have to be requested from the user
    val permissionsToRequest = remember { mutableStateOf<Array<String>>(emptyArray()) }

    // The effect is keyed only on the events flow, so the collector is built once for each flow
    // instance and keeps the context and callbacks captured at that moment until the key changes.
    LaunchedEffect(model.events) {
        model.events.collect(
            BackupDialogEventCollector(
                context = context,
                onDismissRequest = onDismissRequest,
                onShowSettingsSnackbar = onShowSettingsSnackbar,
                onUpgradeStorage = onUpgradeStorage,
                missingPermissions = permissionsToRequest
            )
        )
    }

    // Both callbacks clear the array before notifying the model, which removes the request
    // composable from composition; a later non-empty array composes a fresh instance with new
    // remembered state, so the request launches again.
    if (permissionsToRequest.value.isNotEmpty()) {
        RequestPermissionsDialog(
            permissionsToRequest.value,
            onAllGranted = {
                permissionsToRequest.value = emptyArray()
                model.onAction(BackupDialogInterface.Action.PermissionGranted)
            },
            onDenied = {
                permissionsToRequest.value = emptyArray()
                model.onAction(BackupDialogInterface.Action.PermissionDenied)
            }
        )
    }

    // With focusable set to true the popup takes focus, and outside touches or back presses reach
    // onDismissRequest.
    Popup(
        alignment = Alignment.TopCenter,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            focusable = true
        )
    ) {
        BackupDialogComposable(state = state, onAction = model::onAction)
    }
}

/**
 * Stateless card used by the popup and the preview; it depends only on the state it is given and
 * the action callback.
 */
@Composable
private fun BackupDialogComposable(state: BackupDialogInterface.UiState, onAction: (BackupDialogInterface.Action) -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        elevation = 4.dp
    ) {
        // Progress states and the two inactive states get no bottom padding; every other state
        // gets 16dp on all sides.
        val padding = when (state) {
            is BackupDialogInterface.UiState.WithProgress,
            is BackupDialogInterface.UiState.Disabled,
            is BackupDialogInterface.UiState.ActivatedForAnotherAccount -> PaddingValues(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 0.dp
            )

            else -> PaddingValues(all = 16.dp)
        }
        Box(
            modifier = Modifier.padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uploading, Paused and OutOfStorage fall into the else branch, so their title
                    // row has no icon.
                    val icon = when (state) {
                        is BackupDialogInterface.UiState.Completed,
                        is BackupDialogInterface.UiState.Pending -> R.drawable.cloud_ic_backup_dialog_enabled

                        is BackupDialogInterface.UiState.Disabled,
                        is BackupDialogInterface.UiState.ActivatedForAnotherAccount -> R.drawable.cloud_ic_backup_dialog_disabled

                        else -> null
                    }
                    if (icon != null) {
                        Image(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 12.dp)
                        )
                    }
                    Title(state = state)
                }
                // The spacer and progress bar appear only for states that carry upload counts.
                if (state is BackupDialogInterface.UiState.WithProgress) {
                    Spacer(modifier = Modifier.padding(4.dp))
                    ProgressIndicator(state)
                }
                // The subline takes weight 1f, so it fills the leftover width and the action
                // button stays at the end of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Subline(modifier = Modifier.weight(1f), state = state)
                    Action(state = state, onAction = onAction)
                }
            }
        }
    }
}

/**
 * Renders the card in the Pending state with a no-op action handler, inside the preview brand
 * theme.
 */
@Composable
private fun BackupDialogPreview() {
    LooksTheme(preview_brand) {
        BackupDialogComposable(
            state = BackupDialogInterface.UiState.Pending,
            onAction = {}
        )
    }
}

/**
 * Draws no UI of its own; it starts the system multiple-permission request and reports a single
 * outcome through one of the two callbacks.
 */
@Composable
private fun RequestPermissionsDialog(
    requiredPermissions: Array<String>,
    onAllGranted: () -> Unit,
    onDenied: () -> Unit
) {
    // A null value means no result has arrived yet, and the effect below ignores that case.
    val permissionState = remember { mutableStateOf<Map<String, Boolean>?>(null) }
    // The result map from the launcher is stored in state, which triggers the keyed effect below
    // to run again.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        permissionState.value = granted
    }

    // constant key so the request is only launched once
    LaunchedEffect(Unit) {
        launcher.launch(requiredPermissions)
    }

    // Keyed on the result map, so it runs once per result. Example: one permission true and one
    // false gives onDenied. An empty map gives onAllGranted, because all on an empty collection is
    // true.
    LaunchedEffect(permissionState.value) {
        permissionState.value?.let { granted ->
            if (granted.values.all { it }) onAllGranted() else onDenied()
        }
    }
}

@Composable
private fun ProgressIndicator(progress: BackupDialogInterface.UiState.WithProgress) {
    val total = progress.photoUploadCount
    val completed = progress.finishedPhotoUploadCount
    // A total of zero returns 0f to avoid dividing by zero. Otherwise the ratio is clamped: 3 of
    // 12 gives 0.25, and 15 of 12 gives 1.
    val value = if (total == 0) {
        0f
    } else {
        (completed.toFloat() / total.toFloat()).coerceIn(0f, 1f)
    }
    // Changes in the target value are animated with a default tween, not applied as a jump.
    val animatedValue by animateFloatAsState(
        targetValue = value,
        animationSpec = tween()
    )

    // Colour follows the state: secondary text for paused, primary variant for uploading, error
    // for out of storage. Any other progress state returns here and draws no bar.
    val color = when (progress) {
        is BackupDialogInterface.UiState.Paused -> LooksTheme.colors.textColorSecondary
        is BackupDialogInterface.UiState.Uploading -> LooksTheme.colors.primaryVariant
        is BackupDialogInterface.UiState.OutOfStorage -> LooksTheme.colors.error
        else -> return
    }
    // Before any upload finishes the bar is indeterminate; after that it shows the animated
    // fraction.
    if (completed == 0) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = color)
    } else {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), progress = animatedValue, color = color)
    }
}

@Composable
private fun Title(state: BackupDialogInterface.UiState) {
    // The when has no else branch, so a new UiState subtype will not compile until it gets a title
    // here. Pending uses the activated text.
    val id = when (state) {
        is BackupDialogInterface.UiState.Disabled,
        is BackupDialogInterface.UiState.ActivatedForAnotherAccount -> {
            R.string.cloud_backup_dialog_text_disabled
        }

        is BackupDialogInterface.UiState.Uploading -> {
            R.string.cloud_backup_dialog_text_uploading
        }

        is BackupDialogInterface.UiState.Completed -> {
            R.string.cloud_backup_dialog_text_completed
        }

        is BackupDialogInterface.UiState.Paused -> {
            R.string.cloud_backup_dialog_text_paused
        }

        is BackupDialogInterface.UiState.Pending -> {
            R.string.cloud_backup_dialog_text_activated
        }

        is BackupDialogInterface.UiState.OutOfStorage -> {
            R.string.cloud_backup_dialog_text_quota_reached
        }
    }
    Text(
        text = stringResource(id = id),
        style = LooksTheme.typography.subtitle2
    )
}

@Composable
private fun Subline(modifier: Modifier = Modifier, state: BackupDialogInterface.UiState) {
    // The box keeps its weighted width even when it is empty, so the button position does not
    // shift between states.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only progress states show a subline; all other states leave the box empty.
        if (state is BackupDialogInterface.UiState.WithProgress) {
            // Branches are checked in order. A paused state without read permission shows the
            // permissions hint, and out of storage shows its own text. The remaining progress
            // states show counts, for example "3 / 12 " followed by the progress label.
            val string = when {
                state is BackupDialogInterface.UiState.Paused && !state.readPermissionsGranted ->
                    stringResource(R.string.cloud_backup_dialog_subline_paused_permissions)

                state is BackupDialogInterface.UiState.OutOfStorage ->
                    stringResource(R.string.cloud_backup_dialog_subline_out_of_storage)

                else -> "${state.finishedPhotoUploadCount} / ${state.photoUploadCount} ${
                    stringResource(
                        R.string.cloud_backup_dialog_progress_text
                    )
                }"
            }
            Text(
                text = string,
                color = LooksTheme.colors.textColorSecondary,
                style = LooksTheme.typography.body2
            )
        }
    }
}

@Composable
private fun Action(
    modifier: Modifier = Modifier,
    state: BackupDialogInterface.UiState,
    onAction: (BackupDialogInterface.Action) -> Unit
) {
    // The label and the action are chosen together and destructured. Completed and Pending return
    // early and render no button.
    val (string, action) = when (state) {
        is BackupDialogInterface.UiState.Disabled,
        is BackupDialogInterface.UiState.ActivatedForAnotherAccount -> {
            stringResource(R.string.cloud_backup_dialog_action_activate) to BackupDialogInterface.Action.Activate
        }

        is BackupDialogInterface.UiState.Uploading -> {
            stringResource(R.string.cloud_backup_dialog_action_details) to BackupDialogInterface.Action.Details
        }

        is BackupDialogInterface.UiState.Paused -> {
            (if (state.readPermissionsGranted) {
                stringResource(R.string.cloud_backup_dialog_action_resume)
            } else {
                stringResource(R.string.cloud_backup_dialog_action_verify)
            }) to BackupDialogInterface.Action.Resume
        }

        is BackupDialogInterface.UiState.OutOfStorage -> {
            stringResource(R.string.cloud_backup_dialog_action_upgrade) to BackupDialogInterface.Action.Upgrade
        }

        else -> return
    }
    LooksTextButton(
        modifier = modifier,
        onClick = { onAction(action) },
        colors = ButtonDefaults.textButtonColors(
            contentColor = LooksTheme.colors.primaryVariant
        )
    ) {
        // Locale.ROOT keeps upper-casing independent of the device locale, so letters such as the
        // Turkish dotted i do not change form.
        Text(string.uppercase(Locale.ROOT))
    }
}
