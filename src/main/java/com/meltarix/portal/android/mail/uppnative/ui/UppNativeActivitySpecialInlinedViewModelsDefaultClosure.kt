/*
 * Wraps a ComponentActivity as a no-argument function, so code expecting a lambda that returns a
 * factory gets the activity's own default factory.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default view model factory.
 */
class UppNativeActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * The property is read on every call instead of being stored, so each invocation returns
     * whatever the activity exposes at that moment.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
