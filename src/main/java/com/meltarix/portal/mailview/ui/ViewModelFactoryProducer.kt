/*
 * Lazily supplies the view-model factory for a Fragment's activity-scoped view models, taken from
 * the host activity.
 */
package com.meltarix.portal.mailview.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class ViewModelFactoryProducer(private val thisActivityViewModels: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    /**
     * This is looked up again on each invoke, and requireActivity throws while the fragment is
     * detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory

}
