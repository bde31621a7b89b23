package com.meltarix.portal.android.mail.compose.data.attachment

/**
 *  AttachmentAction actions that can be performed on an attachment
 *  ADD_SCAN adds scan
 *  ADD_PHOTO adds photo
 *  ADD_FILE adds file
 */

enum class AttachmentAction {
    /**
     * Entries carry no explicit value, so reordering them changes their ordinal.
     */
    ADD_SCAN,
    ADD_PHOTO,
    ADD_FILE
}
