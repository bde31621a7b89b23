/*
 * Returns the activity's ViewModelStore whenever invoked, as a no-argument function, so view
 * models live in the activity's own store.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class CodeGrantActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
