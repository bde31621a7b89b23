/*
 * Exposes the activity's ViewModelStore as a no-argument function, so the store is looked up only
 * when invoked.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class PremiumProvisionActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
