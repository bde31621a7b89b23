/*
 * Fully qualified activity class names that can be targeted by name rather than by Class.
 */
package com.meltarix.portal.android.mail.ana.action

enum class ActivityNames(
    val value: String
) {
    HOST_ACTIVITY("com.meltarix.portal.ui.HostActivity"),
}
