/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading the
 * property afresh on each call.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class PremiumProvisionActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
