package com.meltarix.portal.appmon

import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName

/**
 * Reports every uncaught exception to AppMon, then hands it on to the handler that was installed
 * before, so the crash itself is still reported and the process still ends as before.
 */
class AppMonUncaughtExceptionHandler private constructor(
    private val mailAppMonProxy: MailAppMonProxy,
    private val previousHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        runCatching {
            mailAppMonProxy.sendEvent(
                AppMonEvent.Error(
                    UNCAUGHT_EXCEPTION,
                    mapOf("exception" to throwable.javaClass.name, "thread" to thread.name),
                ),
            )
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        private val UNCAUGHT_EXCEPTION = ErrorEventName("uncaught_exception")

        @JvmStatic
        fun setup(mailAppMonProxy: MailAppMonProxy) {
            val current = Thread.getDefaultUncaughtExceptionHandler()
            // Installing it twice would report each crash twice.
            if (current is AppMonUncaughtExceptionHandler) return
            Thread.setDefaultUncaughtExceptionHandler(AppMonUncaughtExceptionHandler(mailAppMonProxy, current))
        }
    }
}
