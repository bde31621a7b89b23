package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState

object CloudFilePreviewScreen {

    /**
     * User intents from the preview screen; Preview wraps actions that belong to the shared
     * unified preview.
     */
    sealed interface Action {
        data class Preview(val action: UnifiedPreviewAction) : Action
        data object Share : Action
        data object Delete : Action
        data object Cast : Action
        data object ShowInfo : Action
    }

    /**
     * currentResourceId is null when no resource is shown, and onSaveInstanceState then stores
     * nothing.
     */
    data class State(
        val unifiedPreviewState: UnifiedPreviewState,
        val currentResourceId: String?,
    )
}
