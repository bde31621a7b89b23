/*
 * Collects app-level values for a Confix request, checks them in a mutable Builder, and turns them
 * into string pairs for the combined request map.
 */
package com.meltarix.portal.android.remoteconfig

data class ConfixRequestAppParameters(
    private val versionName: String,
    private val accountsCount: Int,
    private val countryCode: String,
    private val bucket: Float,
) {
    class Builder {
        var versionName: String = ""
        var accountsCount: Int = -1
        var countryCode: String = ""
        var bucket: Float = -1f

        /**
         * The -1 and empty defaults fail these checks, so versionName, accountsCount and bucket
         * must be set before build(). Otherwise it throws IllegalArgumentException, while
         * countryCode may stay empty.
         */
        fun build(): ConfixRequestAppParameters {
            require(versionName.isNotEmpty()) { "versionName must not be empty" }
            require(accountsCount >= 0) { "accountsCount must be greater or equal than 0" }
            require(bucket >= 0f) { "bucket must be greater or equal than 0" }
            return ConfixRequestAppParameters(versionName, accountsCount, countryCode, bucket)
        }
    }

    /**
     * Numbers are turned into text with toString, so accountsCount 3 gives "3" and bucket 0.5f
     * gives "0.5".
     */
    internal fun asMap(): Map<String, String> {
        return mapOf(
            "versionName" to versionName,
            "accountsCount" to accountsCount.toString(),
            "countryCode" to countryCode,
            "bucket" to bucket.toString(),
        )
    }
}
