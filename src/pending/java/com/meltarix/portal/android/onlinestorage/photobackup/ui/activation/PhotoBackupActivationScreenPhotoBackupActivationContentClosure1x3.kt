/*
 * Renders the body of the photo backup activation screen from a read-only State, sending every
 * user response out as an Action through onAction. A crossfade switches between a
 * missing-permissions overlay and the backup status content. After it, up to three dialogs are
 * shown, each driven by its own state flag.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.Action
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.State
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.NoFoldersSelectedDialogContent

/**
 * Implements a composable function type, so an instance can be passed wherever a content lambda
 * taking PaddingValues is expected.
 */
internal class PhotoBackupActivationScreenPhotoBackupActivationContentClosure1x3(
	private val state: State,
	private val onAction: (Action) -> Unit
) : @Composable (PaddingValues) -> Unit {
	@Composable
	override fun invoke(contentPadding: PaddingValues) {
		// The overlay also needs a non-null mode. If the flag is true but the mode is null, the
		// status content is shown instead.
		Crossfade(state.showMissingPermissionOverlay) { showPermissionsOverlay ->
			if (showPermissionsOverlay && state.missingPermissionOverlayMode != null) {
				// The layout direction is needed so that start and end padding resolve to the
				// correct sides in right-to-left layouts.
				val direction = LocalLayoutDirection.current
				// The overlay leaves out the bottom content padding
				MissingPermissions(
					Modifier
						.padding(
							start = contentPadding.calculateStartPadding(direction),
							top = contentPadding.calculateTopPadding(),
							end = contentPadding.calculateEndPadding(direction)
						)
						.consumeWindowInsets(contentPadding)
						.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
						.fillMaxSize(),
					onAction,
					state.missingPermissionOverlayMode
				)
			}
			else {
				// Consuming the content padding as insets keeps the horizontal safe-drawing
				// padding from adding space that the content padding already covers.
				val modifier = Modifier
					.fillMaxSize()
					.padding(contentPadding)
					.consumeWindowInsets(contentPadding)
					.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
					.fillMaxSize()
				PhotoBackupStatusContent(state, onAction, modifier)
			}
		}
		// Each dialog flag is checked on its own, so two or more dialogs can be composed at once
		// if several flags are true.
		if (state.showAnotherAccountActivatedDialog) {
			Dialog(onDismissRequest = { onAction(Action.AnotherAccountDialogDismissed) }) {
				// A null account email is shown as an empty string.
				DifferentAccountDialog(state.photobackupAccountEmail ?: "", onAction)
			}
		}
		if (state.showNoFoldersFoundDialog) {
			Dialog(onDismissRequest = { onAction(Action.NoFoldersFoundDialogDismissed) }) {
				// Dismissing from outside the dialog and from its own button send the same action.
				NoFoldersDialog({ onAction(Action.NoFoldersFoundDialogDismissed) })
			}
		}
		if (state.showNoFolderSelectedDialog) {
			Dialog(onDismissRequest = { onAction(Action.OnNoFolderSelectedDialogDismissed) }) {
				// The first callback confirms and the second dismisses. The second matches the
				// outside-dismiss action.
				NoFoldersSelectedDialogContent(
					{ onAction(Action.OnNoFolderSelectedDialogConfirmed) },
					{ onAction(Action.OnNoFolderSelectedDialogDismissed) }
				)
			}
		}
	}
}
