/*
 * Forwards each folder management tracking call to every tracker in the list, in list order, with
 * the arguments unchanged. An empty list makes each call a no-op.
 */
package com.meltarix.portal.tracking.foldermanagement

class FolderManagementTrackerManager(
    private val trackers: List<FolderManagementTracker>
) {

    fun trackExposeFolderLimitReached(
        accountId: Long,
        brand: Int
    ) {
        trackers.forEach {
            it.trackExposeFolderLimitReached(accountId, brand)
        }
    }

    fun trackTapFolderLimitReached(
        accountId: Long,
        brand: Int
    ) {
        trackers.forEach {
            it.trackTapFolderLimitReached(accountId, brand)
        }
    }

    fun trackScreenView() {
        trackers.forEach {
            it.trackScreenView()
        }
    }
}
