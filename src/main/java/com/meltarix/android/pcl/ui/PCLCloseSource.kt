package com.meltarix.android.pcl.ui

/**
 * Where the close action originated from.
 */
enum class PCLCloseSource {
    /** The close originated from an action. */
    ACTION,
    /** The close originated from the swipe gesture. */
    SWIPE
}
