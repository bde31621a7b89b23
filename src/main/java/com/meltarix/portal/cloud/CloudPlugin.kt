/*
 * Declares the cloud storage operations the rest of the app uses: saving and uploading files,
 * MailDrop uploads turned into HTML, test groups, and access gating with upsell.
 */
package com.meltarix.portal.cloud

import android.content.Intent
import android.net.Uri
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.maildrop.MailDropUploadState
import kotlinx.coroutines.flow.Flow
import java.net.URI

interface CloudPlugin {

    /**
     * Intent for an activity that saves a local file to online storage.
     */
    fun getSaveToCloudFolderIntent(localFileUri: Uri): Intent
    /**
     * The returned string is the upload id that cancelUploadToCloud expects.
     */
    fun startUploadToCloud(uri: Uri, accountId: AccountId, delayMs: Long): String
    fun cancelUploadToCloud(uploadId: String)
    fun getCloudTestGroups(): List<String>
    fun uploadViaMailDrop(uri: URI): Flow<MailDropUploadState>
    /**
     * Takes only successful MailDrop states.
     */
    fun parseMailDropStateToHtml(state: List<MailDropUploadState.Success>): String
    fun getCloudAccessUpsellIntent(): Intent
    fun cloudAccessFlow(accountUuid: String): Flow<Boolean>
}
