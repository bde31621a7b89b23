/*
 * Gives each install a stable random bucket value, created on first read and kept in private
 * shared preferences, so later reads return the same number.
 */
package com.meltarix.portal.cocosconfig

import android.content.Context
import android.content.SharedPreferences

class CocosBucketProvider(context: Context) {
    private val preferences: SharedPreferences
            by lazy { context.getSharedPreferences(COCOS_BUCKET_SHARED_PREFS, Context.MODE_PRIVATE) }

    val bucket: Float
        get() {
            var bucket = preferences.getFloat(PREF_BUCKET, -1f)

            if (bucket < 0) {
                // Example: a random value of 0.123456 gives 12345 and then 12.345, so values run
                // from 0 to 99.999 in steps of 0.001.
                bucket = ((Math.random()) * 100000).toInt() / 1e3.toFloat()
                preferences.edit().run {
                    putFloat(PREF_BUCKET, bucket)
                    apply()
                }
            }
            return bucket
        }

    companion object {
        const val COCOS_BUCKET_SHARED_PREFS = "CocosBucketPreferences"
        const val PREF_BUCKET = "CocosBucket"
    }
}
