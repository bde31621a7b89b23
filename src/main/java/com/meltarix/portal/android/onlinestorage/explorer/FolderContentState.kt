package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

/**
 * The objects of this class define the current state of the folder content.
 * The drawing logic of the loaded content in the fragment depends on the state:
 * @param viewMode Current grid/list view mode.
 * @param sortOrder Used for the UI.
 */
sealed class FolderContentState {
    /**
     * Every state carries the view mode and sort order, so the UI can draw them while loading or
     * after a failure.
     */
    abstract val viewMode: FileViewMode
    abstract val sortOrder: SortOrder

    /**
     * Initial state of the state machine; it is also produced whenever no list and no failure are
     * reported.
     */
    data class LOADING_FOLDER_1ST_TIME(override val viewMode: FileViewMode, override val sortOrder: SortOrder) :
        FolderContentState()

    data class DONE(
        override val viewMode: FileViewMode,
        override val sortOrder: SortOrder,
        val resources: List<Resource>
    ) : FolderContentState()

    /**
     * Carries no resources; a failure reported after data was shown keeps the DONE state instead.
     */
    data class FAILURE(override val viewMode: FileViewMode, override val sortOrder: SortOrder) : FolderContentState()
}
