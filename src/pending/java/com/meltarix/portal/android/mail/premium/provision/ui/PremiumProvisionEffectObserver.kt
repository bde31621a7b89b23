/*
 * Feeds the view model's effects through NotFilteredEffectFlow, drops consecutive equal effects,
 * and hands the rest to EffectHandler.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import kotlinx.coroutines.flow.distinctUntilChanged

internal class PremiumProvisionEffectObserver(private val activity: PremiumProvisionActivity) {

    suspend fun observe() {
        NotFilteredEffectFlow(activity.viewModel.effect)
                .distinctUntilChanged()
                .collect(EffectHandler(activity))
    }
}
