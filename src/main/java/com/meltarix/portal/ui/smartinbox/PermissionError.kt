package com.meltarix.portal.ui.smartinbox

import androidx.annotation.StringRes

/**
 * An error of a permission request for the settings screens. [expectedButtonsState] marks the
 * event sent when the network came back (the screen enables its buttons and reloads);
 * [expectedSpinnerState] marks the error of a change the user made (shown briefly, the switch
 * goes back); [shouldRefresh] asks the screen to load the permissions again.
 */
data class PermissionError(
    @StringRes val errorResource: Int,
    val expectedSpinnerState: Boolean = false,
    val expectedButtonsState: Boolean = false,
    val shouldRefresh: Boolean = false
) {
    @get:StringRes
    val stringRes: Int
        get() = errorResource

    val wasNetworkEnabled: Boolean
        get() = expectedButtonsState

    val shouldBeInToast: Boolean
        get() = expectedSpinnerState
}
