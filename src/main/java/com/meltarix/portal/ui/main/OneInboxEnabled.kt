/*
 * OneInboxTabsState variant carrying a list of tabs and a selected tab id.
 */
package com.meltarix.portal.ui.main

data class OneInboxEnabled(
    val tabs: List<OneInboxTab>,
    val selectedTabId: Long
) : OneInboxTabsState()
