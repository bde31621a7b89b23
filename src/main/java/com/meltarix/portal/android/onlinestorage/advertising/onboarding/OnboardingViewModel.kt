/*
 * Finishes onboarding: records it in the navigation store, queues a post-onboarding backup message
 * in the background, and then hands over to the host's login screen.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import android.content.Intent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationStore
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class OnboardingViewModel(
    private val hostApi: HostApi,
    private val navigationStore: NavigationStore,
    private val localPclEnqueuer: LocalPclEnqueuer
) : ViewModel() {
    fun endOnboarding(activity: ComponentActivity) {
        navigationStore.hasShowedOnboarding = true

        // Runs the enqueue on an IO thread without waiting for it; success is ignored and any
        // error goes to CrashInfo as a handled crash, so login starts even if this fails.
        Completable.fromAction {
            localPclEnqueuer.enqueueAutoBackupAfterOnboardingPcl()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({}, CrashInfo::submitHandledCrash)

        val loginActivityIntent: Intent = hostApi.loginActivityIntent
        activity.startActivity(
            loginActivityIntent.apply {
                // Tells the login screen that it was opened from onboarding.
                putExtra("IS_ONBOARDING_FLOW", true)
            }
        )
        // Finishing removes this activity, so going back from login does not return to onboarding.
        activity.finish()
    }
}
