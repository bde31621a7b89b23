package com.meltarix.portal.android.onlinestorage.preferences.autoupload

/**
 * Key names shared by callers exchanging auto-upload results; renaming one breaks readers of the
 * other side.
 */
const val AUTO_UPLOAD_CHANGED = "autoUploadChanged"

const val NOTIFICATION_HANDLED = "notificationHandled"
