/*
 * Builds the photo backup status screen: a contract object holding the UI state, the permission
 * overlay mode, user actions and navigation events, plus the composables that draw that state. The
 * root composable collects state from the view model, reports every resume, and passes the
 * launching intent once. It then hands the state and the view model's onAction callback to
 * stateless content. That content switches between a scrollable status view and a full-screen
 * permission overlay, shows the bottom call-to-action only while the overlay is hidden, and stacks
 * up to three dialogs, each driven by its own boolean flag. Every click becomes an Action; the
 * composables here never read an Event.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatar
import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatarSize
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.divider.NovaHorizontalDivider
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Settings
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.Action
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.State
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.ConfirmationDialogContent
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.FooterMadeInGermany
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.NoFoldersSelectedDialogContent
import com.meltarix.portal.android.onlinestorage.utils.spUnscaled
import java.util.Locale
import kotlin.math.roundToInt

/**
 * In this screen user is able to see phone backup status and manage phone backup
 */
object PhotoBackupActivationScreen {

    /**
     * Immutable snapshot that all content composables render from. The UI never changes it
     * directly: it only sends Actions, and a new copy is expected back.
     */
    data class State(
        val selectedAccountEmail: String,
        val photobackupAccountEmail: String?,
        val selectedAccountName: String,
        val selectedAccountAvatarUri: String?,
        val selectedFolderCount: Int,
        val photoBackupUiState: PhotoBackupUiState,
        val missingPermissionOverlayMode: MissingPermissionOverlayMode?,
        val showAnotherAccountActivatedDialog: Boolean,
        val showNoFoldersFoundDialog: Boolean,
        val showNoFolderSelectedDialog: Boolean,
    ) {
        /**
         * The overlay is visible exactly when a mode is set, so clearing
         * missingPermissionOverlayMode is the only way to hide it. This flag drives the back
         * interception, the bottom bar's visibility and the body crossfade.
         */
        val showMissingPermissionOverlay get() = missingPermissionOverlayMode != null

        /**
         * Each variant picks the status title, the CTA label and the status icon through
         * exhaustive when expressions in PhotoBackupStatusText, PhotoBackupCta and
         * getIconResourceId. A new variant therefore has to be handled in all three before the
         * code compiles.
         */
        sealed interface PhotoBackupUiState {
            data object Active : PhotoBackupUiState
            data object Disabled : PhotoBackupUiState
            /**
             * Raw counts, not a fraction. For example, 5 uploaded of 10 total draws a ring at 50%
             * and the text for 5 remaining; the ratio is computed and clamped only in
             * UploadProgressIndicator.
             */
            data class Uploading(val uploadedCount: Int, val totalCount: Int) : PhotoBackupUiState
            data object MissingPermission : PhotoBackupUiState
            data object Paused : PhotoBackupUiState
            data object StorageFull : PhotoBackupUiState
            data object Complete : PhotoBackupUiState
        }

        companion object {
            /**
             * Starting state before real data arrives: Disabled, no overlay, no dialogs and zero
             * folders. With no account email set, the account section stays hidden.
             */
            val Initial = State(
                selectedAccountEmail = "",
                photobackupAccountEmail = null,
                selectedAccountName = "",
                selectedAccountAvatarUri = null,
                selectedFolderCount = 0,
                photoBackupUiState = PhotoBackupUiState.Disabled,
                missingPermissionOverlayMode = null,
                showAnotherAccountActivatedDialog = false,
                showNoFoldersFoundDialog = false,
                showNoFolderSelectedDialog = false,
            )
        }
    }

    /**
     * Only the overlay's title text differs between modes; in every mode both overlay buttons send
     * the same two actions.
     */
    enum class MissingPermissionOverlayMode {
        /** The default overlay. */
        DEFAULT,

        /** The folder selection overlay, when the user is selecting folders or the
         * permission to pick folders. */
        FOLDER_SELECTION,

        /** The missing permission overlay, where the user has to choose to allow media permission. */
        MISSING_PERMISSION
    }

