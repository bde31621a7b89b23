package com.meltarix.portal.android.mail.draftsync.entities

/**
 * Represents Hidden State of a draft in the database
 */
enum class HiddenState {
    // Hide from UI
    UI_HIDDEN,

    // Wait for Backend delete
    QUEUE_FOR_DELETE,

    // Show in UI
    VISIBLE
}
