/*
 * Declares tracking calls for the AI search icon being shown and being tapped.
 */
package com.meltarix.portal.ui.search.tracking

interface SearchTracking2Tracker {
    fun trackAiSearchIconExposed(accountId: Long, isActive: Boolean)

    fun trackAiSearchIconTapped(accountId: Long, isActiveBeforeToggle: Boolean)
}
