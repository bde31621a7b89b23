/*
 * Story slideshow UI. The StoryScreen object holds the state, one-shot events and actions
 * exchanged with StoryViewModel. The StoryScreen composable collects the state and events, sends
 * OnOpened once, and renders StoryContent in a dark theme with the cloud image loader provided.
 * StoryContent shows the current image full screen and preloads the next two. A five-second linear
 * progress bar starts only after the current image has loaded or failed, halts while paused, and
 * sends OnAutoAdvance when it completes. A short tap on the left third goes back, elsewhere
 * forward, and holding pauses; the index itself changes only through new state from the view
 * model.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.compound.button.NovaTooltipIconButton
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.compose.LocalCloudImageLoader
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Groups the contract types; the composable with the same name is a top-level function, so both
 * names coexist.
 */
object StoryScreen {

    /**
     * @property title the album title
     * @property items the list of media links
     * @property currentIndex current index in [items]
     */
    data class State(
        val title: String,
        val items: ImmutableList<String>,
        val currentIndex: Int,
    ) {

        /**
         * The item at [currentIndex], or null if the index is outside [items].
         */
        val currentItem: String?
            get() = items.getOrNull(currentIndex)

        companion object {
            // An empty list with index 0 makes currentItem null, so no image is drawn and the
            // progress label gets 1 and 0 until real state arrives.
            val Initial: State = State(
                title = "",
                items = persistentListOf(),
                currentIndex = 0,
            )
        }
    }

    sealed interface Event {

        /**
         * User triggered Close.
         */
        data object Close : Event

        /**
         * The screen is closed because the album contents could not be loaded.
         */
        data object CloseWithError : Event
    }

    /**
     * OnAutoAdvance comes from the progress effect, the tap actions come from gestures and
     * accessibility actions, OnCloseClicked comes from the navigation button, and OnOpened is sent
     * once on entry.
     */
    sealed interface Action {

        data object OnAutoAdvance : Action
        data object OnCloseClicked : Action
        data object OnOpened : Action
        data object OnTapNext : Action
        data object OnTapPrevious : Action
    }
}

/**
 * Full display time of one item in milliseconds when it is not paused.
 */
private const val STORY_DURATION_MS = 5000

@Composable
fun StoryScreen(
    viewModel: StoryViewModel,
    onClose: () -> Unit,
    onCloseWithError: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different events flow.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect { event ->
            when (event) {
                is StoryScreen.Event.Close -> onClose()
                is StoryScreen.Event.CloseWithError -> onCloseWithError()
            }
        }
    }
    // The Unit key sends OnOpened once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onAction(StoryScreen.Action.OnOpened)
    }
    NovaTheme(isDarkTheme = true) {
        ProvideCloudImageLoader {
            StoryContent(
                state = state,
                onAction = viewModel::onAction,
            )
        }
    }
}

@Composable
private fun StoryContent(
    state: StoryScreen.State,
    onAction: (StoryScreen.Action) -> Unit,
) {
    val imageLoader = LocalCloudImageLoader.current
    // paused carries across items. imageReady and progress are keyed on currentIndex, so each new
    // item starts not ready and at zero progress.
    var paused by remember { mutableStateOf(false) }
    var imageReady by remember(state.currentIndex) { mutableStateOf(false) }
    val progress = remember(state.currentIndex) { Animatable(0f) }

    StoryPreloadEffect(state.currentIndex, state.items, imageLoader)
    StoryProgressAnimationEffect(state.currentIndex, progress, imageReady, paused, onAction)

    NovaScaffold(
        topBar = {
            NovaTopAppBar(
                title = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(state.title)
                        // The label gets the 1-based position and the count; for example, index 2
                        // of 5 items gives 3 and 5.
                        Text(
                            text = stringResource(
                                R.string.cloud_story_progress,
                                state.currentIndex + 1,
                                state.items.size,
                            ),
                            style = NovaTheme.typography.labelMedium,
                        )
                    }
                },
                navigationIcon = {
                    NovaTooltipIconButton(
                        onClick = { onAction(StoryScreen.Action.OnCloseClicked) },
                        contentDescription = stringResource(R.string.cloud_close),
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
            )
        },
        bottomBar = {
            StoryProgressIndicators(
                count = state.items.size,
                currentIndex = state.currentIndex,
                progress = progress.value,
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(vertical = NovaTheme.spacing.m),
            )
        },
    ) { padding ->
        val nextLabel = stringResource(R.string.cloud_next)
        val previousLabel = stringResource(R.string.cloud_previous)
        // The label names what the accessibility action will do next, so it flips with paused.
        val pauseLabel = stringResource(if (paused) R.string.cloud_resume else R.string.cloud_pause)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pointerInput(Unit) {
                    // Holding pauses the story; a short tap moves to the next or previous item.
                    awaitEachGesture {
                        val down = awaitFirstDown()
                        val start = System.currentTimeMillis()
                        // The press counts as a hold when no release comes within 450 ms.
                        // waitForUpOrCancellation also returns null on cancellation, so a cancel
                        // inside that window also takes this branch.
                        val long = withTimeoutOrNull(450) { waitForUpOrCancellation() } == null
                        if (long) {
                            paused = true
                            // The story stays paused until the finger lifts or the gesture is
                            // cancelled.
                            waitForUpOrCancellation()
                            paused = false
                            return@awaitEachGesture
                        }
                        // A release between 250 and 450 ms is neither a tap nor a hold and is
                        // ignored; for example, a release at 300 ms does nothing.
                        val elapsed = System.currentTimeMillis() - start
                        if (elapsed <= 250) {
                            // Only the left third goes back. On a 900 px wide box, x 299 gives
                            // previous and x 300 gives next.
                            val isRight = down.position.x >= size.width / 3f
                            onAction(if (isRight) StoryScreen.Action.OnTapNext else StoryScreen.Action.OnTapPrevious)
                        }
                    }
                }
                .semantics {
                    contentDescription = state.title
                    // These actions give accessibility services next, previous and pause without
                    // gestures. Pause toggles the same state that holding sets, and returning true
                    // reports the action as handled.
                    customActions = listOf(
                        CustomAccessibilityAction(previousLabel) {
                            onAction(StoryScreen.Action.OnTapPrevious)
                            true
                        },
                        CustomAccessibilityAction(nextLabel) {
                            onAction(StoryScreen.Action.OnTapNext)
                            true
                        },
                        CustomAccessibilityAction(pauseLabel) {
                            paused = !paused
                            true
                        },
                    )
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // With no current item nothing is drawn, imageReady stays false, and the progress
            // never starts.
            state.currentItem?.let { uri ->
                AsyncImage(
                    model = uri,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                    onSuccess = { imageReady = true },
                    onError = { imageReady = true },
                )
            }
        }
    }
}

