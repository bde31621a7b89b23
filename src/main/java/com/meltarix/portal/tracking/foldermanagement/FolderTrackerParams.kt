/*
 * Defines the folder-management tracking events as enum entries, each pairing an event identifier
 * string with an optional label template; only the quota-exceeded entry carries a label, while
 * both sort-toggle entries pass null.
 */
package com.meltarix.portal.tracking.foldermanagement

private const val MAIL_FOLDER_MANAGEMENT_FOLDER_QUOTA_EXCEEDED_PIXEL =
    "event.foldermanagement.upgrade.view"

/**
 * Query-style template whose braced names are the same strings as CAMPAIGN_KEY, VARIANT_KEY and
 * MC_KEY below.
 */
private const val MAIL_FOLDER_MANAGEMENT_FOLDER_QUOTA_EXCEEDED_LABEL =
    "campaign={campaign}&variant={variant}&mc={mc}"

private const val FOLDER_MANAGEMENT_ALPHABETIC_FOLDER_SORT_DISABLE_PIXEL =
    "event.foldermanagement.foldersort.disable"

private const val FOLDER_MANAGEMENT_ALPHABETIC_FOLDER_SORT_ENABLE_PIXEL =
    "event.foldermanagement.foldersort.enable"

const val CAMPAIGN_KEY = "campaign"

const val VARIANT_KEY = "variant"

const val MC_KEY = "mc"

/**
 * The label is nullable, so callers must handle entries that send no label.
 */
enum class FolderTrackerParams(val brainPixelValue: String, val label: String?) {

    FOLDER_MANAGEMENT_FOLDER_QUOTA_EXCEEDED(
        MAIL_FOLDER_MANAGEMENT_FOLDER_QUOTA_EXCEEDED_PIXEL,
        MAIL_FOLDER_MANAGEMENT_FOLDER_QUOTA_EXCEEDED_LABEL
    ),

    FOLDER_MANAGEMENT_ALPHABETIC_FOLDER_SORT_ENABLE(
        FOLDER_MANAGEMENT_ALPHABETIC_FOLDER_SORT_ENABLE_PIXEL,
        null
    ),

    FOLDER_MANAGEMENT_ALPHABETIC_FOLDER_SORT_DISABLE(
        FOLDER_MANAGEMENT_ALPHABETIC_FOLDER_SORT_DISABLE_PIXEL,
        null
    )
}
