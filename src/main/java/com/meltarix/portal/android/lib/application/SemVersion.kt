/*
 * Wraps a version string that SemVerValidator must accept, failing construction otherwise, and
 * reads its dot-separated parts again on each access.
 */
package com.meltarix.portal.android.lib.application

@JvmInline
value class SemVersion(val value: String) {
    init {
        require(SemVerValidator.isValid(value)) {
            "Invalid sem version format: $value"
        }
    }

    val major: Int
        get() = value.split('.', limit = 3).getOrNull(0)?.toIntOrNull() ?: 0

    val minor: Int
        get() = value.split('.', limit = 3).getOrNull(1)?.toIntOrNull() ?: 0

    /**
     * Limit 3 keeps any further dots inside patch, and missing parts default to 0.
     */
    val patch: String
        get() = value.split('.', limit = 3).getOrNull(2) ?: "0"

    companion object {
        fun from(major: Int, minor: Int, patch: String): SemVersion = SemVersion("$major.$minor.$patch")

        fun from(major: Int, minor: Int): SemVersion = SemVersion("$major.$minor.0")

        fun from(major: Int): SemVersion = SemVersion("$major.0.0")
    }
}
