/*
 * Crash manager that records nothing: it has no device id, never reports a past crash, and drops
 * breadcrumbs and handled crashes.
 */
package com.meltarix.portal.trackingcrashes

import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb

import timber.log.Timber

class DisabledCrashManager : CrashManager {

    override val deviceIdentifier: String?
        get() = null

    override fun hasCrashedSince(timeInMillis: Long) =
        false

    override fun addBreadcrumb(breadcrumb: GenericBreadcrumb) = Unit

    override fun submitHandledCrash(throwable: Throwable, description: String?, sampleRate: Float) = Unit

    override fun register() {
        Timber.i("Registering DisabledCrashManager")
        // Replaces any earlier default handler without keeping it, so uncaught exceptions on every
        // thread are only logged.
        Thread.setDefaultUncaughtExceptionHandler { _: Thread, throwable: Throwable ->
            Timber.e(throwable, "App crash - only avoided by DisabledCrashManager")
        }
    }

    override fun deregister() {
        Timber.i("Deregister DisabledCrashManager")
    }
}
