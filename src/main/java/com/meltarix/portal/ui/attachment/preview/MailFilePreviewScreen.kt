/*
 * Renders the mail attachment preview with Compose and defines the state and action types its view
 * model works with. MailFilePreviewScreen collects the view model's State and stacks the shared
 * preview content, a top bar, a bottom bar and a snackbar in one Box. It turns each user gesture
 * into an Action passed to model.onAction. One-off host events are collected once in a
 * LaunchedEffect by a collector that is given the snackbar state, the back callback and the
 * current context. The overflow menu keeps its own open flag and offers print only for PDF and
 * document content.
 */
package com.meltarix.portal.ui.attachment.preview

import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.PhotosFiles
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.unifiedpreview.model.PreviewContent
import com.meltarix.portal.android.unifiedpreview.model.PreviewItem
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewBottomBar
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewContent
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewSnackBar
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewTopBar
import com.meltarix.portal.android.unifiedpreview.ui.AppBarItem
import com.meltarix.portal.mail.R

object MailFilePreviewScreen {
    /**
     * Screen state: the shared preview state plus the id of the attachment on show, which the
     * activity saves for recreation; a null id means nothing is saved.
     */
    internal data class State(
        val unifiedPreviewState: UnifiedPreviewState,
        val currentAttachmentId: Long?
    )

    /**
     * User intents from this screen reach the view model as one of these, through its single
     * onAction entry point.
     */
    sealed interface Action {
        data object Download : Action
        data object Open : Action
        data object SaveInCloud : Action
        data object Share : Action
        data object Print : Action
        /**
         * Wraps actions raised inside the shared preview content; the internal constructor keeps
         * creation within this module.
         */
        data class Preview internal constructor(internal val action: UnifiedPreviewAction) : Action
    }
}

