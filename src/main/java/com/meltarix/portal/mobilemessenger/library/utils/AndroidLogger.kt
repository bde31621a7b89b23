/*
 * Adapts the gateway Logger interface to android.util.Log by picking the Log method that matches
 * the priority, passing the tag, message and throwable through unchanged.
 */
package com.meltarix.portal.mobilemessenger.library.utils

import android.annotation.SuppressLint
import com.meltarix.portal.mobilemessenger.gateway.logger.Logger

class AndroidLogger : Logger {

    @SuppressLint("LogNotTimber")
    override fun performLog(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        // The branches use android.util.Log level constants. Any other value, such as ASSERT, is
        // logged at debug level.
        when (priority) {
            android.util.Log.VERBOSE -> android.util.Log.v(tag, message, throwable)
            android.util.Log.DEBUG -> android.util.Log.d(tag, message, throwable)
            android.util.Log.INFO -> android.util.Log.i(tag, message, throwable)
            android.util.Log.WARN -> android.util.Log.w(tag, message, throwable)
            android.util.Log.ERROR -> android.util.Log.e(tag, message, throwable)
            else -> android.util.Log.d(tag, message, throwable)
        }
    }
}
