/*
 * Supplies the PCL library with its configuration and with the Cocos context that describes the
 * device, the app and the accounts. The base ModuleCocosContextProvider gets the device class and
 * the accounts at construction. enrichAccountBuilder then adds each account's flags and quota to
 * its entry. The getters read string resources and the clock on every access, so nothing is
 * cached.
 */
package com.meltarix.portal.android.onlinestorage.pcl

import android.content.Context
import android.webkit.WebSettings

import com.meltarix.android.pcl.controller.CocosPCLConfiguration
import com.meltarix.android.pcl.validation.CocosPCLValidationTarget
import com.meltarix.portal.android.cocos.model.context.AccountBuilder
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.config.cocos.ModuleCocosContextProvider
import com.meltarix.portal.android.onlinestorage.deviceinfo.PackageInformation
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition

import java.util.Locale

class PclSetup(
    private val context: Context,
    packageInformation: PackageInformation,
    val accountManager: OnlineStorageAccountManager
) : ModuleCocosContextProvider(
    context.resources?.getString(R.string.device_class) ?: "unknownDevice",
    accountManager.listOfAccounts.toTypedArray(),
    packageInformation.packageInfo,
    packageInformation
), CocosPCLConfiguration {

    /**
     * Rebuilt on every read from a false flag, the current default language code and the current
     * time in whole Unix seconds.
     */
    override val pCLValidationTarget: CocosPCLValidationTarget
        get() = CocosPCLValidationTarget(
            false,
            Locale.getDefault().language,
            System.currentTimeMillis() / 1000
        )

    override val cocosContext: CocosContext
        get() = preFilledBuilder.build()

    /**
     * Both quota properties come from the content-size quota definition, and if that definition is
     * null, the maximum and the percentage both become 0.
     */
    override fun enrichAccountBuilder(accountBuilder: AccountBuilder, account: OnlineStorageAccount) {

        val contentSizeQuota = account.userAccountInfoManager.getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)

        accountBuilder.putProperty(IS_LUCA, account.userAccountInfoManager.isLuca)
        // True only when this account's id equals the manager's auto-backup account id.
        accountBuilder.putProperty(AUTO_UPLOAD_ENABLED, account.accountId == accountManager.autobackupAccountId)
        accountBuilder.putProperty(QUOTA_MAX, getQuotaInMBs(contentSizeQuota))
        accountBuilder.putProperty(QUOTA_USAGE_IN_PERCENTAGE, contentSizeQuota?.percentage ?: 0)
    }

    /**
     * Integer division truncates: a max of 3,000,000 gives 2, and a null definition or any max
     * below 1048576 gives 0.
     */
    private fun getQuotaInMBs(userQuotaDefinition: QuotaDefinition?): Long {
        return (userQuotaDefinition?.max ?: 0) / 1048576
    }

    override fun getCocosEndpointUrl() = context.getString(R.string.generic_cocos_lookup_url)

    override fun getCocosBundleId(): String = context.getString(R.string.online_storage_app_pcl_bundle_id)

    override fun getDefaultUserAgent(): String = WebSettings.getDefaultUserAgent(context)

    override fun getXUiAppHeader(): String = HeaderProvider(context).getXuiAppHeader()

    override fun getPclDatabaseName(): String = PCL_DB_NAME

    companion object {
        /**
         * Public so that LocalPclEnqueuer writes its local messages into the same PCL database.
         */
        const val PCL_DB_NAME = "OnlineStoragePcl.db"
        private const val IS_LUCA = "isLuca"
        private const val AUTO_UPLOAD_ENABLED = "autoUploadEnabled"
        private const val QUOTA_MAX = "quotaMaxInt"
        private const val QUOTA_USAGE_IN_PERCENTAGE = "quotaUsageInPercentageInt"
    }
}
