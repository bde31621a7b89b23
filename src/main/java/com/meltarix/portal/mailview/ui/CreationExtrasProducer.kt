/*
 * Supplies the CreationExtras for a Fragment's activity-scoped view models, and falls back to the
 * host activity's defaults.
 */
package com.meltarix.portal.mailview.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisActivityViewModels: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The given producer's extras are used when there is a producer and it returns non-null.
     * Otherwise requireActivity throws if the fragment has no activity.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras

}