    /**
     * Every user interaction and lifecycle signal reaches the view model as one of these. The two
     * permission-result actions carry the result map exactly as received, and the view model
     * decides what follows.
     */
    sealed interface Action {
        data object OnSelectFolderClicked : Action
        data object FolderPickerComplete : Action
        data class OnPickFoldersPermissionResult(val result: Map<String, Boolean>) : Action
        data class OnActivatePermissionResult(val result: Map<String, Boolean>) : Action
        data object OnBackClicked : Action
        data object OnResume : Action
        data object OnSettingsClicked : Action
        data object OnPermissionSettingsClicked : Action
        data object OnBottomCtaClicked : Action
        data object OnFoldersSelectedToActivate : Action
        data object AnotherAccountDialogConfirmed : Action
        data object AnotherAccountDialogDismissed : Action
        data object NoFoldersFoundDialogDismissed : Action
        data object OnPermissionsCancelClicked : Action
        data object OnNoFolderSelectedDialogConfirmed : Action
        data object OnNoFolderSelectedDialogDismissed : Action
        /**
         * Wraps the activity's launching intent; the root composable sends it only on the first
         * resume for a given saved state.
         */
        data class OnIntent(val intent: Intent) : Action
    }

    /**
     * One-off navigation and side-effect requests, kept apart from State so they are not replayed
     * on recomposition; the composables in this file only send Actions and never read an Event.
     */
    sealed interface Event {
        data object GoToFolderPicker : Event
        data class RequestPermissionsToPickFolders(val permissions: List<String>) : Event
        data class RequestPermissionsToActivate(val permissions: List<String>) : Event
        data object GoBack : Event
        data object GoToDeviceSettings : Event
        data object GoToPhotosAndVideos : Event
        data object GoToPhotoBackupSettings : Event
        data object Finish : Event
        data object GoToUpgrade : Event
        data object SelectFoldersToActivate : Event
    }
}

/**
 * Root photo backup screen.
 *
 * @param modifier The [Modifier] applied to the screen content.
 * @param model The [PhotoBackupActivationViewModel].
 */
@Composable
fun PhotoBackupActivationScreen(
    modifier: Modifier = Modifier,
    model: PhotoBackupActivationViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show up once the screen is visible again.
    val state by model.state.collectAsStateWithLifecycle()
    // This can be null when no activity hosts the composition, which is why the intent is read
    // with safe calls.
    val activity = LocalActivity.current

    // rememberSaveable keeps this flag across configuration changes and process recreation. A
    // rotation, which causes a new ON_RESUME, therefore does not resend the same launching intent.
    val showIntentHandled = rememberSaveable { mutableStateOf(false) }

    // OnResume is sent on every resume, so the view model can re-check status whenever the screen
    // returns to the foreground. On the first resume it goes before OnIntent, so the intent is
    // handled after that check.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.onAction(Action.OnResume)
        if (!showIntentHandled.value) {
            activity?.intent?.let {
                model.onAction(Action.OnIntent(it))
            }
            // The flag is set even when there is no activity or intent, so the intent lookup is
            // attempted only once.
            showIntentHandled.value = true
        }
    }

    // System back is intercepted only while the overlay is visible, and it is routed to the same
    // action as the top bar's back button. Otherwise back falls through to the default handling.
    BackHandler(enabled = state.showMissingPermissionOverlay) {
        model.onAction(Action.OnBackClicked)
    }

    NovaTheme {
        // The content is stateless and takes a plain callback, which lets previews pass a no-op
        // lambda instead of a view model.
        PhotoBackupActivationContent(
            state,
            model::onAction,
            modifier,
        )
    }
}

/**
 * Scaffold layout. The top bar holds the back and settings buttons, the bottom bar holds the CTA,
 * the body crossfades between status and overlay, and dialogs are layered inside the scaffold
 * content.
 */
