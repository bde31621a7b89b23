/*
 * Holds the computed smart inbox nav drawer state: a teaser flag, one VISIBLE or GONE state per
 * category and a collapsed flag. The section flag is derived from the category states.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.manager.SmartInboxNavDrawerEntryState.GONE

data class SmartInboxNavDrawerEntriesVisibility(
    private val teaserVisible: Boolean,
    val ordersCategoryState: SmartInboxNavDrawerEntryState,
    val newsletterCategoryState: SmartInboxNavDrawerEntryState,
    val generalCategoryState: SmartInboxNavDrawerEntryState,
    val socialMediaCategoryState: SmartInboxNavDrawerEntryState,
    val collapsed: Boolean,
) {
    val isTeaserVisible: Boolean
        get() = teaserVisible

    /**
     * False only when all four categories are GONE; for example, only newsletter VISIBLE still
     * shows the section. The teaser flag is not counted.
     */
    val isSmartInboxSectionVisible: Boolean
        get() = ordersCategoryState != GONE
            || generalCategoryState != GONE
            || newsletterCategoryState != GONE
            || socialMediaCategoryState != GONE
}
