/*
 * Gives the current wall-clock time in milliseconds, read anew on every access.
 */
package com.meltarix.portal.android.mail.netid.timing

import dagger.Reusable

@Reusable
class TimeProvider {

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