@Suppress("LongMethod")
@Composable
internal fun PhotoBackupActivationContent(
    state: State,
    action: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    NovaScaffold(
        modifier = modifier,
        topBar = {
            NovaTopAppBar(
                title = {
                    Text(
                        text = "",
                    )
                },
                navigationIcon = {
                    TooltipIconButton(
                        onClick = { action(Action.OnBackClicked) },
                        icon = NovaIcons.Outlined.ArrowLeft,
                        contentDescription = stringResource(R.string.cloud_navigate_back),
                    )
                },
                actions = {
                    TooltipIconButton(
                        onClick = { action(Action.OnSettingsClicked) },
                        icon = NovaIcons.Outlined.Settings,
                        contentDescription = stringResource(R.string.cloud_settings_title),
                    )
                },
            )
        },
        bottomBar = {
            AnimatedVisibility(
                visible = !state.showMissingPermissionOverlay,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The footer receives the bottom and horizontal safe-drawing insets, so the CTA
                // sits above the navigation bar and clear of display cutouts.
                FooterMadeInGermany(
                    insets =
                        WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal),
                ) {
                    // Only the label depends on the backup state. The click always sends
                    // OnBottomCtaClicked, so all state-specific behavior lives in the view model.
                    PhotoBackupCta(
                        state = state,
                        onClick = {
                            action(Action.OnBottomCtaClicked)
                        },
                        modifier = Modifier
                            .widthIn(max = 380.dp)
                            .fillMaxWidth(),
                    )
                }
            }
        },
    ) { innerPadding ->
        Crossfade(
            state.showMissingPermissionOverlay,
        ) { isOverlayEnabled ->
            if (isOverlayEnabled && state.missingPermissionOverlayMode != null) {
                // The mode null check matters during the fade. Crossfade keeps drawing the
                // outgoing true target while state already has a null mode, so that frame falls to
                // the status branch instead of passing null. The bottom inner padding is skipped
                // because the bottom bar is hidden while the overlay shows. Start and end padding
                // need the layout direction so right-to-left layouts pad the correct sides.
                val layoutDirection = LocalLayoutDirection.current
                MissingPermissions(
                    modifier = Modifier
                        .padding(
                            start = innerPadding.calculateStartPadding(layoutDirection),
                            top = innerPadding.calculateTopPadding(),
                            end = innerPadding.calculateEndPadding(layoutDirection),
                        )
                        .consumeWindowInsets(innerPadding)
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                        .fillMaxSize(),
                    onActions = action,
                    mode = state.missingPermissionOverlayMode,
                )
            } else {
                // The status view takes the full inner padding, including the bottom bar's height,
                // so its scrolled content is not hidden behind the CTA. Consuming those insets
                // stops the horizontal inset padding from counting the same space twice.
                PhotoBackupStatusContent(
                    state = state,
                    onAction = action,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .consumeWindowInsets(innerPadding)
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                        .fillMaxSize(),
                )
            }
        }

        // Each dialog has its own flag, so several can be open at once. A back press or outside
        // tap sends the matching dismiss action, and the dialog stays open until the view model
        // clears its flag.
        if (state.showAnotherAccountActivatedDialog) {
            Dialog(onDismissRequest = { action(Action.AnotherAccountDialogDismissed) }) {
                // If photobackupAccountEmail is null, an empty string is shown in the message in
                // its place.
                DifferentAccountDialog(
                    email = state.photobackupAccountEmail ?: "",
                    onAction = action,
                )
            }
        }

        if (state.showNoFoldersFoundDialog) {
            Dialog(onDismissRequest = { action(Action.NoFoldersFoundDialogDismissed) }) {
                // The dialog's button and an outside tap or back press send the same dismiss
                // action.
                NoFoldersDialog {
                    action(Action.NoFoldersFoundDialogDismissed)
                }
            }
        }

        if (state.showNoFolderSelectedDialog) {
            Dialog(onDismissRequest = { action(Action.OnNoFolderSelectedDialogDismissed) }) {
                // Confirm and the secondary button send different actions; an outside tap counts
                // as the secondary choice.
                NoFoldersSelectedDialogContent(
                    onPrimaryClick = { action(Action.OnNoFolderSelectedDialogConfirmed) },
                    onSecondaryClick = { action(Action.OnNoFolderSelectedDialogDismissed) },
                )
            }
        }
    }
}

/**
 * Scrollable column showing, in order, the status graphic, the status title, the optional account
 * section, the selected folder count and the folder selection button.
 */
