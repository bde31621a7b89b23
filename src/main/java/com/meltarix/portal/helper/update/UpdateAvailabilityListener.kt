package com.meltarix.portal.helper.update

/**
 * Receives the outcome of a flexible update check: available with a staleness level, not
 * available, or not completed with a status.
 */
interface UpdateAvailabilityListener {
    fun onFlexibleUpdateAvailable(staleness: Staleness?)

    fun onFlexibleUpdateNotAvailable()

    fun onFlexibleUpdateInComplete(updateStatus: UpdateStatus)

    /**
     * The string is used as labels for Pixels.
     */
    enum class Staleness(val pixelLabel: String) {
        LOW("0-3d"),
        MEDIUM("4-10d"),
        HIGH("11d+"),
    }
}
