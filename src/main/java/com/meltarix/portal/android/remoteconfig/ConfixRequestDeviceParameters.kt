/*
 * Carries the device OS version for a Confix request, checked by a Builder and exposed as a single
 * string pair.
 */
package com.meltarix.portal.android.remoteconfig

data class ConfixRequestDeviceParameters(
    private val osVersion: Int,
) {

    class Builder {
        var osVersion: Int = -1

        /**
         * The -1 default fails this check, so osVersion must be set to a positive value first, or
         * build() throws IllegalArgumentException.
         */
        fun build(): ConfixRequestDeviceParameters {
            require(osVersion > 0) { "osVersion must be greater than 0" }
            return ConfixRequestDeviceParameters(osVersion)
        }
    }

    internal fun asMap(): Map<String, String> {
        return mapOf("osVersion" to osVersion.toString())
    }
}
