/*
 * Renders a full-screen black preview viewer. It shows a loading indicator while the item list
 * loads, an empty black screen when there are no items, and otherwise a horizontal pager with one
 * page per item. Each page shows either a loading indicator or a centred icon-and-title
 * placeholder, chosen by the state of the item's content. Every user intent leaves through the
 * single onAction callback as a UnifiedPreviewAction. The only state held here is a local zoom
 * flag, which turns off swiping between pages while it is set.
 */
package com.meltarix.portal.android.unifiedpreview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil3.ImageLoader
import coil3.SingletonImageLoader

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Document
import com.meltarix.portal.android.designsystem.icon.outlined.Download
import com.meltarix.portal.android.designsystem.icon.outlined.Error
import com.meltarix.portal.android.designsystem.icon.outlined.File
import com.meltarix.portal.android.designsystem.icon.outlined.Image
import com.meltarix.portal.android.designsystem.icon.outlined.PlayCircle
import com.meltarix.portal.android.designsystem.icon.outlined.Reload
import com.meltarix.portal.android.unifiedpreview.R
import com.meltarix.portal.android.unifiedpreview.model.FailureReason
import com.meltarix.portal.android.unifiedpreview.model.PreviewContent
import com.meltarix.portal.android.unifiedpreview.model.PreviewItem
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState

/**
 * Sizes are kept as plain Ints and turned into dp where they are used.
 */
private const val PLACEHOLDER_ICON_SIZE: Int = 96
private const val PLACEHOLDER_LABEL_PADDING: Int = 16

/**
 * Entry point for the viewer. The default loader is the Coil singleton for the current Context,
 * and it is handed down unchanged to every page.
 */
@Composable
internal fun UnifiedPreviewContent(
    modifier: Modifier = Modifier,
    state: UnifiedPreviewState,
    loader: ImageLoader = SingletonImageLoader.get(LocalContext.current),
    onAction: (UnifiedPreviewAction) -> Unit,
) {
    // Both early returns come before rememberPagerState, so pager state is created only once items
    // exist. When loading ends, the pager starts fresh from state.currentPage.
    if (state.isItemsLoading) {
        Box(modifier = modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
            NovaLoadingIndicator()
        }
        return
    }
    if (state.items.isEmpty()) {
        Box(modifier = modifier.fillMaxSize().background(Color.Black))
        return
    }

    // initialPage is used only when the pager state is first created, so a later change to
    // state.currentPage does not move the pager. The page count is read through the lambda from
    // state.items.
    val pagerState = rememberPagerState(
        initialPage = state.currentPage,
        pageCount = { state.items.size },
    )
    // The zoom flag lives only in this composable, not in UnifiedPreviewState. It survives
    // recomposition, but as a plain remember it does not survive a configuration change.
    val zoomed = remember { mutableStateOf(false) }

    // The collector is keyed on pagerState, so it starts once per pager. snapshotFlow emits the
    // current value first and then each distinct change. For example, opening at page 3 sends
    // PageChanged(3) before any swipe happens.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page -> onAction(UnifiedPreviewAction.PageChanged(page)) }
    }

    // Pages are keyed by item id, so a page's composition and its LoadContent effect follow the
    // item if the list is reordered. Ids must therefore be unique within items.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize().background(Color.Black),
        key = { index -> state.items[index].id },
        userScrollEnabled = !zoomed.value,
    ) { page ->
        PreviewPage(
            item = state.items[page],
            loader = loader,
            onAction = onAction,
            onTap = { onAction(UnifiedPreviewAction.ContentTapped) },
            onZoomChanged = { isZoomed ->
                zoomed.value = isZoomed
                onAction(UnifiedPreviewAction.ZoomChanged(isZoomed))
            },
        )
    }
}

