/*
 * Collects the view model's effect flow only while the activity is at least started;
 * repeatOnLifecycle cancels collection on stop and restarts it on each later start.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/*
 * Handles view model effects while the activity is at least started.
 */
internal class PremiumProvisionActivityOnCreateClosure1x1x2x1x1(
    private val activity: PremiumProvisionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an unfinished handler when a newer effect arrives.
            activity.viewModel.effect.collectLatest { effect ->
                when (effect) {
                    PremiumProvisionViewModel.PremiumProvisionEffect.FinishActivity -> {
                        // The mail quota refresh is requested before finish() closes the activity.
                        activity.viewModel.refreshMailQuota()
                        activity.finish()
                    }
                }
            }
        }
    }
}
