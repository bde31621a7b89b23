/*
 * Maps a stored permission status to a checkbox state and derives the progress bar and checkbox
 * flags a layout can bind to.
 */
package com.meltarix.portal.ui.smartinbox

import android.view.View.INVISIBLE
import android.view.View.VISIBLE

sealed class State {

    fun getProgressBarVisibility() = if (this == Loading) VISIBLE else INVISIBLE

    fun getCheckBoxVisibility() = if (this != Loading) VISIBLE else INVISIBLE

    /**
     * Loading shows only the progress bar. Disabled shows a checkbox that is neither checked nor
     * enabled.
     */
    fun getCheckBoxChecked() = getCheckBoxVisibility() == VISIBLE && this == Checked

    fun getCheckBoxEnabled() = getCheckBoxVisibility() == VISIBLE && this != Disabled

    object Checked : State()

    object Unchecked : State()

    object Disabled : State()

    object Loading : State()

    companion object {
        fun fromPermissionStatus(permissionStatus: PermissionStatus): State = when (permissionStatus) {
            // UNKNOWN and INVALID both appear unchecked. This mapping never yields Disabled or
            // Loading.
            PermissionStatus.UNKNOWN, PermissionStatus.INVALID -> Unchecked
            PermissionStatus.VALID -> Checked
        }
    }
}
