/*
 * Carries a top app bar event and whether it came from the overflow menu.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.ui.model.TopAppBarEvent

data class TopAppBarEventWithTrigger(
    val event: TopAppBarEvent,
    val isFromOverFlowMenu: Boolean,
)
