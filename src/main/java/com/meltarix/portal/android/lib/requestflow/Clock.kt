/*
 * Wall-clock source that subclasses can override to return fixed times.
 */
package com.meltarix.portal.android.lib.requestflow

internal open class Clock {

    open val currentTimeMillis: Long get() = System.currentTimeMillis()
}