@Composable
private fun PreviewPage(
    modifier: Modifier = Modifier,
    item: PreviewItem,
    loader: ImageLoader,
    onAction: (UnifiedPreviewAction) -> Unit,
    onTap: () -> Unit,
    onZoomChanged: (Boolean) -> Unit,
) {
    // A page asks for its content once shown; the state holder drops the request while it loads or once loaded.
    LaunchedEffect(item.id) { onAction(UnifiedPreviewAction.LoadContent(item.id)) }
    // The Box centres whichever child the content state selects below.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (val content = item.content) {
            PreviewContent.NotLoaded, PreviewContent.Loading -> NovaLoadingIndicator()
            is PreviewContent.Image -> PlaceholderPage(vector = NovaIcons.Outlined.Image, text = item.title, onTap = onTap)
            is PreviewContent.Video -> PlaceholderPage(vector = NovaIcons.Outlined.PlayCircle, text = item.title, onTap = onTap)
            is PreviewContent.Audio -> PlaceholderPage(vector = NovaIcons.Outlined.PlayCircle, text = item.title, onTap = onTap)
            is PreviewContent.Pdf, is PreviewContent.Document -> PlaceholderPage(vector = NovaIcons.Outlined.Document, text = item.title, onTap = onTap)
            is PreviewContent.NotCached -> PlaceholderPage(
                vector = NovaIcons.Outlined.Download,
                text = item.title,
                onTap = {
                    if (content.canDownload) {
                        // When downloading is allowed, a tap asks for the download. Otherwise the
                        // tap falls back to the plain content tap, such as toggling controls.
                        onAction(UnifiedPreviewAction.DownloadRequested(item.id))
                    } else {
                        onTap()
                    }
                },
            )
            is PreviewContent.PasswordRequired -> PlaceholderPage(
                vector = NovaIcons.Outlined.File,
                text = stringResource(R.string.unified_preview_password_required, item.title),
                onTap = {},
            )
            // Unsupported files show the title inside a formatted message, and a tap asks to open
            // the item in another app.
            PreviewContent.Unsupported -> PlaceholderPage(
                vector = NovaIcons.Outlined.File,
                text = stringResource(R.string.unified_preview_unsupported_file_type, item.title),
                onTap = { onAction(UnifiedPreviewAction.OpenExternallyRequested(item.id)) },
            )
            is PreviewContent.Failed -> {
                // The reason is read once, so the icon and the tap handler below branch on the
                // same value.
                val reason = content.reason
                PlaceholderPage(
                    vector = when (reason) {
                        // These three reasons get the error icon, and any other reason gets the
                        // reload icon. For example, StorageFull shows Error, while an unlisted
                        // reason shows Reload.
                        FailureReason.UnsupportedMediaCodec,
                        FailureReason.StorageFull,
                        FailureReason.ResourceNotFound,
                            -> NovaIcons.Outlined.Error
                        else -> NovaIcons.Outlined.Reload
                    },
                    text = item.title,
                    onTap = {
                        when (reason) {
                            // This list must match the icon list above, or the icon would promise
                            // a retry that the tap does not perform. A listed reason only forwards
                            // the content tap, and any other reason sends RetryRequested.
                            FailureReason.UnsupportedMediaCodec,
                            FailureReason.StorageFull,
                            FailureReason.ResourceNotFound,
                                -> onTap()
                            else -> onAction(UnifiedPreviewAction.RetryRequested(item.id))
                        }
                    },
                )
            }
        }
    }
}

/**
 * Shared layout for every non-loading page: a white icon above white text, centred on the black
 * pager background.
 */
@Composable
private fun PlaceholderPage(
    modifier: Modifier = Modifier,
    vector: ImageVector,
    text: String,
    onTap: () -> Unit,
) {
    // pointerInput is keyed on onTap, so the gesture detector restarts with the new handler
    // whenever a different lambda is passed.
    Column(
        modifier = modifier.fillMaxSize().pointerInput(onTap) { detectTapGestures(onTap = { onTap() }) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative and has no content description. The text below carries the
        // meaning.
        NovaIcon(vector, contentDescription = null, modifier = Modifier.size(PLACEHOLDER_ICON_SIZE.dp), tint = Color.White)
        Text(text = text, modifier = Modifier.padding(top = PLACEHOLDER_LABEL_PADDING.dp), color = Color.White)
    }
}
