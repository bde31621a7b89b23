package com.meltarix.portal.smartinbox.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CategoryRejectionFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val f: Fragment
) : () -> CreationExtras {
    /**
     * Extras come from the activity, matching the activity-scoped store; requireActivity throws if
     * the fragment is detached.
     */
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras when no producer is given or it yields none
        val extrasCandidate =
            extrasProducer?.invoke() ?: f.requireActivity().defaultViewModelCreationExtras
        return extrasCandidate
    }
}
