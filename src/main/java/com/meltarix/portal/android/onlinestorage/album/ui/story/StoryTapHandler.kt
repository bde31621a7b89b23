package com.meltarix.portal.android.onlinestorage.album.ui.story

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pauses the story for as long as a finger is down and maps completed taps to previous or next
 * actions.
 */
internal class StoryTapHandler(
    private val isPaused: MutableState<Boolean>,
    private val onAction: (StoryScreen.Action) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                isPaused.value = true
                try {
                    // Suspends until the finger lifts or the gesture is cancelled.
                    awaitRelease()
                } finally {
                    // In finally so playback resumes even when the press is cancelled, not only on
                    // a normal release.
                    isPaused.value = false
                }
            },
            // A long press only keeps the story paused and is not treated as a tap
            onLongPress = { },
            onTap = { offset ->
                // Taps on the left third of the screen go back, everything else goes forward
                if (offset.x < size.width / 3) {
                    onAction(StoryScreen.Action.OnTapPrevious)
                } else {
                    onAction(StoryScreen.Action.OnTapNext)
                }
            },
        )
    }
}
