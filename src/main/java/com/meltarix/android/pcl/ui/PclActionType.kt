package com.meltarix.android.pcl.ui

/**
 * Which of the two action buttons of a PCL item was pressed.
 */
enum class PclActionType {
    FIRST_ACTION,
    SECOND_ACTION,
}
