/*
 * Reads a debug flag from the account preferences, off by default.
 */
package com.meltarix.portal.account

fun Preferences.shouldUseUnifiedPreview() =
    this.preferences.getBoolean(
        "debug_unified_file_previewer_in_mail",
        false
    )
