/*
 * Suspends while collecting the view model's resolution events and passes each one to the
 * dispatching collector.
 */
package com.meltarix.portal.ui.foldermanagement

internal suspend fun FolderManagementActivity.collectAnaResolutionEvents() {
    viewModel.anaResolutionEvents.collect(FolderManagementActivityAnaResolutionCollector(this@collectAnaResolutionEvents))
}
