/*
 * Pairs an overflow menu label with the top bar event it fires.
 */
package com.meltarix.portal.mailview.ui.model

import com.meltarix.portal.android.lib.string.StringValue

data class TopAppBarMenuItem(
    val event: TopAppBarEvent,
    val text: StringValue
)
