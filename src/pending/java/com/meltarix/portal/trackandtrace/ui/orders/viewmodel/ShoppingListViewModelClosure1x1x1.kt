/*
 * On each call with a list of IDs, asks the repository to refresh the database for the captured
 * account.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

internal class ShoppingListViewModelClosure1x1x1(
    private val viewModel: ShoppingListViewModel,
    private val accountUid: String
) : suspend (List<Long>) -> Unit {

    override suspend operator fun invoke(adsOrOrderIds: List<Long>) {
        viewModel.trackAndTraceRepo.triggerDbUpdate(accountUid)
    }
}
