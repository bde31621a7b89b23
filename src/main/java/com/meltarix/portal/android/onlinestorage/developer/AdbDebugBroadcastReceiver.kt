/*
 * Takes a command string from the "s" extra of a broadcast and turns it into one DeveloperActions
 * call. onReceive injects dependencies, then hands any non-null intent to doAction. doAction
 * matches the command by prefix. On/off commands read a trailing 0 or 1, and setCocosBucket takes
 * the last space-separated word as its argument.
 */
package com.meltarix.portal.android.onlinestorage.developer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider

import javax.inject.Inject

import timber.log.Timber

/**
 * This class allows developers to send a BroadcastMessage via ADB command to trigger
 * special actions in app without any dev menu inside.
 */
class AdbDebugBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var developerActions: DeveloperActions

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection must come before doAction, because developerActions is lateinit and reading it
        // before it is set throws.
        ComponentProvider.getApplicationComponent().inject(this)
        intent?.let {
            doAction(it)
        }
    }

    private fun doAction(intent: Intent) {
        // If the extra is missing this is null, and the method does nothing.
        val action = intent.getStringExtra(STRING_EXTRA)
        action?.let {
            Timber.d("AdbDebugBroadcastReceiver got action: $it")
            // Branches are tried top to bottom with startsWith, so the first matching prefix wins.
            // A logged string that matches no prefix is ignored.
            when {
                it.startsWith("downloadFaq") -> developerActions.downloadFaq()
                it.startsWith("newFolderNotification") -> developerActions.triggerNewFolderNotification()
                it.startsWith("autoBackupNotification") -> developerActions.triggerAutoBackupNotification()
                it.startsWith("strictMode") -> developerActions.setStrictMode(isTrue(it))
                it.startsWith("cleanGlideDiskCache") -> developerActions.cleanGlideDiskCache()
                it.startsWith("retryUploadQueue") -> developerActions.retryUploadQueue()
                it.startsWith("resumeAutoUpload") -> developerActions.resumeAutoUpload()
                it.startsWith("developmentMode") -> developerActions.setDevelopmentMode(isTrue(it))
                it.startsWith("draftCocos") -> developerActions.setDraftOtherCocos(isTrue(it))
                it.startsWith("resetSpotlight") -> developerActions.resetSpotlight()
                it.startsWith("resetAttentionMessages") -> developerActions.resetAttentionMessages()
                it.startsWith("resetAutoBackupAdvertising") -> developerActions.resetAutoBackupAdvertising()
                it.startsWith("downloadPcl") -> developerActions.downloadPcl()
                it.startsWith("downloadCocosConfig") -> developerActions.downloadCocosConfig()
                it.startsWith("makeCrash") -> developerActions.makeCrash()
                it.startsWith("triggerWritableShareTestNotification") -> developerActions.triggerWritableShareTestNotification()
                it.startsWith("enqueuePcl") -> developerActions.enqueuePCL()
                it.startsWith("enqueueBigPcl") -> developerActions.enqueueBigPCL()
                it.startsWith("setCocosBucket") -> developerActions.setCocosBucket(it.lastSegment())
                it.startsWith("showQuotaNotification") -> developerActions.showQuotaNotification()
            }
        }
    }

    /**
     * Splits on single spaces and returns the last piece. For example, "setCocosBucket abc" gives
     * "abc", and "setCocosBucket" with no space returns the whole string.
     */
    private fun String.lastSegment() = this.split(' ').last()

    /**
     * Looks only at the final character. "strictMode 1" gives true and "strictMode 0" gives false.
     * "strictMode" throws IllegalArgumentException out of onReceive, and "strictMode 11" still
     * gives true.
     */
    private fun isTrue(it: String) = when {
        it.endsWith("1") -> true
        it.endsWith("0") -> false
        else -> throw IllegalArgumentException("plz specify 0 or 1 for feature")
    }

    companion object {
        /**
         * Extra key that the command string must be sent under.
         */
        const val STRING_EXTRA = "s"
    }
}
