/*
 * Lists download resource kinds, each tied to an integer value, and picks an external kind from a
 * container flag.
 */
package com.meltarix.portal.android.onlinestorage.transfer.model

enum class DownloadResourceType(val value: Int) {
    INTERNAL_FILE(0),
    INTERNAL_DIRECTORY(1),
    EXTERNAL_FILE(2),
    EXTERNAL_DIRECTORY(3);

    companion object {
        @JvmStatic
        fun fromProperties(isContainer: Boolean): DownloadResourceType {
            return if (isContainer) {
                EXTERNAL_DIRECTORY
            } else {
                EXTERNAL_FILE
            }
        }
    }
}
