package com.meltarix.portal.android.onlinestorage.shares.detail

/**
 * What a change of the share pin or writable flag needs, as worked out by SharePermissionChangeDecider.
 */
enum class SharePermissionChangeDecision {
    NO_CHANGE,
    CHANGE_REQUIRES_PERMISSIONS_UPDATE,
    CHANGE_REQURES_CONFIRMATION_DIALOG
}
