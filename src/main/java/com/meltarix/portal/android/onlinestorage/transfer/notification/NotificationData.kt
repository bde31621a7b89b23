/*
 * Holds the counts for one transfer batch and works out from them what a progress notification
 * should show.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification

data class NotificationData(
    var destination: String? = null,
    val totalCount: Int = 0,
    val successfullyFinishedCount: Int = 0,
    val permanentlyFailedCount: Int = 0,
    val temporarilyFailedCount: Int = 0,
    var isPaused: Boolean = false
) {
    /**
     * Permanently failed resources count as done; temporarily failed ones are still left.
     */
    val itemsLeft: Int
        get() = totalCount - (successfullyFinishedCount + permanentlyFailedCount)

    /**
     * True once every item has finished or failed either way, e.g. total 5 with 3 done, 1
     * permanently and 1 temporarily failed.
     */
    fun currentlyNothingToTransfer(): Boolean {
        return (successfullyFinishedCount + permanentlyFailedCount + temporarilyFailedCount) == totalCount
    }

    fun isNothingLeftToTransfer(): Boolean {
        return itemsLeft <= 0
    }

    fun isTransferringMultipleItems(): Boolean {
        // && binds tighter than ||, so one item left out of several counts as multiple even while
        // paused, e.g. total 3, done 2, paused gives true.
        return !isPaused && itemsLeft > 1 || itemsLeft == 1 && totalCount > 1
    }

    fun isTransferringSingleItem(): Boolean {
        return !isPaused && itemsLeft == 1 && totalCount == 1
    }
}
