package com.meltarix.portal.android.onlinestorage.explorer

import androidx.lifecycle.MutableLiveData

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentState.DONE
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentState.FAILURE
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentState.LOADING_FOLDER_1ST_TIME
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

import java.util.Objects

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.coroutines.CoroutineContext

/**
 * Class holding mutable LiveData [FolderContentState] containing the content state of the folder.
 * [folderContent] is updated with a list of resources, an error, a sort order or a view mode.
 */
class FolderContentStateMachine(@Dispatcher(UipDispatchers.Default) private val defaultDispatcher: CoroutineContext) {

    /**
     * Starts as LOADING_FOLDER_1ST_TIME with default view mode and sort order, so value is never
     * null before the first update.
     */
    val folderContent: MutableLiveData<FolderContentState> =
        MutableLiveData(
            FolderContentState.LOADING_FOLDER_1ST_TIME(
                FileViewMode.DEFAULT_VIEW_MODE,
                SortOrder.DEFAULT_SORT_ORDER
            )
        )

    /**
     * It checks the [sortedResourceList] for available resources, view mode (grid/list) and
     * sort order and it sets [folderContent].
     * @param sortedResourceList sorted and filtered content of the folder according to the
     * current settings. Null if no content is available.
     * @param fileViewMode grid/list view mode that preferred by the user.
     * @param sortOrder sort order by which the resources in the folder are sorted.
     * @param failure indicates loading error
     */
    suspend fun setupContentState(
        sortedResourceList: List<Resource>?,
        fileViewMode: FileViewMode,
        sortOrder: SortOrder,
        failure: Boolean = false
    ) = coroutineScope {
        // Relies on folderContent always holding a value; the initial state guarantees that.
        val currentState = requireNotNull(folderContent.value)
        val newContentState = transformState(
            failure, currentState, sortedResourceList, fileViewMode, sortOrder
        )
        // Only posts when the state actually changed, so observers are not redrawn for identical
        // data classes.
        if (newContentStateDiffersOld(currentState, newContentState)) {
            folderContent.value = newContentState
            Timber.d("setupContentState value: $newContentState")
        }
    }

    private fun transformState(
        isFailure: Boolean,
        currentState: FolderContentState,
        resourceListFromDB: List<Resource>?,
        fileViewMode: FileViewMode,
        sortOrder: SortOrder
    ) : FolderContentState {
        // A failure with no list becomes FAILURE unless data is already shown, so cached content
        // survives a failed refresh.
        val condFailureWaiting = isFailure && currentState !is DONE && resourceListFromDB == null
        // Once in FAILURE, a later call without a list stays FAILURE even if failure is false,
        // instead of falling back to loading.
        val condFailureAfterDone = currentState is FAILURE && resourceListFromDB == null
        val isNoCachedDataYet = !isFailure && resourceListFromDB == null
        val condDataFound = resourceListFromDB != null

        return when {
            // Checked before the loading case, so FAILURE wins over LOADING when both apply.
            condFailureWaiting || condFailureAfterDone -> FAILURE(
                fileViewMode,
                sortOrder
            )
            isNoCachedDataYet -> LOADING_FOLDER_1ST_TIME(fileViewMode, sortOrder)
            // Any non-null list, including an empty one, yields DONE, even when failure is true.
            condDataFound -> DONE(
                fileViewMode,
                sortOrder,
                Objects.requireNonNull(resourceListFromDB)
            )
            else -> currentState
        }
    }

    /**
     * Data class equality compares whole resource lists, so the comparison runs on the default
     * dispatcher.
     */
    private suspend fun newContentStateDiffersOld(
        oldContentState: FolderContentState,
        newContentState: FolderContentState
    ) = withContext(
        defaultDispatcher
    ) {
        newContentState != oldContentState
    }

    /**
     * Null while loading or failed; only DONE holds resources.
     */
    fun getCurrentFolderContent() : List<Resource>? {
        val result = folderContent.value
        return if (result is DONE) {
            result.resources
        } else null
    }

}
