package com.meltarix.portal.android.mail.mailsync.repo

/**
 * Prefix marking a remote folder uid as virtual.
 */
private const val REMOTE_VIRTUAL_FOLDER_UID_PREFIX = "v-"
