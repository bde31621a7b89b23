/*
 * Parses a string into a SemVersion, returning null instead of throwing when validation fails.
 */
package com.meltarix.portal.android.lib.application

fun String.asSemVersion(): SemVersion? {
    if (!SemVerValidator.isValid(this)) {
        return null
    }

    return try {
        SemVersion(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}
