/*
 * Lists the three states a read permission check can report.
 */
package com.meltarix.portal.android.onlinestorage.utils

enum class ReadPermissionState {
    GRANTED,
    LIMITED,
    DENIED
}
