/*
 * Names two failure kinds for the mobile bundle code: a network problem and unavailable content.
 */
package com.meltarix.portal.ui.mobilebundle

enum class MobileBundleError {
    Network,
    ContentUnavailable
}
