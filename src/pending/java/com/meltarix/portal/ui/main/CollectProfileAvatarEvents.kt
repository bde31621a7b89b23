/*
 * Forwards each profile avatar event from the toolbar view model to tracking.
 */
package com.meltarix.portal.ui.main

internal suspend fun MainFragment.collectProfileAvatarEvents() {
    toolbarViewModel.profileAvatarEvents.collect { event ->
        trackExposeOrUserActionEvent(event)
    }
}