@Composable
@Suppress("LongMethod")
internal fun PhotoBackupStatusContent(
    state: State,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = NovaTheme.spacing.m),
    ) {
        Gap(NovaTheme.spacing.xl)

        PhotoBackupStatusComposable(
            state = state,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )

        PhotoBackupStatusText(
            state = state,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )

        // The account header, divider and row appear only when the email has a non-whitespace
        // character; a whitespace-only email hides them too.
        if (state.selectedAccountEmail.isNotBlank()) {
            Gap(NovaTheme.spacing.l)
            Text(
                text = stringResource(R.string.cloud_photobackup_activation_backup_account),
                style = NovaTheme.typography.bodySmallEmphasized,
            )
            NovaHorizontalDivider()
            AccountItem(
                name = state.selectedAccountName,
                email = state.selectedAccountEmail,
                pictureUri = state.selectedAccountAvatarUri,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
            )
        }
        Gap(NovaTheme.spacing.xs)
        // The count is passed as a format argument to a regular string resource, so the wording
        // does not change with the number.
        Text(
            text = stringResource(
                R.string.cloud_photobackup_activation_selected_folders,
                state.selectedFolderCount,
            ),
            style = NovaTheme.typography.bodySmallEmphasized,
        )
        // The width is capped at 380dp so the button does not stretch across wide screens. The
        // click only reports the intent, and the view model chooses the next step.
        NovaOutlinedButton(
            onClick = { onAction(Action.OnSelectFolderClicked) },
            modifier = Modifier
                .widthIn(max = 380.dp)
                .fillMaxWidth(),
            content = { Text(text = "") },
        )
    }
}

/**
 * Lays out a 132dp status icon with a 40dp badge in its bottom-end corner, plus an optional
 * "remaining" label to its right.
 */
@Composable
private fun PhotoBackupStatusComposable(
    state: State,
    modifier: Modifier = Modifier,
) {
    val iconResourceId = getIconResourceId(state.photoBackupUiState)
    val iconPainter = painterResource(id = iconResourceId)

    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // This weighted gap mirrors the weighted label box on the right, so the icon stays
        // horizontally centered whether or not the label is shown.
        Gap(Modifier.weight(1f))
        Box(modifier = Modifier.size(132.dp), contentAlignment = Alignment.TopStart) {
            NovaIcon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                tint = Color.Unspecified,
            )

            // The badge area is always reserved. Uploading fills it with a determinate ring,
            // Active with an indeterminate spinner, and every other state leaves it empty.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(40.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                when (val uploadState = state.photoBackupUiState) {
                    is State.PhotoBackupUiState.Uploading -> {
                        UploadProgressIndicator(
                            modifier = Modifier.matchParentSize(),
                            uploadedCount = uploadState.uploadedCount,
                            totalCount = uploadState.totalCount,
                        )
                    }
                    is State.PhotoBackupUiState.Active -> {
                        CircularProgressIndicator(
                            modifier = Modifier.matchParentSize(),
                            color = NovaTheme.colorScheme.primary,
                            strokeWidth = 2.dp,
                        )
                    }
                    else -> { /* No indicator for other states */ }
                }
            }
        }

        // Bottom alignment plus a 40dp minimum height lines the label up with the badge at the
        // icon's bottom edge.
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 40.dp)
                .align(Alignment.Bottom)
                .padding(start = 4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            val uploadState = state.photoBackupUiState

            if (uploadState is State.PhotoBackupUiState.Uploading) {
                // For example, 7 uploaded of 10 gives 3 remaining and the label is shown. When
                // uploaded reaches or exceeds the total, the result is zero or negative and the
                // label is hidden.
                val remaining = uploadState.totalCount - uploadState.uploadedCount
                if (remaining > 0) {
                    Text(
                        text = stringResource(
                            R.string.cloud_photobackup_activation_status_uploading_remaining,
                            remaining,
                        ),
                        style = NovaTheme.typography.bodySmall,
                        modifier = Modifier
                            .align(Alignment.CenterStart),
                    )
                }
            }
        }
    }
}

/**
 * The BoxScope receiver lets the percentage text align to the center of the caller's 40dp badge
 * box.
 */
