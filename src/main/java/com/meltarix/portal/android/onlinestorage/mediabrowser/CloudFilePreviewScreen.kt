/*
 * Builds the Compose screen of the cloud file preview and defines the Action and State types it
 * exchanges with CloudFilePreviewViewModel. The composable collects the view model's state with
 * lifecycle awareness and passes its unifiedPreviewState to the shared preview content and bars.
 * Every tap becomes an Action sent to model.onAction. One-off host events are collected separately
 * in a LaunchedEffect and handled by CloudFilePreviewEventCollector, which reports through the
 * same snackbar host that is drawn here. The measured height of the bottom bar is held locally and
 * passed to the snackbar as its offset.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Info
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Cast
import com.meltarix.portal.android.designsystem.icon.outlined.Delete
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.compose.LocalCloudImageLoader
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState
import com.meltarix.portal.android.unifiedpreview.ui.AppBarItem
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewBottomBar
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewContent
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewSnackBar
import com.meltarix.portal.android.unifiedpreview.ui.UnifiedPreviewTopBar

/**
 * Serves only as a namespace, so the screen's Action and State names do not clash with the
 * composable of the same name.
 */
internal object CloudFilePreviewScreen {

    /**
     * Preview wraps actions raised inside the shared preview content; the other cases come from
     * this screen's toolbar buttons.
     */
    sealed interface Action {
        data class Preview(val action: UnifiedPreviewAction) : Action
        data object Share : Action
        data object Delete : Action
        data object Cast : Action
        data object ShowInfo : Action
    }

    /**
     * The activity reads currentResourceId from this state when saving instance state, to reopen
     * on the same item.
     */
    data class State(
        val unifiedPreviewState: UnifiedPreviewState,
        val currentResourceId: String?,
    )
}

@Suppress("LongMethod")
@Composable
internal fun CloudFilePreviewScreen(
    model: CloudFilePreviewViewModel,
    onBack: () -> Unit,
) {
    // Remembered so the same host survives recomposition; both the event collector and
    // UnifiedPreviewSnackBar use this one instance.
    val snackBarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val resources = LocalResources.current

    // Collection pauses while the lifecycle is below STARTED, so state updates are not drawn while
    // the screen is hidden.
    val uiState by model.state.collectAsStateWithLifecycle()
    val state = uiState.unifiedPreviewState

    // Stays 0 until the bottom bar reports its measured height, so the snackbar first sits at the
    // bottom edge.
    var bottomBarHeight by remember {
        mutableIntStateOf(0)
    }

    // With the Unit key the collector starts once when entering composition and is not restarted
    // by recomposition; it keeps the context, resources and onBack from that first composition.
    LaunchedEffect(Unit) {
        model.hostEvents.collect(
            CloudFilePreviewEventCollector(
                snackbarState = snackBarHostState,
                resources = resources,
                context = context,
                onBack = onBack,
            ),
        )
    }

    NovaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(NovaTheme.colorScheme.inverseSurface),
            contentAlignment = Alignment.TopStart,
        ) {
            // This wrapper supplies the loader that LocalCloudImageLoader.current reads inside it.
            ProvideCloudImageLoader {
                UnifiedPreviewContent(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    loader = LocalCloudImageLoader.current,
                    onAction = remember(model) {
                        { unifiedPreviewAction: UnifiedPreviewAction ->
                            model.onAction(CloudFilePreviewScreen.Action.Preview(unifiedPreviewAction))
                        }
                    },
                )
            }

            // The top and bottom bars both follow isToolbarVisible, so one state change shows or
            // hides both together.
            UnifiedPreviewTopBar(
                visible = state.isToolbarVisible,
                navigationIcon = {
                    AppBarItem(
                        label = stringResource(R.string.cloud_navigate_back),
                        tooltip = stringResource(R.string.cloud_navigate_back),
                        iconDescription = stringResource(R.string.cloud_navigate_back),
                        icon = NovaIcons.Outlined.ArrowLeft,
                        onClick = onBack,
                    )
                },
                title = {},
                actions = {
                    AppBarItem(
                        label = stringResource(R.string.cloud_menu_cast),
                        tooltip = stringResource(R.string.cloud_menu_cast),
                        iconDescription = stringResource(R.string.cloud_menu_cast),
                        icon = NovaIcons.Outlined.Cast,
                        onClick = remember(model) { { model.onAction(CloudFilePreviewScreen.Action.Cast) } },
                    )
                    AppBarItem(
                        label = stringResource(R.string.cloud_menu_info),
                        tooltip = stringResource(R.string.cloud_menu_info),
                        iconDescription = stringResource(R.string.cloud_menu_info),
                        icon = NovaIcons.Filled.Info,
                        onClick = remember(model) { { model.onAction(CloudFilePreviewScreen.Action.ShowInfo) } },
                    )
                },
            )

            UnifiedPreviewBottomBar(
                visible = state.isToolbarVisible,
                onHeightChanged = remember { { bottomBarHeight = it } },
                content = {
                    AppBarItem(
                        label = stringResource(R.string.cloud_menu_create_share),
                        tooltip = stringResource(R.string.cloud_menu_create_share),
                        iconDescription = stringResource(R.string.cloud_menu_create_share),
                        icon = NovaIcons.Outlined.Share,
                        onClick = remember(model) { { model.onAction(CloudFilePreviewScreen.Action.Share) } },
                    )
                    Spacer(modifier = Modifier.width(80.dp))
                    AppBarItem(
                        label = stringResource(R.string.cloud_menu_delete),
                        tooltip = stringResource(R.string.cloud_menu_delete),
                        iconDescription = stringResource(R.string.cloud_menu_delete),
                        icon = NovaIcons.Outlined.Delete,
                        onClick = remember(model) { { model.onAction(CloudFilePreviewScreen.Action.Delete) } },
                    )
                },
            )

            // Declared last in the Box so it draws above the content and bars; its offset is the
            // bottom bar's height in pixels, so messages appear above the bar instead of behind
            // it.
            UnifiedPreviewSnackBar(
                snackbarHostState = snackBarHostState,
                bottomOffsetPx = bottomBarHeight,
            )
        }
    }
}
