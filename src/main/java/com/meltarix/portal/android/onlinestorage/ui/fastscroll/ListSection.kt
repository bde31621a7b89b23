package com.meltarix.portal.android.onlinestorage.ui.fastscroll

import com.meltarix.portal.android.lib.string.StringValue

/**
 * A section of a list.
 *
 * @param title        Primary label of the section.
 * @param bubbleTitle  Optional label shown on the scroll bubble.
 * @param legendLabel  Optional secondary label.
 * @param sectionIndex Position of this section in the overall list.
 */
data class ListSection(
    val title: StringValue,
    val bubbleTitle: StringValue? = null,
    val legendLabel: StringValue? = null,
    val sectionIndex: Int = 0,
)