@Composable
internal fun MailFilePreviewScreen(
    model: MailFilePreviewViewModel,
    onBack: () -> Unit,
) {
    // Remembered so the same host survives recomposition; both the event collector and the
    // snackbar use it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Held as updated state so the long-running event collector reads the current context rather
    // than the one in place when the effect started.
    val currentContext = rememberUpdatedState(LocalContext.current)
    // collectAsStateWithLifecycle stops collection while the lifecycle is below started and
    // resumes with the latest value.
    val state by model.getState().collectAsStateWithLifecycle()
    val unifiedPreviewState = state.unifiedPreviewState
    // Measured height of the bottom bar, kept across recompositions so the snackbar can sit above
    // it.
    val selectedBottomBarItem = remember { mutableIntStateOf(0) }

    // Handles one-off events emitted by the view model
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, collection starts once when the screen enters
        // composition and is cancelled when it leaves; recompositions do not restart it.
        model.getHostEvents().collect(
            MailFilePreviewHostEventCollector(
                snackbarState = snackbarHostState,
                onBack = onBack,
                contextState = currentContext,
            ),
        )
    }

    NovaTheme {
        Box(
            Modifier
                .fillMaxSize()
                .background(color = NovaTheme.colorScheme.inverseSurface),
        ) {
            // Fills the whole box underneath the bars; its own actions come back wrapped in
            // Action.Preview.
            UnifiedPreviewContent(
                modifier = Modifier.fillMaxSize(),
                state = unifiedPreviewState,
                onAction = { model.onAction(MailFilePreviewScreen.Action.Preview(it)) },
            )

            // The top and bottom bars share isToolbarVisible, so they show and hide together.
            UnifiedPreviewTopBar(
                visible = unifiedPreviewState.isToolbarVisible,
                navigationIcon = {
                    AppBarItem(
                        label = stringResource(R.string.button_back),
                        tooltip = stringResource(R.string.button_back),
                        iconDescription = stringResource(R.string.button_back),
                        icon = NovaIcons.Outlined.ArrowLeft,
                        onClick = onBack,
                    )
                },
                title = {
                    unifiedPreviewState.currentItem?.let { item ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // With no current item the title slot stays empty; otherwise the title
                            // and, when present, the description each take one ellipsized line.
                            Text(
                                text = item.title,
                                style = NovaTheme.typography.titleMediumEmphasized,
                                color = NovaTheme.colorScheme.inverseOnSurface,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            item.description?.let {
                                Text(
                                    text = it,
                                    style = NovaTheme.typography.bodySmallEmphasized,
                                    color = NovaTheme.colorScheme.inverseOnSurface,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                },
                actions = {
                    MoreOptionsMenu(
                        item = unifiedPreviewState.currentItem,
                        onOpen = { model.onAction(MailFilePreviewScreen.Action.Open) },
                        onSaveInCloud = { model.onAction(MailFilePreviewScreen.Action.SaveInCloud) },
                        onDownload = { model.onAction(MailFilePreviewScreen.Action.Download) },
                        onShare = { model.onAction(MailFilePreviewScreen.Action.Share) },
                        onPrint = { model.onAction(MailFilePreviewScreen.Action.Print) },
                    )
                },
            )

            // Share and save-in-cloud sit here with an 80 dp gap between them. Both are also
            // reachable from the overflow menu, and both paths send the same Action.
            UnifiedPreviewBottomBar(
                visible = unifiedPreviewState.isToolbarVisible,
                onHeightChanged = { height -> selectedBottomBarItem.intValue = height },
                content = {
                    AppBarItem(
                        stringResource(R.string.attachment_bottom_menu_share),
                        stringResource(R.string.attachment_bottom_menu_share),
                        stringResource(R.string.attachment_bottom_menu_share),
                        icon = NovaIcons.Outlined.Share,
                        onClick = { model.onAction(MailFilePreviewScreen.Action.Share) },
                    )

                    Spacer(Modifier.width(80.dp))

                    AppBarItem(
                        stringResource(R.string.attachment_bottom_menu_cloud_upload_variant2),
                        stringResource(R.string.attachment_bottom_menu_cloud_upload),
                        stringResource(R.string.attachment_bottom_menu_cloud_upload),
                        icon = NovaIcons.Filled.PhotosFiles,
                        onClick = { model.onAction(MailFilePreviewScreen.Action.SaveInCloud) },
                    )
                },
            )

            // The snackbar is offset by the bottom bar's height; it starts at 0 and is only changed
            // through onHeightChanged.
            UnifiedPreviewSnackBar(
                snackbarHostState = snackbarHostState,
                bottomOffsetPx = selectedBottomBarItem.intValue,
            )
        }
    }
}

/**
 * Overflow menu for the top bar. Its open flag is local remembered state, not part of the view
 * model state, so it resets to closed if the menu leaves composition.
 */
@Composable
private fun MoreOptionsMenu(
    item: PreviewItem?,
    onOpen: () -> Unit,
    onSaveInCloud: () -> Unit,
    onDownload: () -> Unit,
    onShare: () -> Unit,
    onPrint: () -> Unit,
) {
    var isMoreActionsMenuOpen by remember { mutableStateOf(false) }

    AppBarItem(
        label = stringResource(R.string.more_options),
        tooltip = stringResource(R.string.more_options),
        iconDescription = stringResource(R.string.more_options),
        icon = NovaIcons.Outlined.DotsVertical,
        onClick = { isMoreActionsMenuOpen = true },
    )

    // Dismissing the menu by tapping outside or pressing back only clears the flag; no action is
    // sent.
    NovaDropdownMenu(
        expanded = isMoreActionsMenuOpen,
        onDismissRequest = { isMoreActionsMenuOpen = false },
    ) {
        // Each item closes the menu before invoking its callback, so the menu is already dismissed
        // when the view model handles the action.
        NovaDropdownMenuItem(
            text = { Text(text = stringResource(R.string.attachment_action_open)) },
            onClick = {
                isMoreActionsMenuOpen = false
                onOpen()
            },
        )

        NovaDropdownMenuItem(
            text = { Text(text = stringResource(R.string.attachment_bottom_menu_cloud_upload)) },
            onClick = {
                isMoreActionsMenuOpen = false
                onSaveInCloud()
            },
        )

        NovaDropdownMenuItem(
            text = { Text(text = stringResource(R.string.attachment_bottom_menu_download)) },
            onClick = {
                isMoreActionsMenuOpen = false
                onDownload()
            },
        )

        NovaDropdownMenuItem(
            text = { Text(text = stringResource(R.string.attachment_bottom_menu_share)) },
            onClick = {
                isMoreActionsMenuOpen = false
                onShare()
            },
        )

        // Print appears only for PDF or document content. A null item or any other content type
        // shows just the first four entries.
        if (item?.content is PreviewContent.Pdf || item?.content is PreviewContent.Document) {
            NovaDropdownMenuItem(
                text = { Text(text = stringResource(R.string.attachment_bottom_menu_print)) },
                onClick = {
                    isMoreActionsMenuOpen = false
                    onPrint()
                },
            )
        }
    }
}
