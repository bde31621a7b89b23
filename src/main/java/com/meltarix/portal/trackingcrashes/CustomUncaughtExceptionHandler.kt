/*
 * setUp wraps the current default uncaught-exception handler and installs the wrapper as the new
 * default. Matching crashes end there, and all others go to the previous handler. When no previous
 * handler exists, every exception is simply dropped.
 */
package com.meltarix.portal.trackingcrashes

class CustomUncaughtExceptionHandler(private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    companion object {
        fun setUp() {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            val customHandler = CustomUncaughtExceptionHandler(handler)
            Thread.setDefaultUncaughtExceptionHandler(customHandler)
        }
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        if (shouldAbsorb(exception)) {
            return
        }
        uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }

    // Swallows CannotDeliverBroadcastException instead of passing it to the previous handler.
    private fun shouldAbsorb(exception: Throwable): Boolean {
        // Only the simple name is compared, so a class with this name in any package matches.
        return exception::class.simpleName == "CannotDeliverBroadcastException"
    }
}
