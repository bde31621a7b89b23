/*
 * Returns the activity's view-model store when invoked, so view models obtained through it belong
 * to that activity.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WebAuthenticationActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
