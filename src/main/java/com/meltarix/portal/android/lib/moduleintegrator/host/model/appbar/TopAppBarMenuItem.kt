/*
 * Pairs a displayable label with the event that a top app bar menu entry stands for.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

import com.meltarix.portal.android.lib.string.StringValue

data class TopAppBarMenuItem(
    val event: TopAppBarEvent,
    val label: StringValue,
)
