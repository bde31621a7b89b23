/*
 * Returns the activity's default view-model factory whenever it is invoked, for use when a view
 * model is created.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WebAuthenticationActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
