/*
 * Reverses a batch of deletions by merging all undo records into three lists and sending them to
 * the repository in one undoDelete call.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.trackandtrace.ui.orders.ShippableUndoable

suspend fun ShoppingListViewModel.executeUndoableActions(undoables: List<ShippableUndoable>?){
        // A null list does nothing; an empty list still calls undoDelete with three empty lists.
        if (undoables != null) {
            val affectedMailIds = ArrayList<String>()
            val affectedStarredMailIds = ArrayList<String>()
            val genericOrderIds = ArrayList<String>()
            for (undoable in undoables) {
                genericOrderIds.add(undoable.genericOrderId)
                affectedMailIds.addAll(undoable.mailIds)
                // Mail ids of a starred record go into both lists.
                if (undoable.isStarred) {
                    affectedStarredMailIds.addAll(undoable.mailIds)
                }
            }

            trackAndTraceRepo.undoDelete(accountId, genericOrderIds, affectedMailIds, affectedStarredMailIds)
        }
    }
