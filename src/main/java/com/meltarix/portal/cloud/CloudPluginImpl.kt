/*
 * Implements CloudPlugin by handing each call to the online storage module. File uploads and
 * cancels go through UploadPreparationInitializer with the application context. MailDrop upload
 * and HTML parsing use objects fetched from that module's component on each call. Test groups and
 * access checks go to the injected helpers.
 */
package com.meltarix.portal.cloud

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.maildrop.MailDropUploadState
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate
import com.meltarix.portal.android.onlinestorage.workers.initializers.UploadPreparationInitializer
import kotlinx.coroutines.flow.Flow
import java.net.URI
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CloudPluginImpl @Inject constructor(
    private val applicationContext: Context,
    private val testGroupHelper: CloudTestGroupProvider,
    private val cloudAccessGate: CloudAccessGate
) : CloudPlugin {

    override fun getSaveToCloudFolderIntent(localFileUri: Uri): Intent {
        return TargetOperationActivity.getAddIntent(applicationContext, listOf(localFileUri))
    }

    override fun startUploadToCloud(uri: Uri, accountId: AccountId, delayMs: Long): String {
        // The single uri is wrapped in a list and the millisecond delay is turned into a Duration,
        // so 1500 becomes 1.5 seconds. The id returned here is the value cancelUploadToCloud later
        // passes back.
        return UploadPreparationInitializer.queueFilesForUpload(
            applicationContext,
            listOf(uri),
            accountId.uuid,
            initialDelay = delayMs.toDuration(DurationUnit.MILLISECONDS)
        )
    }

    override fun cancelUploadToCloud(uploadId: String) {
        UploadPreparationInitializer.cancel(applicationContext, uploadId)
    }

    override fun getCloudTestGroups(): List<String> = testGroupHelper.getCloudTestGroups()

    override fun uploadViaMailDrop(uri: URI): Flow<MailDropUploadState> {
        // The uploader comes from the online storage component at call time rather than through
        // this class's constructor.
        return ComponentProvider.getApplicationComponent().provideMailDropUploaderRepository().upload(uri)
    }

    override fun parseMailDropStateToHtml(state: List<MailDropUploadState.Success>): String {
        return ComponentProvider.getApplicationComponent().provideMailDropHtmlContentParser().parse(state)
    }

    /**
     * The intent is built with the application context, so a caller that starts it from outside an
     * activity may need to add its own launch flags.
     */
    override fun getCloudAccessUpsellIntent(): Intent = cloudAccessGate.getCloudUpsellIntent(applicationContext)

    override fun cloudAccessFlow(accountUuid: String): Flow<Boolean> = cloudAccessGate.cloudAccessFlow(accountUuid)
}
