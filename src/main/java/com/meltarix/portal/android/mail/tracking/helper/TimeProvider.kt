/*
 * Supplies wall-clock time in milliseconds as an injectable, Dagger-reusable object.
 */
package com.meltarix.portal.android.mail.tracking.helper

import dagger.Reusable

@Reusable
class TimeProvider {
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
