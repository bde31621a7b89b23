/*
 * Yields CreationExtras for a view model lookup, using the supplied producer when one was given
 * and the host activity's defaults otherwise.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProducer5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback runs only for a null producer, and requireActivity throws when the fragment
        // is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
