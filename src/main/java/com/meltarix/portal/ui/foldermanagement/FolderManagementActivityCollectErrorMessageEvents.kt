/*
 * Suspends while collecting the view model's error messages and shows each one through the
 * snackbar collector.
 */
package com.meltarix.portal.ui.foldermanagement

internal suspend fun FolderManagementActivity.collectErrorMessageEvents() {
    viewModel.errorMessageEvents.collect(FolderManagementActivityErrorMessageCollector(this@collectErrorMessageEvents))
}