@Composable
private fun BoxScope.UploadProgressIndicator(
    modifier: Modifier,
    uploadedCount: Int,
    totalCount: Int,
) {
    // The target fraction is uploaded divided by total, clamped to the range 0 to 1. For example,
    // 5 of 10 animates toward 0.5; a total of 0 yields 0 so nothing is divided by zero. The tween
    // smooths the jump between count updates.
    val progress by animateFloatAsState(
        targetValue = if (totalCount != 0) (uploadedCount.toFloat() / totalCount).coerceIn(0f, 1f) else 0f,
        animationSpec = tween(),
    )

    // The determinate ring and percentage appear only when some, but not all, items are uploaded.
    // For example, 0 of 10 and 10 of 10 both show the indeterminate spinner, while 3 of 10 shows
    // the ring with 30%.
    if (uploadedCount != 0 && uploadedCount < totalCount) {
        CircularProgressIndicator(
            progress = { progress },
            modifier = modifier,
            color = NovaTheme.colorScheme.primary,
            trackColor = NovaTheme.colorScheme.primary.copy(alpha = 0.1f),
            strokeWidth = 2.dp,
        )
        // The percentage is read from the animated value, so the text counts up together with the
        // ring; 0.5 rounds to 50%.
        Text(
            text = "${(progress * 100).roundToInt()}%",
            style = NovaTheme.typography.bodySmallEmphasized,
            color = NovaTheme.colorScheme.primary,
            fontSize = 14.spUnscaled,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier.align(Alignment.Center),
        )
    } else {
        CircularProgressIndicator(
            modifier = modifier,
            color = NovaTheme.colorScheme.primary,
            trackColor = NovaTheme.colorScheme.primary.copy(alpha = 0.1f),
            strokeWidth = 2.dp,
        )
    }
}

/**
 * Centered status title. Active and Uploading share the same uploading text, so the two look
 * identical here and differ only in the badge.
 */
@Composable
private fun PhotoBackupStatusText(
    state: State,
    modifier: Modifier = Modifier,
) {
    Text(
        text =
            when (state.photoBackupUiState) {
                State.PhotoBackupUiState.Active -> stringResource(R.string.cloud_photobackup_activation_status_uploading)
                State.PhotoBackupUiState.Complete -> stringResource(R.string.cloud_photobackup_activation_status_complete)
                State.PhotoBackupUiState.Disabled -> stringResource(R.string.cloud_photobackup_activation_status_disabled)
                State.PhotoBackupUiState.MissingPermission -> stringResource(R.string.cloud_photobackup_activation_status_missingpermission)
                State.PhotoBackupUiState.Paused -> stringResource(R.string.cloud_photobackup_activation_status_paused)
                State.PhotoBackupUiState.StorageFull -> stringResource(R.string.cloud_photobackup_activation_status_storagefull)
                is State.PhotoBackupUiState.Uploading -> stringResource(R.string.cloud_photobackup_activation_status_uploading)
            },
        modifier = modifier,
        style = NovaTheme.typography.titleLargeEmphasized,
        textAlign = TextAlign.Center,
    )
}

/**
 * The label is uppercased with Locale.ROOT so the casing does not depend on the device language;
 * Turkish dotted i is the well-known case. Active, Complete and Uploading all use the same label
 * resource.
 */
@Composable
internal fun PhotoBackupCta(
    state: State,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NovaButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(
            text =
                when (state.photoBackupUiState) {
                    State.PhotoBackupUiState.Active -> stringResource(R.string.cloud_photobackup_activation_cta_complete)
                    State.PhotoBackupUiState.Complete -> stringResource(R.string.cloud_photobackup_activation_cta_complete)
                    State.PhotoBackupUiState.Disabled -> stringResource(R.string.cloud_photobackup_activation_cta_disabled)
                    State.PhotoBackupUiState.MissingPermission ->
                        stringResource(
                            R.string.cloud_photobackup_activation_cta_missingpermission,
                        )
                    State.PhotoBackupUiState.Paused -> stringResource(R.string.cloud_photobackup_activation_cta_paused)
                    State.PhotoBackupUiState.StorageFull -> stringResource(R.string.cloud_photobackup_activation_cta_storagefull)
                    is State.PhotoBackupUiState.Uploading -> stringResource(R.string.cloud_photobackup_activation_cta_complete)
                }.uppercase(Locale.ROOT),
        )
    }
}

