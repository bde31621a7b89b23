/*
 * Adds a Boolean helper that runs a lambda only when the receiver is true.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

internal fun Boolean.ifTrue(method: () -> Unit) {
    if (this) method()
}
