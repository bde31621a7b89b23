/*
 * Passes a database update request for the given account uid to the repository.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

suspend fun ShoppingListViewModel.triggerDbUpdate(accountUid: String, emittedIds: List<Long>) {
    trackAndTraceRepo.triggerDbUpdate(accountUid)
}
