/*
 * One anchored regex checks the whole version string.
 */
package com.meltarix.portal.android.lib.application

/**
 * Checks a version string against Semantic Versioning 2.0.0 (major.minor.patch[-pre-release][+build]).
 */
object SemVerValidator {
    private val SEM_VER = Regex(
        "^(0|[1-9]\\d*)\\.(0|[1-9]\\d*)\\.(0|[1-9]\\d*)" +
            "(?:-((?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*)(?:\\.(?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*))*))?" +
            "(?:\\+([0-9a-zA-Z-]+(?:\\.[0-9a-zA-Z-]+)*))?$"
    )

    /**
     * For example, 1.2.3-rc.1+001 passes, but 01.2.3 and 1.2.3-rc.01 fail, because numeric
     * identifiers outside build metadata reject leading zeros.
     */
    fun isValid(version: String): Boolean = SEM_VER.matches(version)
}
