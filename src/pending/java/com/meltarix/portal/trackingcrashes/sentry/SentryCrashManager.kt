/*
 * Connects the app's crash-reporting interface to the Sentry SDK. register must run first: it
 * initializes the SDK with the config block's options and installs two hooks. One hook filters
 * breadcrumbs through SentryHelper. The other stores fatal crash times for each outgoing event,
 * then lets the two builder helpers add tags, extras, device, app and user data. Handled
 * exceptions pass a throttling check and a random sample before capture, and hasCrashedSince reads
 * the stored crash time back from shared preferences.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.meltarix.portal.android.lib.sentrythrottling.SentryThrottling
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock
import com.meltarix.portal.util.ExceptionUtil
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import kotlin.random.Random
import timber.log.Timber

class SentryCrashManager(
    private val context: Context,
    private val timeProvider: TimeProvider,
    private val defaultSharedPreferences: SharedPreferences,
    private val sentryThrottling: SentryThrottling,
    private val sentryCustomEventBuilderHelper: SentryCustomEventBuilderHelper,
    private val sentryEventBuilderHelper: SentryEventBuilderHelper,
    private val configBlock: CrashTrackingConfigBlock,
) : CrashManager {

    override fun register() {
        SentryAndroid.init(context) { options: SentryAndroidOptions ->
            SentryHelper.setOptions(configBlock.sentryConfig, options)
            options.setRelease(sentryCustomEventBuilderHelper.getVersionNameTag())
            // Returning null from this callback discards the breadcrumb, so HTTP breadcrumbs and
            // those from Logcat or Timber never reach Sentry.
            options.setBeforeBreadcrumb { breadcrumb: Breadcrumb, _: Hint ->
                if (SentryHelper.shouldDropBreadcrumb(breadcrumb)) {
                    null
                } else {
                    breadcrumb
                }
            }
            // Runs on each event the SDK is about to send, including those from
            // submitHandledCrash; the crash time is stored before enrichment, and the same event
            // object is always returned, so nothing is dropped here.
            options.setBeforeSend { sentryEvent: SentryEvent, _: Hint ->
                storeLastCrashTime(sentryEvent)
                sentryEventBuilderHelper.helpBuildingEvent(sentryEvent)
                sentryCustomEventBuilderHelper.enrichEvent(sentryEvent, getDeviceIdentifier())
                sentryEvent
            }
        }
    }

    override fun deregister() {
        Sentry.close()
    }

    override fun submitHandledCrash(throwable: Throwable, description: String?, sampleRate: Float) {
        if (configBlock.isHandledCrashReportingEnabled && ExceptionUtil.shouldBeLogged(throwable)) {
            // The throttler sees every reportable throwable, even ones later lost to sampling;
            // string templating turns a null description into the text null for its key.
            val (count, isSubmitAllowed) = sentryThrottling.captureEvent(
                throwable,
                "$description",
            )
            // Random.nextFloat lies in [0, 1), so a sampleRate of 0.25 lets about one submission
            // in four through and 1.0 lets all through.
            if (isSubmitAllowed && Random.nextFloat() <= sampleRate) {
                val sentryEvent = SentryHelper.createSentryEvent(throwable, description, count)
                Sentry.captureEvent(sentryEvent)
            }
        } else {
            // Throwables that ExceptionUtil rejects while reporting is enabled are dropped without
            // a log line.
            if (!configBlock.isHandledCrashReportingEnabled) {
                Timber.i("Handled crash reporting is disabled, dropping $throwable")
            }
        }
    }

    override fun addBreadcrumb(breadcrumb: GenericBreadcrumb) {
        Sentry.addBreadcrumb(SentryHelper.convertBreadcrumb(breadcrumb))
    }

    @SuppressLint("HardwareIds")
    override fun getDeviceIdentifier(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun storeLastCrashTime(sentryEvent: SentryEvent) {
        if (sentryEvent.level == SentryLevel.FATAL) {
            defaultSharedPreferences
                .edit()
                .putLong(PREF_LAST_CRASH_TIME, timeProvider.currentTimeMillis)
                .apply()
        }
    }

    override fun hasCrashedSince(timeInMillis: Long): Boolean {
        val lastCrashTime = defaultSharedPreferences.getLong(PREF_LAST_CRASH_TIME, 0)
        // With no stored crash the default 0 is compared: now 10,000 and window 3,000 gives 0 >
        // 7,000, false, while a crash stored at 8,000 gives true.
        val crashedRecently = lastCrashTime > timeProvider.currentTimeMillis - timeInMillis
        return crashedRecently
    }

    companion object {
        const val PREF_LAST_CRASH_TIME = "preference_crash_manager_last_crash_time"
    }
}
