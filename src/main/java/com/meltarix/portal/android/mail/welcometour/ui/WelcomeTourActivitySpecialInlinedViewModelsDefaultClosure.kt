/*
 * Wraps a ComponentActivity as a no-argument function object that can be passed wherever a
 * factory-supplying lambda is expected.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default ViewModel factory.
class WelcomeTourActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * The property is read on every invocation, not captured when the object is built.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
