/*
 * Handles top app bar events, doing nothing when the host or its flow is null.
 */
package com.meltarix.portal.ui.main

internal suspend fun MainFragment.collectTopAppBarEvents() {
    topAppBarHost?.topAppBarEvents?.collect { topAppBarEvent -> handleTopAppBarEvent(topAppBarEvent) }
}
