package com.meltarix.portal.apps.android.core.analytics.model

/**
 * Enum model used for tracking purposes, when opening a file or a folder.
 */
public enum class FileOpenScreen {
    /**
     * uiVariant maps each entry; adding one requires a matching branch there.
     */
    LIST,
    GALLERY,
    INTERNAL_SHARES,
    EXTERNAL_SHARES,
    TIMELINE,
    SEARCH,
    TARGET_OPERATION,
    ALBUM_DETAIL
}
