package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

import com.meltarix.portal.android.lib.string.StringValue

/**
 * Bundles the fields of a list section into a single object.
 */
data class ListSection(
    val title: StringValue,
    val bubbleTitle: StringValue? = null,
    val legendLabel: StringValue? = null,
    val sectionIndex: Int = 0,
)
