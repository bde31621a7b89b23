/*
 * Restores a batch of swipe-deleted items. The undo entries are flattened into order IDs, all mail
 * UIDs and the UIDs from starred entries, then passed to the repository in one undo call. A null
 * list does nothing.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.trackandtrace.ui.orders.ShippableUndoable

import kotlinx.coroutines.CoroutineScope

internal class ShoppingListViewModelExecuteUndoableActionsClosure(
    private val undoables: List<ShippableUndoable>?,
    private val viewModel: ShoppingListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        undoables?.let { list ->
            val mailUids = ArrayList<String>()
            val starredMailUids = ArrayList<String>()
            val genericOrderIds = ArrayList<String>()

            // Example: entries (o1, [m1], starred) and (o2, [m2, m3], unstarred) yield orders [o1,
            // o2], mails [m1, m2, m3], starred [m1].
            list.forEach { undoable ->
                genericOrderIds.add(undoable.genericOrderId)
                mailUids.addAll(undoable.mailIds)
                if (undoable.isStarred) {
                    starredMailUids.addAll(undoable.mailIds)
                }
            }

            viewModel.trackAndTraceRepo.undoDelete(
                viewModel.accountId,
                genericOrderIds,
                mailUids,
                starredMailUids
            )
        }
    }
}
