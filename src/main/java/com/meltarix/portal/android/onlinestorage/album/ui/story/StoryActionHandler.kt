/*
 * Wraps the view model as a plain function so every screen action goes straight to its onAction.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

internal class StoryActionHandler(
    private val receiver: StoryViewModel,
) : (StoryScreen.Action) -> Unit {
    override fun invoke(action: StoryScreen.Action) = receiver.onAction(action)
}
