/*
 * Declares one module-internal function whose empty body does nothing when called.
 */
package com.meltarix.portal.util

internal fun setLeakCanaryMatchers() {
}
