/*
 * Suspends while routing each search error into a SmartSearchErrorCollector.
 */
package com.meltarix.portal.ui.search

context(activity: SearchMailActivity)
internal suspend fun collectSearchErrors() {
    activity.viewModel.searchErrorFlow.collect(SmartSearchErrorCollector(activity))
}
