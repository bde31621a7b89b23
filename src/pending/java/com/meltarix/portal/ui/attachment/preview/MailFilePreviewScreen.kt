package com.meltarix.portal.ui.attachment.preview

import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState

object MailFilePreviewScreen {
    data class State(
        val unifiedPreviewState: UnifiedPreviewState,
        val currentAttachmentId: Long?
    )

    sealed interface Action {
        data object Download : Action
        data object Open : Action
        data object SaveInCloud : Action
        data object Share : Action
        data object Print : Action
        /**
         * Wraps actions coming from the unified preview component so the screen handles a single
         * action type.
         */
        data class Preview(val action: UnifiedPreviewAction) : Action
    }
}
