/*
 * Builds the query string for an index tracking pixel by filling an insertion-ordered map with
 * key/value pairs and joining them as "key=value" pairs separated by "&". Unless the account's
 * brain-tracking permission is set, most device and account values are left as empty strings while
 * their keys are still present. The crash opt-out and the two SmartInbox opt-ins are added
 * whatever that permission says. Quota, unread count, opt-ins and UI variants are gathered inside
 * a coroutineScope, and the store and account lookups run on Dispatchers.IO.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking.data.TrackingDeviceInfo
import com.meltarix.portal.core.restmail.MailAccountQuota
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore
import com.meltarix.portal.ui.smartinbox.PermissionData
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

class IndexPixelParameters(
    private val crashTrackingConfigStore: SentryConfigStore,
    private val smartInboxPermissionStore: Lazy<SmartInboxPermissionStore>,
    private val payMailManager: PayMailManager,
    private val folderRepository: FolderRepository,
    private val uiVariantsGenerator: UiVariantsGenerator
) {
    suspend fun getIndexPixelParameters(
        accounts: Array<Account>,
        trackingAccountInfo: TrackingAccountInfo,
        trackingDeviceInfo: TrackingDeviceInfo
    ): String {
        // linkedMapOf keeps insertion order, so parameters appear in the output in the order they
        // are put here.
        val safeInfoPixelParameters = linkedMapOf<String, String>()
        val accountUuid: String = trackingAccountInfo.uuid
        val isBrainTrackingAllowed = trackingAccountInfo.trackingPermissions.isBrainTrackingAllowed

        // With brain tracking allowed and three accounts this gives "3"; otherwise the value is
        // empty and "accountcount=" still appears.
        val accountCount = if (isBrainTrackingAllowed) accounts.size.toString() else ""
        safeInfoPixelParameters["accountcount"] = accountCount

        safeInfoPixelParameters["crashoptout"] = getCrashOptOutValue()

        // Each account adds two characters, its brand character and "r", so accounts branded
        // "webde" then "gmxde" give "1r2r".
        val accountMap = if (isBrainTrackingAllowed) accounts.joinToString("") { getAccountMapEntry(it) } else ""
        safeInfoPixelParameters["accountmap"] = accountMap

        val pixelResolutionw = if (isBrainTrackingAllowed) trackingDeviceInfo.resolutionw.toString() else ""
        safeInfoPixelParameters["resolutionw"] = pixelResolutionw

        val pixelResolutionh = if (isBrainTrackingAllowed) trackingDeviceInfo.resolutionh.toString() else ""
        safeInfoPixelParameters["resolutionh"] = pixelResolutionh

        val ppi = if (isBrainTrackingAllowed) trackingDeviceInfo.ppi.toString() else ""
        safeInfoPixelParameters["ppi"] = ppi

        // If an InterruptedException escapes the block, it is logged and the keys already set stay
        // in the result while later keys are absent; other exceptions reach the caller.
        try {
            coroutineScope {
                // The quota is reported as the mailbox fill percentage; without brain tracking, or
                // with an unlimited quota, as an empty value.
                val mailboxQuota = if (isBrainTrackingAllowed) getMailboxQuota(accountUuid, accounts) else null
                // A null quota gives an empty value; the quota is null without brain tracking,
                // when no account matches the uuid, or when the matching account has none.
                safeInfoPixelParameters[PIXEL_PARAM_ACCOUNT_QUOTA] = mailboxQuota?.mailStorageFullPercentageFormatted?.toString().orEmpty()

                val mailboxUnreadCount = if (isBrainTrackingAllowed)
                    folderRepository.getSumOfAllUnreadCountsForImapFolders(accountUuid).toString() else ""
                safeInfoPixelParameters[PIXEL_PARAM_UNREAD_COUNT] = mailboxUnreadCount

                safeInfoPixelParameters[PIXEL_PARAM_MANUAL_OPT_IN] = queryOptInValue(accountUuid, PermissionType.SI_MANUAL)

                safeInfoPixelParameters[PIXEL_PARAM_SHOPPING_OPT_IN] = queryOptInValue(accountUuid, PermissionType.SI_TRACK_AND_TRACE)

                // The list is read by position, so getUiVariantList must return at least three
                // entries: cloud auto upload, tasks, then calendar.
                val uiVariants: List<String> = getUiVariantLabelValues(
                    accounts = accounts,
                    uuId = accountUuid,
                    isCloudAutoUploadEnabled = trackingAccountInfo.isCloudAutoUploadEnabled
                )

                safeInfoPixelParameters[PIXEL_PARAM_CLOUD_AUTO_UPLOAD] = uiVariants[0]

                safeInfoPixelParameters[PIXEL_PARAM_TASKS] = uiVariants[1]

                safeInfoPixelParameters[PIXEL_PARAM_CALENDAR] = uiVariants[2]
            }
        } catch (e: InterruptedException) {
            Timber.e(e, "Could not read SmartInbox Permissions from Database")
        }

        // Example result: "accountcount=2&crashoptout=0&accountmap=1r2r&..."; keys and values are
        // joined as they are.
        val url = safeInfoPixelParameters.map {
            "${it.key}=${it.value}"
        }.joinToString("&")

        Timber.d("Index Pixel labels: %s", url)
        return url
    }


    /**
     * Only the first emitted config is read: "0" when the user allows crash tracking, "1"
     * otherwise.
     */
    private suspend fun getCrashOptOutValue() =
        if (crashTrackingConfigStore.configFlow().map { it.isCrashTrackingAllowedByUser }.first()) "0" else "1"

    /**
     * The permission store is obtained through dagger Lazy on first get(), and the read runs on
     * the IO dispatcher.
     */
    private suspend fun queryOptInValue(accountUuid: String, permissionType: PermissionType): String =
        withContext(Dispatchers.IO) {
            toOptInValue(smartInboxPermissionStore.get().readPermission(accountUuid, permissionType))
        }

    private suspend fun getMailboxQuota(accountUuid: String, accounts: Array<Account>): MailAccountQuota? =
        withContext(Dispatchers.IO) {
            // The first account whose uuid matches supplies the quota.
            accounts.find { it.uuid == accountUuid }?.mailaccountQuota
        }

    private suspend fun getUiVariantLabelValues(
        accounts: Array<Account>,
        uuId: String,
        isCloudAutoUploadEnabled: Boolean
    ) = withContext(Dispatchers.IO) {
        // account is null when no uuid matches, and it is passed on as null.
        val account = accounts.find { it.uuid == uuId }
        uiVariantsGenerator.getUiVariantList(account, isCloudAutoUploadEnabled)
    }

    /**
     * VALID maps to "1" and UNKNOWN to an empty value; any other state, or null permission data,
     * maps to "0".
     */
    private fun toOptInValue(permissionData: PermissionData?) =
        when (permissionData?.state) {
            PermissionStatus.VALID -> "1"
            PermissionStatus.UNKNOWN -> ""
            else -> "0"
        }

    private fun getAccountMapEntry(account: Account): String {
        return mapBrandToTrackingIdentifier(account.euebrand) + "r"
    }

    /**
     * Any brand not listed, including an empty string, maps to 'i'.
     */
    private fun mapBrandToTrackingIdentifier(brand: String): Char {
        return when (brand) {
            "eue" -> 'f'
            "mailcom" -> '5'
            "webde" -> '1'
            "gmxcom" -> '4'
            "gmxde" -> '2'
            else -> 'i'
        }
    }

    /**
     * Keys for the values set inside the coroutineScope block; the keys set before that block are
     * written inline.
     */
    companion object {
        private const val PIXEL_PARAM_ACCOUNT_QUOTA = "accountquota"
        private const val PIXEL_PARAM_UNREAD_COUNT = "unreadcount"
        private const val PIXEL_PARAM_MANUAL_OPT_IN = "manualoptin"
        private const val PIXEL_PARAM_SHOPPING_OPT_IN = "shoppingoptin"
        private const val PIXEL_PARAM_CLOUD_AUTO_UPLOAD = "cloudautoupload"
        private const val PIXEL_PARAM_TASKS = "tasks"
        private const val PIXEL_PARAM_CALENDAR = "calendar"
    }
}
