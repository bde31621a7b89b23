/*
 * Wraps the view model's updateGrid as a suspending function value, so it can be passed where such
 * a function is expected.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem

internal class UpdateGridFunction(
    private val viewModel: TimelineSearchViewModel,
) : suspend (List<TimelineItem>) -> Unit {
    override suspend operator fun invoke(photoList: List<TimelineItem>) {
        // The list is passed on unchanged, including when it is empty.
        viewModel.updateGrid(photoList)
    }
}
