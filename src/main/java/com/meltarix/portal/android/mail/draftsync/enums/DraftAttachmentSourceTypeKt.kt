/*
 * Integer constants mirroring the codes of the DraftAttachmentSourceType entries.
 */
package com.meltarix.portal.android.mail.draftsync.enums

const val DRAFT_SOURCE_TYPE_LOCAL_FILESYSTEM_VALUE = 0
const val DRAFT_SOURCE_TYPE_SMART_DRIVE_VALUE = 1
const val DRAFT_SOURCE_TYPE_FORWARDED_VALUE = 2
