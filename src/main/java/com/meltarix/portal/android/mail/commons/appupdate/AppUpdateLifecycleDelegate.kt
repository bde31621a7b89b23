/*
 * Runs Play Core immediate in-app updates in step with an activity's lifecycle. register() creates
 * the result launcher, whose result code goes to the view model, and adds this object as an
 * observer. It also collects two view-model streams while the activity is started: the
 * force-update state, which launches the update flow, and a cancellation event, which finishes the
 * activity. onResume relaunches from the cached state, asks the view model to recheck, and resumes
 * any update already in progress. The startedSinceLastResume flag, set in onStart and cleared in
 * onResume, stops one start from launching the cached result twice.
 */
package com.meltarix.portal.android.mail.commons.appupdate

import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.launch
import timber.log.Timber

class AppUpdateLifecycleDelegate(
    private val appUpdateManager: AppUpdateManager,
    private val activity: ComponentActivity,
    private val appUpdateViewModel: AppUpdateViewModel
) : DefaultLifecycleObserver {

    /**
     * Assigned only in register(), so launchImmediateUpdate before register() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateLauncher: ActivityResultLauncher<IntentSenderRequest>

    /** True between onStart and the next onResume, while the start-bound collector delivers the cached result. */
    private var startedSinceLastResume = false


    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        super.onCreate(owner)
    }


    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        super.onStart(owner)
        // On this transition the STARTED-bound collectors in register() are relaunched and pick up
        // the current force-update value, so onResume skips its own cached launch.
        startedSinceLastResume = true
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        super.onStop(owner)
    }

    fun register() {
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so
        // register() must run during creation.
        updateLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            appUpdateViewModel.onUpdateResult(result.resultCode)
        }
        activity.lifecycle.addObserver(this)

        activity.lifecycleScope.launch {
            // Both collectors are cancelled on stop and relaunched on every start.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    appUpdateViewModel.isForceUpdateRequired.collect { result ->
                        if (result is AppUpdateRepository.UpdateCheckResult.UpdateRequired) {
                            launchImmediateUpdate(result.appUpdateInfo)
                        }
                    }
                }
                launch {
                    // Each emission finishes the activity, but only while it is started.
                    appUpdateViewModel.updateCancelledEvent.collect {
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        // Relaunches from the cached result at once, without waiting for the recheck below to
        // finish, unless the start-bound collector has just delivered that result.
        val currentUpdateCheckResult = appUpdateViewModel.isForceUpdateRequired.value
        if (!startedSinceLastResume &&
            currentUpdateCheckResult is AppUpdateRepository.UpdateCheckResult.UpdateRequired
        ) {
            launchImmediateUpdate(currentUpdateCheckResult.appUpdateInfo)
        }
        // Cleared here so a later resume without a fresh start, such as returning from a dialog,
        // relaunches from the cache.
        startedSinceLastResume = false
        // The recheck's outcome reaches the force-update collector above, which launches the flow
        // if it is required.
        appUpdateViewModel.recheckForceUpdateAvailability()
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // If an in-app update is already running, trigger it again
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                launchImmediateUpdate(appUpdateInfo)
            }
        }
    }

    private fun launchImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // The flow's result code comes back through updateLauncher's callback to
            // onUpdateResult.
            val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateLauncher,
                options
            )
        } catch (e: IntentSender.SendIntentException) {
            // Failure is only logged, so the next resume or emission tries again.
            Timber.e(e, "Error launching immediate update flow")
        }
    }
}