/**
 * Full-screen overlay content. The title follows the mode, the primary button sends
 * OnPermissionSettingsClicked, and the outlined button sends OnPermissionsCancelClicked; the view
 * model decides what each leads to.
 */
@Composable
internal fun MissingPermissions(
    modifier: Modifier,
    onActions: (Action) -> Unit,
    mode: PhotoBackupActivationScreen.MissingPermissionOverlayMode,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier =
        modifier
            .verticalScroll(rememberScrollState())
            .padding(NovaTheme.spacing.m),
    ) {
        // The illustration is limited to 380 by 200 dp and scaled to fill the available width.
        Image(
            painter = painterResource(id = R.drawable.cloud_empty_allfiles),
            contentDescription = null,
            modifier =
                Modifier
                    .sizeIn(maxWidth = 380.dp, maxHeight = 200.dp)
                    .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Gap(NovaTheme.spacing.s)
        Text(
            text = when (mode) {
                PhotoBackupActivationScreen.MissingPermissionOverlayMode.DEFAULT ->
                    stringResource(R.string.cloud_photobackup_activation_permissions_title)
                PhotoBackupActivationScreen.MissingPermissionOverlayMode.FOLDER_SELECTION ->
                    stringResource(R.string.cloud_photobackup_activation_permissions_title_folder_selection)
                PhotoBackupActivationScreen.MissingPermissionOverlayMode.MISSING_PERMISSION ->
                    stringResource(R.string.cloud_photobackup_activation_permissions_title_no_permission)
            },
            style = NovaTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(NovaTheme.spacing.xl),
        )
        Gap(NovaTheme.spacing.l)
        NovaButton(
            onClick = { onActions(Action.OnPermissionSettingsClicked) },
            modifier =
                Modifier
                    .widthIn(max = 380.dp)
                    .fillMaxWidth(),
        ) {
            Text(
                text = "",
            )
        }
        Gap(NovaTheme.spacing.s)
        NovaOutlinedButton(
            onClick = { onActions(Action.OnPermissionsCancelClicked) },
            modifier =
                Modifier
                    .widthIn(max = 380.dp)
                    .fillMaxWidth(),
        ) {
            Text(
                text = "",
            )
        }
    }
}

/**
 * Provides only the dialog surface. The caller wraps it in a Dialog and decides what dismissing
 * does, and the text button simply calls onDismiss.
 */
@Composable
internal fun NoFoldersDialog(onDismiss: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = NovaTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(R.string.cloud_photobackup_activation_no_photos_title),
                modifier = Modifier.padding(bottom = 16.dp),
                style = NovaTheme.typography.titleLarge,
            )
            Text(
                text = stringResource(R.string.cloud_photobackup_activation_no_photos_description),
                color = NovaTheme.colorScheme.onSurfaceVariant,
                style = NovaTheme.typography.bodyMedium,
            )
            NovaTextButton(onClick = onDismiss) {
                Text(
                    text = "",
                )
            }
        }
    }
}

/**
 * The email is inserted into the description text, and both button labels are uppercased with
 * Locale.ROOT, matching the CTA. Confirm and dismiss map to two different actions.
 */
@Composable
internal fun DifferentAccountDialog(
    email: String,
    onAction: (Action) -> Unit,
) {
    ConfirmationDialogContent(
        title = stringResource(R.string.cloud_photobackup_activation_account_dialog_title),
        body =
            stringResource(
                R.string.cloud_photobackup_activation_account_dialog_description,
                email,
            ),
        confirmText =
            stringResource(
                R.string.cloud_photobackup_activation_account_dialog_confirm,
            ).uppercase(Locale.ROOT),
        dismissText =
            stringResource(
                R.string.cloud_photobackup_activation_account_dialog_dissmiss,
            ).uppercase(Locale.ROOT),
        onConfirm = {
            onAction(Action.AnotherAccountDialogConfirmed)
        },
        onDismiss = {
            onAction(Action.AnotherAccountDialogDismissed)
        },
    )
}

/**
 * contentDescription serves both as the icon's accessibility label and as the tooltip text. The
 * tooltip is placed below the button, using Material 3 tooltip state.
 */
