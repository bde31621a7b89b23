package com.meltarix.portal.android.mail.recategorization

import com.meltarix.portal.android.mail.types.FolderType

/**
 * Used to store the necessary data to build the recategorization bottom sheet in the
 * recategorization state variable.
 */
sealed class RecategorizationState {
    /**
     * Recategorization Visible
     *
     * @property foldersList
     *  foldersList - is a list of pairs that contain whether the smart folder is active or not
     * and info respecting the smart folder type.
     */
    data class Visible(val foldersList: List<Pair<Boolean, FolderType.SmartFolder>>):
        RecategorizationState()

    /**
     * Initial value of the provider's state flow, so subscribers see it first.
     */
    object NotVisible : RecategorizationState()
}
