/*
 * Builds an Intent that opens PhotoBackupActivationActivity from the given context, and applies
 * the caller's block to it for extras or flags.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity

fun buildAutoUploadPreferencesIntent(contextOfOrigin: Context, block: Intent.() -> Unit = {}): Intent {
    return Intent(contextOfOrigin, PhotoBackupActivationActivity::class.java).apply(block)
}
