/*
 * Produces creation extras for an activity-scoped view model: the producer's result when a
 * producer is given, otherwise the host activity's defaults, which need the fragment attached.
 */
package com.meltarix.portal.mailview.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class MailViewFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
