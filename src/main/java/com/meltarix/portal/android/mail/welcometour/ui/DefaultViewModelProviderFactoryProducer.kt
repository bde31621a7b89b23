/*
 * Exposes the activity's default ViewModel factory as a no-argument function, for use wherever a
 * factory producer is expected.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    /**
     * The factory is read from the activity on each call.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
