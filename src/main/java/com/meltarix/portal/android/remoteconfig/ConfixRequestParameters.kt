/*
 * Combines app and device parameters behind one builder DSL. The companion build runs the caller's
 * block on a Builder, whose app and device blocks configure nested builders, and then build()
 * checks both. asMap merges the two into one string map with prefixed keys.
 */
package com.meltarix.portal.android.remoteconfig

data class ConfixRequestParameters(
    private val appParameters: ConfixRequestAppParameters,
    private val deviceParameters: ConfixRequestDeviceParameters,
) {

    class Builder {
        private val appParametersBuilder = ConfixRequestAppParameters.Builder()
        private val deviceParametersBuilder = ConfixRequestDeviceParameters.Builder()

        /**
         * Each call applies its block to the same nested builder, so repeated app blocks add up
         * and later assignments replace earlier ones.
         */
        fun app(builderAction: ConfixRequestAppParameters.Builder.() -> Unit) {
            appParametersBuilder.builderAction()
        }

        fun device(builderAction: ConfixRequestDeviceParameters.Builder.() -> Unit) {
            deviceParametersBuilder.builderAction()
        }

        /**
         * The app parameters are built first, so an invalid app field throws before the device
         * check runs.
         */
        fun build() = ConfixRequestParameters(
            appParametersBuilder.build(),
            deviceParametersBuilder.build(),
        )
    }

    internal fun asMap(): Map<String, String> {
        // Each source gets its own key prefix, for example versionName becomes app.versionName and
        // osVersion becomes device.osVersion, so keys from the two maps cannot collide.
        return buildMap {
            putAll(
                appParameters.asMap().mapKeys { (key, _) ->
                    "app.$key"
                },
            )

            putAll(
                deviceParameters.asMap().mapKeys { (key, _) ->
                    "device.$key"
                },
            )
        }
    }

    companion object {
        fun build(builderAction: Builder.() -> Unit): ConfixRequestParameters {
            return Builder().apply(builderAction).build()
        }
    }
}
