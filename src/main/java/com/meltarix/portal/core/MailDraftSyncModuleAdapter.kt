/*
 * Gives the draft sync module the account-dependent services it needs by looking up each numeric
 * account id in Preferences. It supplies the network communicator, SmartDrive download URIs, quota
 * limits, Sentry breadcrumbs and the list of account ids. An unknown account is handled
 * differently by each method: the communicator lookup throws, the download URI is null and the
 * size limits become unlimited.
 */
package com.meltarix.portal.core

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter
import com.meltarix.portal.android.mail.draftsync.rest.DraftSyncServiceNetworkCommunicator
import com.meltarix.portal.cloud.SmartDriveContentProviderHelper
import com.meltarix.portal.core.restmail.SmartDriveAttachmentException
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb

class MailDraftSyncModuleAdapter(
    private val context: Context,
    private val preferences: Preferences,
    private val crashManager: CrashManager,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
) : DraftSyncModuleAdapter {
    /**
     * An unknown account id throws AccountUnavailableException before the communicator provider is
     * asked.
     */
    override fun getDraftSyncServiceCommunicator(accountId: Long): DraftSyncServiceNetworkCommunicator =
        mailCommunicatorProvider.getDraftSyncServiceNetworkCommunicator(
            preferences.getAccount(accountId)?.toAccountId() ?: throw AccountUnavailableException(),
        )

    /**
     * Returns null when the account is unknown; otherwise it returns the downloadUrl from the
     * SmartDrive meta info for that resource.
     */
    @Throws(SmartDriveAttachmentException::class)
    override fun requestSmartDriveAttachmentDownloadUri(
        accountId: Long,
        resourceId: String,
    ) = preferences.getAccount(accountId)?.let { account ->
        SmartDriveContentProviderHelper.requestMetaInfo(context.contentResolver, account, resourceId).downloadUrl
    }

    /**
     * A missing account, quota or free space value all fall back to DigitalStorage.INFINITE, so
     * the caller sees no limit.
     */
    override fun getFreeSpaceForAccount(accountId: Long): Long =
        preferences.getAccount(accountId)?.getMailaccountQuota()?.freeSpace?.inBytes
            ?: DigitalStorage.INFINITE.inBytes

    /**
     * Falls back to INFINITE in the same cases as getFreeSpaceForAccount.
     */
    override fun getMaxMailSize(accountId: Long): Long =
        preferences.getAccount(accountId)?.getMailaccountQuota()?.maxMailSizeBytes?.inBytes
            ?: DigitalStorage.INFINITE.inBytes

    /**
     * Every breadcrumb from the module is filed under the "draftsync" category.
     */
    override fun addBreadCrumb(
        message: String,
        data: Map<String, String>,
    ) = addBreadcrumb(
        crashManager,
        GenericBreadcrumb(message = message, category = "draftsync", data = data),
    )

    /**
     * Ids come from every account in Preferences, in the order that accounts returns them.
     */
    override fun getAllAccountIds() = preferences.accounts.map(Account::getId)
}