@Composable
private fun TooltipIconButton(
    onClick: () -> Unit,
    contentDescription: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
) {
    TooltipBox(
        positionProvider =
            TooltipDefaults.rememberTooltipPositionProvider(
                TooltipAnchorPosition.Below,
            ),
        tooltip = {
            PlainTooltip {
                Text(contentDescription)
            }
        },
        state = rememberTooltipState(),
    ) {
        NovaIconButton(
            onClick = onClick,
            modifier = modifier,
        ) {
            NovaIcon(
                vector = icon,
                contentDescription = contentDescription,
            )
        }
    }
}

/**
 * Shows the avatar and email on one row. The avatar loads pictureUri through Coil, and falls back
 * to the name's initial when there is no URI or the load fails.
 */
@Composable
private fun AccountItem(
    name: String,
    email: String,
    pictureUri: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NovaAvatar(
            size = NovaAvatarSize.Small,
            token = NovaColorSchemeTokens.Avatar,
        ) {
            // A failed load is remembered, so later recompositions and recreations show the
            // initial instead of trying the image again.
            var isError by rememberSaveable { mutableStateOf(false) }
            if (pictureUri != null && !isError) {
                AsyncImage(
                    model = pictureUri,
                    onError = { isError = true },
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                )
            } else {
                Text(
                    text = name.firstOrNull()?.toString()?.uppercase() ?: "",
                    color = NovaTheme.colorScheme.onAvatar,
                )
            }
        }
        Gap(NovaTheme.spacing.m)
        Text(
            text = email,
            style = NovaTheme.typography.bodyMedium,
        )
    }
}

/**
 * Exhaustive mapping from status to icon. Active and Uploading share the uploading icon, and
 * MissingPermission and StorageFull share the error icon.
 */
private fun getIconResourceId(uiState: State.PhotoBackupUiState): Int {
    return when (uiState) {
        State.PhotoBackupUiState.Active -> R.drawable.cloud_ic_photobackup_uploading
        State.PhotoBackupUiState.Complete -> R.drawable.cloud_ic_photobackup_done
        State.PhotoBackupUiState.Disabled -> R.drawable.cloud_ic_photobackup_not_activated
        State.PhotoBackupUiState.MissingPermission -> R.drawable.cloud_ic_photobackup_error
        State.PhotoBackupUiState.Paused -> R.drawable.cloud_ic_photobackup_paused
        State.PhotoBackupUiState.StorageFull -> R.drawable.cloud_ic_photobackup_error
        is State.PhotoBackupUiState.Uploading -> R.drawable.cloud_ic_photobackup_uploading
    }
}

/**
 * The default uploading state of 5 of 10 makes the preview show a 50% ring, 5 remaining and 3
 * selected folders, with the overlay switched off.
 */
private fun previewState(
    uiState: State.PhotoBackupUiState =
        State.PhotoBackupUiState.Uploading(
            uploadedCount = 5,
            totalCount = 10,
        ),
) = State.Initial.copy(
    photoBackupUiState = uiState,
    selectedFolderCount = 3,
    selectedAccountEmail = "jane.doe@mail.example",
    missingPermissionOverlayMode = null,
)

/**
 * Previews the full content with the default uploading state and no-op actions.
 */
@Preview
@Composable
private fun PhotoBackupActivationContentPreview() {
    NovaTheme {
        PhotoBackupActivationContent(
            state = previewState(),
            action = {},
        )
    }
}

/**
 * Previews the permission overlay in DEFAULT mode, using a bare Modifier in place of the scaffold
 * padding.
 */
@Preview
@Composable
private fun MissingPermissionsPreview() {
    val modifier = Modifier

    NovaTheme {
        MissingPermissions(
            modifier = modifier,
            onActions = {},
            mode = PhotoBackupActivationScreen.MissingPermissionOverlayMode.DEFAULT,
        )
    }
}

/**
 * Previews the account conflict dialog content without a surrounding Dialog window.
 */
@Preview
@Composable
private fun DifferentAccountDialogPreview() {
    NovaTheme {
        DifferentAccountDialog(
            email = "",
            onAction = {},
        )
    }
}
