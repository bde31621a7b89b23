package com.meltarix.portal.ui.permissionPlayOut

import android.os.Bundle

/**
 * Returns the value associated with the given [key].
 *
 * This function returns either a long value that was previously stored in the mapping under the given key,
 * or the [defaultValue] if none such mapping previously stored.
 */
fun Bundle?.getLongWithDefaultIfNull(key: String, defaultValue: Long): Long {
    // Safe call on a nullable receiver, so a null Bundle gives defaultValue without throwing.
    return this?.getLong(key, defaultValue) ?: defaultValue
}
