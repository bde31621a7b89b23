/*
 * Writable share push actions with string values; only UPLOAD is defined.
 */
package com.meltarix.portal.android.onlinestorage.push

enum class WritableShareAction(val value: String) {
    UPLOAD("UPLOAD")
}
