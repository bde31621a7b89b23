package com.meltarix.portal.android.lib.sentrythrottling

import com.meltarix.portal.android.lib.util.TimeProvider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Class for checking how often an exception occurred and how to proceed with it.
 * Is using a stacktrace fingerprint to identify the same stacktrace and storing the
 * current state in an object of [SentryEventStore]. The same fingerprint is only
 * marked to be sent once a day.
 */
class SentryThrottling(
    private val sentryEventStore: SentryEventStore,
    private val currentTime: TimeProvider,
    private val stacktraceFingerprint: StacktraceFingerprint,
) {
    /**
     * Fixed pattern and Locale.US keep stored dates comparable across locale changes; the default
     * time zone decides where a day ends.
     */
    private val simpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    /**
     *  Records the throwable and decides whether it should be sent to Sentry.
     *
     * @param throwable the throwable you want to catch
     * @param description free text field, can be used to group events together
     */
    internal fun captureEvent(throwable: Throwable, description: String): CaptureResult {
        val eventFingerprint = stacktraceFingerprint.calculateFingerprint(throwable, description)
        val countAlreadyStored = getEventCount(eventFingerprint)
        // Both reads happen before the write below, so the count and the decision reflect the
        // state before this event.
        val sendEvent = shouldSendEvent(eventFingerprint)
        // First event of a day resets the counter to 1; later events on the same day only
        // increment it. With 4 stored on yesterday's date, today stores 1 and reports 4 with
        // sending enabled.
        if (sendEvent) {
            sentryEventStore.setExceptionEvent(eventFingerprint, ExceptionCountAndDate(1, getCurrentDate()))
        } else {
            sentryEventStore.setExceptionEvent(
                eventFingerprint,
                ExceptionCountAndDate(countAlreadyStored + 1, getCurrentDate()),
            )
        }
        // Returns the count stored before this event, not the updated value.
        return CaptureResult(countAlreadyStored, sendEvent)
    }

    /** Returns the count how often the stack trace was seen already.
     * @param eventFingerprint id of the stacktrace
     */
    private fun getEventCount(eventFingerprint: String): Long {
        return sentryEventStore.getExceptionEvent(eventFingerprint)?.count ?: 0
    }

    private fun shouldSendEvent(eventFingerprint: String): Boolean {
        // Plain string comparison of day strings, so any different day, earlier or later, allows
        // sending again.
        return sentryEventStore.getExceptionEvent(eventFingerprint)?.lastSeenDate != getCurrentDate()
    }

    private fun getCurrentDate(): String {
        return simpleDateFormat.format(Date(currentTime.getCurrentTimeMillis())).toString()
    }
}
