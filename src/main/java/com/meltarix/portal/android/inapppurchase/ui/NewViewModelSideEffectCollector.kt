/*
 * Carries out the view model's effects on the in-app purchase activity: starting the billing flow,
 * opening network settings, logging errors, closing with a result and opening external URLs. Each
 * emitted Effect is handled on its own as it arrives. Error logging and ForceOnePagerExpose do not
 * touch the activity, while every other branch acts on it.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.content.Intent
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.Effect
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class NewViewModelSideEffectCollector<T>(
    private val activity: InAppPurchaseActivity,
) : FlowCollector<Effect> {

    override suspend fun emit(effect: Effect) {
        when (effect) {
            is Effect.LaunchBilling -> {
                effect.billingApi.launchBillingFlow(
                    activity = activity,
                    params = effect.params,
                    payload = effect.payload
                )
            }

            Effect.ShowNetworkErrorSnackbar -> {
                // This effect is handled by sending the user to network settings.
                activity.openNetworkSettings()
            }

            is Effect.ShowError -> {
                // Errors are only logged here, and the activity stays open.
                Timber.e("Purchase error with code ${effect.code}: ${effect.message}")
            }

            is Effect.PurchaseSuccess -> {
                activity.closeActivity(effect.result)
            }

            is Effect.NavigateBack -> {
                // With no result the activity just finishes; otherwise closeActivity passes the
                // result on.
                if (effect.result == null) {
                    activity.finish()
                } else {
                    activity.closeActivity(effect.result)
                }
            }

            is Effect.OpenUrl -> {
                activity.externalUrlLauncher.launchExternalUrl(
                    url = effect.url,
                    context = activity,
                ) {
                    // NO_HISTORY keeps the launched URL activity off the back stack once the user
                    // leaves it.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                }
            }

            Effect.ForceOnePagerExpose -> {
                // No side effect for this effect.
            }
        }
    }
}
