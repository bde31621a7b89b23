/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, as a no-argument
 * function that view-model lookup code can invoke when needed.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class CodeGrantActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
