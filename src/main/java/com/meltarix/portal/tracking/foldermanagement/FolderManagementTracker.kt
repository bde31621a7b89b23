package com.meltarix.portal.tracking.foldermanagement

/**
 * Event hooks for folder management; implementations are fanned out by
 * FolderManagementTrackerManager.
 */
interface FolderManagementTracker {

    /**
     * Tracks a new screen view for folder management
     */
    fun trackScreenView()

    /**
     * Tracks exposure of free user folder limit
     *
     * @param accountId current account ID
     * @param brand current account brand
     */
    fun trackExposeFolderLimitReached(
        accountId: Long,
        brand: Int
    )

    /**
     * Tracks tap on upgrade option for free user folder limit
     *
     * @param accountId current account ID
     * @param brand current account brand
     */
    fun trackTapFolderLimitReached(
        accountId: Long,
        brand: Int
    )
}
