package com.meltarix.portal.android.lib.debug

import android.os.Build
import android.os.StrictMode
import android.os.strictmode.LeakedClosableViolation
import android.os.strictmode.NonSdkApiUsedViolation
import android.os.strictmode.UnsafeIntentLaunchViolation
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Utility class that helps enabling StrictMode to identify potential framework and dependency CQ for debug builds.
 * Detected problems are reported to logcat and can be analyzed including the entire stack trace, so via code inspection
 * the problems' sources can be identified and a possible resolution can be tested.
 */
@ExcludeFromJacocoGeneratedReport
public object StrictModeEnabler {
    /**
     * A single background thread delivers every penalty listener callback for both policies, one
     * after another, off the thread that caused the violation.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Violation classes named here never trigger System.exit, even with the death penalty enabled;
     * they are still logged and passed to the callback.
     */
    private val noDeathPenaltyViolations = mutableSetOf<String>().apply {
        add(LeakedClosableViolation::class.java.name)
        add(NonSdkApiUsedViolation::class.java.name)
        // UnsafeIntentLaunchViolation only exists from API 31, so it is added under the same
        // version check that enables its detection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(UnsafeIntentLaunchViolation::class.java.name)
        }
    }

    /**
     * Enables some advanced StrictMode checks for ThreadPolicy and VmPolicy.
     * In case we should not crash the VM for some reason, [violationCallback] can be used to track the problem.
     */
    @JvmStatic
    public fun activateStrictModeForDebugBuilds(
        isDebug: Boolean,
        enableDeathPenalty: Boolean,
        violationCallback: StrictModeViolationCallback,
    ) {
        // With isDebug false nothing is configured, so release builds keep the platform's default
        // policies.
        if (isDebug) {
            // The VM policy is set before the thread policy; an exception from either is only
            // logged, and in that case the thread policy is never set.
            try {
                setVmPolicy(enableDeathPenalty, violationCallback)
                setThreadPolicy(violationCallback)
            } catch (e: Exception) {
                Timber.v(e, "Failed to turn on strict mode ")
            }
        }
    }

    /**
     * Sets the [StrictMode.ThreadPolicy] to enable detection of all common disk and network read/write usages.
     */
    private fun setThreadPolicy(violationCallback: StrictModeViolationCallback) {
        Timber.i("Activating ThreadPolicy of StrictMode with penaltyLog for all disk and network read/write requests.")

        val builder = StrictMode.ThreadPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .penaltyFlashScreen()
        // The listener may receive a null violation, which is ignored; a null message is passed on
        // as an empty string.
        builder.penaltyListener(executor) { violation ->
            if (violation != null) {
                violationCallback.onViolation(violation, violation.message ?: "")
            }
        }

        StrictMode.setThreadPolicy(builder.build())
    }

    /**
     * Sets the [StrictMode.VmPolicy] to enable detection for the following items:
     * - LeakedRegistrationObjects/Receivers
     * - LeakedSqlLiteObjects
     * - LeakedClosableObjects
     * - FileUriExposure
     * - ContentUriWithoutPermission
     * - UnsafeIntentLaunch (API 31+)
     * If [enableDeathPenalty] is set, violations not listed in [noDeathPenaltyViolations] terminate the app,
     * otherwise they are only logged and passed to [violationCallback].
     */
    private fun setVmPolicy(enableDeathPenalty: Boolean, violationCallback: StrictModeViolationCallback) {
        Timber.i(
            "Activating VmPolicy of StrictMode with %s for LeakedRegistrationObjects, " +
                "LeakedSqlLiteObjects, LeakedClosableObjects, FileUriExposure and ContentUriWithoutPermission",
            if (enableDeathPenalty) "penaltyDeath" else "penaltyLog",
        )
        val builder = StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects()
            .detectLeakedRegistrationObjects()
            .detectFileUriExposure()
            .penaltyLog()
            .detectContentUriWithoutPermission()
            .detectLeakedClosableObjects()
            .penaltyListener(executor) { violation ->
                if (violation != null) {
                    Timber.e(violation, "StrictMode policy violation %s", violation.message)
                    // Only if enabled and the violation is not listed in noDeathPenaltyViolations, the app is terminated
                    violationCallback.onViolation(violation, violation.message ?: "")
                    // Termination requires both conditions: the death penalty is enabled and the
                    // violation class name is not in the exempt set.
                    if (!noDeathPenaltyViolations.contains(violation.javaClass.name) && enableDeathPenalty) {
                        System.exit(1)
                        // Guards the case where System.exit returns instead of halting, so the
                        // listener never continues as if nothing happened.
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    }
                }
            }
        // detectUnsafeIntentLaunch is only available from API 31 and is skipped below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.detectUnsafeIntentLaunch()
        }
        StrictMode.setVmPolicy(builder.build())
    }

    public interface StrictModeViolationCallback {
        public fun onViolation(throwable: Throwable, message: String)
    }
}