@Composable
private fun StoryPreloadEffect(
    currentIndex: Int,
    items: ImmutableList<String>,
    imageLoader: ImageLoader,
) {
    val context: Context = LocalContext.current
    // The effect restarts when the index or list changes and queues the next two items on the same
    // loader before they are shown. getOrNull drops positions past the end, so index 3 of 5 queues
    // only item 4.
    LaunchedEffect(currentIndex, items) {
        listOfNotNull(
            items.getOrNull(currentIndex + 1),
            items.getOrNull(currentIndex + 2),
        ).forEach { uri ->
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(uri)
                    .build(),
            )
        }
    }
}

@Composable
private fun StoryProgressAnimationEffect(
    currentIndex: Int,
    progress: Animatable<Float, *>,
    isCurrentImageReady: Boolean,
    isPaused: Boolean,
    onAction: (StoryScreen.Action) -> Unit,
) {
    // Any key change cancels the running animateTo and relaunches the effect. Progress keeps its
    // value, so resuming continues from where the pause stopped it.
    LaunchedEffect(currentIndex, isCurrentImageReady, isPaused) {
        if (isPaused) {
            progress.stop()
            return@LaunchedEffect
        }
        if (!isCurrentImageReady) {
            return@LaunchedEffect
        }
        // Only the unplayed share is timed, so the speed stays constant across pauses; pausing at
        // 0.4 leaves 5000 × 0.6 = 3000 ms.
        val remainingDuration = (STORY_DURATION_MS * (1f - progress.value)).toInt()
        // Progress at or past 1 advances at once instead of starting a zero-length animation.
        if (remainingDuration <= 0) {
            onAction(StoryScreen.Action.OnAutoAdvance)
            return@LaunchedEffect
        }
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = remainingDuration, easing = LinearEasing),
        )
        // The bar is reset before asking for the next item. If the index does not change, the
        // effect does not run again because its keys are unchanged.
        progress.snapTo(0f)
        onAction(StoryScreen.Action.OnAutoAdvance)
    }
}

@Composable
fun StoryProgressIndicators(
    count: Int,
    currentIndex: Int,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = NovaTheme.spacing.s, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
        verticalAlignment = Alignment.Top,
    ) {
        // Earlier items show full, the current item shows live progress, and later items show
        // empty; count 4, index 2 and progress 0.3 give 1, 1, 0.3, 0.
        repeat(count) { index ->
            val value = when {
                index < currentIndex -> 1f
                index == currentIndex -> progress
                else -> 0f
            }
            // A zero gap and an empty stop indicator draw each bar as a plain 2 dp line without
            // the end dot.
            LinearProgressIndicator(
                progress = { value },
                modifier = Modifier
                    .weight(1f)
                    .height(2.dp)
                    .clip(NovaTheme.shapes.full),
                color = NovaTheme.colorScheme.onSurface,
                trackColor = NovaTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
        }
    }
}

@Preview
@Composable
private fun StoryScreenPreview() {
    NovaTheme(isDarkTheme = true) {
        StoryContent(
            state = StoryScreen.State(
                title = "Story Title",
                items = persistentListOf("", ""),
                currentIndex = 0,
            ),
            onAction = {},
        )
    }
}
