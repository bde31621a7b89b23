/*
 * Supplies the message library's configuration: a validation target, the database name, the
 * endpoint and bundle id from string resources, and a context object built from the app's
 * accounts. The constructor passes the device class, a snapshot of the accounts and the package
 * data to ModuleCocosContextProvider. The enrichAccountBuilder override adds per-account
 * properties under the companion keys.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import android.content.Context
import com.meltarix.android.pcl.controller.CocosPCLConfiguration
import com.meltarix.android.pcl.validation.CocosPCLValidationTarget
import com.meltarix.portal.android.cocos.model.context.AccountBuilder
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.cocos.ModuleCocosContextProvider
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation
import java.util.Locale
import java.util.Objects

/**
 * toTypedArray copies the account list once, when the object is built, so accounts added later are
 * absent from that array; a null context or resources gives "unknownDevice".
 */
class PclSetup(
    private val context: Context,
    packageInformation: PackageInformation,
    val accountManager: OnlineStorageAccountManager,
    private val developerPreferences: DeveloperPreferences,
    appSettingsPreferences: AppSettingsPreferences
) : ModuleCocosContextProvider(
    context?.resources?.getString(R.string.cloud_device_class) ?: "unknownDevice",
    accountManager.listOfAccounts.toTypedArray(),
    packageInformation?.getPackageInfo(),
    packageInformation,
    appSettingsPreferences
), CocosPCLConfiguration {

    companion object {
        /**
         * LocalPclEnqueuer opens its LocalPCLManager with this same database name.
         */
        const val PCL_DB_NAME = "OnlineStoragePcl.db"
        private const val IS_LUCA = "isLuca"
        private const val AUTO_UPLOAD_ENABLED = "autoUploadEnabled"
        private const val QUOTA_MAX = "quotaMaxInt"
        private const val QUOTA_USAGE_IN_PERCENTAGE = "quotaUsageInPercentageInt"
    }

    /**
     * Seconds come from integer division of the millisecond clock, e.g. 12,345 ms gives 12;
     * requireNonNull throws if the locale's language is null.
     */
    override fun getPCLValidationTarget(): CocosPCLValidationTarget {
        return CocosPCLValidationTarget(
            isDraftEnabled(),
            Objects.requireNonNull(Locale.getDefault().language),
            System.currentTimeMillis() / 1000
        )
    }

    override fun getPclDatabaseName(): String {
        return PCL_DB_NAME
    }

    /**
     * Each read builds a new context from the superclass's pre-filled builder, so repeated reads
     * share no instance.
     */
    override val cocosContext: CocosContext get() {
        val cocosBuilder = getPreFilledBuilder()
        return cocosBuilder.build()
    }

    /**
     * A null quota definition still writes both quota properties as 0; AUTO_UPLOAD_ENABLED is true
     * only for the account whose id equals the manager's autobackup account id.
     */
    override fun enrichAccountBuilder(cocosBuilder: AccountBuilder, onlineStorageAccount: OnlineStorageAccount) {
        val quotaDefinition = onlineStorageAccount
            .userAccountInfoManager
            .getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)
        cocosBuilder.putProperty(IS_LUCA, true)
        cocosBuilder.putProperty(AUTO_UPLOAD_ENABLED, onlineStorageAccount.accountId == accountManager.autobackupAccountId)
        cocosBuilder.putProperty(QUOTA_MAX, getQuotaInMBs(quotaDefinition))
        cocosBuilder.putProperty(QUOTA_USAGE_IN_PERCENTAGE, quotaDefinition?.roundedPercentage ?: 0)
    }

    /**
     * Truncating division by 1,048,576, e.g. a max of 3,000,000 gives 2; a null definition or null
     * max gives 0.
     */
    private fun getQuotaInMBs(userQuotaDefinition: QuotaDefinition?): Long {
        val max = userQuotaDefinition?.max ?: 0L
        return max / (1024 * 1024)
    }

    override val cocosEndpointUrl: String get() {
        return context.getString(R.string.cloud_generic_cocos_lookup_url)
    }

    override val cocosBundleId: String get() {
        return context.getString(R.string.cloud_app_pcl_bundle_id)
    }

    /**
     * Non-debug builds always yield false, whatever the developer preference says.
     */
    private fun isDraftEnabled(): Boolean {
        return HostBuildConfig.isDebug() && developerPreferences.getPclCocosDraft()
    }
}
