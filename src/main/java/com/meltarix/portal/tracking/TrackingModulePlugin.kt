/*
 * Builds the tracking module's view of app state: per-account info, app info, device info and
 * consent-based tracking permissions. Every account lookup goes through trackingAccountInfo, which
 * returns null when no account is found. Otherwise it reads the account's country of residence
 * from remote config and derives the IOL session type from it. That session type then selects the
 * reach consent flags and the IOL tracking id. The collector, the Tracking2 data store and the
 * remote config repository are wrapped in dagger Lazy, so each one is created only when first
 * requested.
 */
package com.meltarix.portal.tracking

import android.content.Context
import com.meltarix.portal.IsInstrumentationTest
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter
import com.meltarix.portal.android.mail.tracking.TrackingPermissions
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking.data.TrackingAppInfo
import com.meltarix.portal.android.mail.tracking.data.TrackingBrand
import com.meltarix.portal.android.mail.tracking.data.TrackingDeviceInfo
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.CountryOfResidenceConfig
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.consents.TracoUserConsentStorage
import com.meltarix.portal.helper.DeviceInfoHelper
import com.meltarix.portal.helper.UiPackageInfo
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.manager.Tracking2DataStoreManager
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.trackingcrashes.CrashManager
import dagger.Lazy
import de.daltalix.lib.IOLSessionType
import kotlinx.coroutines.flow.first

/**
 * Open so that it can be subclassed. Each dagger Lazy dependency is built on its first get() call
 * and then reused.
 */
open class TrackingModulePlugin(
        private val context: Context,
        private val cloudPlugin: CloudPlugin,
        private val preferences: Preferences,
        private val versionCodeProvider: VersionCodeProvider,
        private val mailApplication: MailApplication,
        private val indexPixelParameters: IndexPixelParameters,
        private val applicationHelper: ApplicationHelper,
        private val consentStatusProvider: ConsentStatusProvider,
        @param:IsInstrumentationTest @property:IsInstrumentationTest
        override val isInstrumentationTest: Boolean,
        private val playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
        private val payMailManager: PayMailManager,
        private val collector: Lazy<Collector>,
        private val crashManager: CrashManager,
        private val selectedStateRepository: SelectedStateRepository,
        private val tracking2DataStoreManager: Lazy<Tracking2DataStoreManager>,
        private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>

) : TrackingModuleAdapter {

    /**
     * Resolves the default account. When preferences yield no account, trackingAccountInfo returns
     * null.
     */
    override suspend fun getDefaultTrackingAccountInfo(): TrackingAccountInfo? {
        return trackingAccountInfo(preferences.defaultAccount)
    }

    @Deprecated("Use getTrackingAccountInfo(accountUuid) instead")
    override suspend fun getTrackingAccountInfo(accountId: Long): TrackingAccountInfo? {
        return trackingAccountInfo(preferences.getAccount(accountId))
    }

    override suspend fun getTrackingAccountInfo(accountUuid: String): TrackingAccountInfo? {
        return trackingAccountInfo(preferences.getAccount(accountUuid))
    }

    override suspend fun getLastUsedAccountInfo(): TrackingAccountInfo? {
        return trackingAccountInfo(preferences.getAccount(preferences.lastEnteredAccountUuid))
    }

    /**
     * Reads the selected id once from the flow's current value, so later selection changes do not
     * affect this result.
     */
    override suspend fun getCurrentAccountInfo(): TrackingAccountInfo? {
        // The unified account is no single account, fall back to the last entered one
        val accountId: Long = selectedStateRepository.selectedAccountIdFlow.value.takeIf { it != AccountTypes.UNIFIED_ACCOUNT_ID } ?:
            preferences.lastEnteredAccountId
        return trackingAccountInfo(preferences.getAccount(accountId))
    }

    /**
     * The order of steps matters: countryOfResidence gives iolSessionType, and both
     * trackingPermissions and iolTrackingId depend on that value. Every call makes a fresh
     * remote-config lookup for the account's uuid.
     */
    private suspend fun trackingAccountInfo(account: Account?): TrackingAccountInfo? {
        account ?: return null

        val countryOfResidence = remoteConfigsRepository.get().getUserConfig(
                accountUuid = account.uuid,
                configClass = CountryOfResidenceConfig::class
        ).countryOfResidence

        // Cloud test groups come first, then the account's own group string. Null or empty entries
        // are removed later by getTestGroups.
        val testGroups: List<String?> = (cloudPlugin.getCloudTestGroups() + listOf(account.testgroupString))
        val trackingBrand = getTrackingBrand(account)
        val iolSessionType = DaltaLixReachTracker.getIolSessionType(countryOfResidence)
        return TrackingAccountInfo(
                accountName = account.name,
                uuid = account.uuid,
                usesPushFolderMode = account.isUsingPush,
                trackingBrand = trackingBrand,
                testgroupsString = getTestGroups(testGroups),
                tcStringAvailable = account.tcString.isNullOrEmpty().not(),
                trackingPermissions = getTrackingPermissions(account.uuid, iolSessionType),
                isPremium = payMailManager.isPayMailAccount(account.toAccountId()),
                iolSessionType = iolSessionType,
                iolTrackingId = DaltaLixReachTracker.getIolTrackingId(iolSessionType, trackingBrand),
                isCloudAutoUploadEnabled = mailApplication.isCloudAutoUploadEnabled
        )
    }

    /**
     * Drops null and empty entries, then joins the rest with commas and no spaces. For example,
     * ["a", null, "", "b"] becomes "a,b", and an all-empty list becomes "".
     */
    private fun getTestGroups(testGroups: List<String?>): String {
        return testGroups.filterNot { it.isNullOrEmpty() }.joinToString(",")
    }

    /**
     * Any brand value other than 1, 2, 3, 5 or 6 maps to UNKNOWN rather than throwing.
     */
    private fun getTrackingBrand(account: Account): TrackingBrand {
        return when (account.brand) {
            1 -> TrackingBrand.WEB_DE
            3 -> TrackingBrand.ONE_AND_ONE
            2 -> TrackingBrand.MAIL_COM
            5 -> TrackingBrand.GMX_NET
            6 -> TrackingBrand.GMX_COM
            else -> TrackingBrand.UNKNOWN
        }
    }

    override fun getAppInfo(): TrackingAppInfo {
        // The advertising id is passed through as is, even when it holds the opt-out marker
        // checked below.
        val mxUniqueUserId = mailApplication.advertisingId
        return TrackingAppInfo(
                hasAtLeastOneAccount = preferences.accounts.isNotEmpty(),
                appBrand = BrandHelper.detectBrand(mailApplication),
                versionCode = versionCodeProvider.provideVersionCode(),
                versionNameAndCalculatedVersionCode = getVersionNameAndCalculatedVersionCode(),
                advertisingId = mxUniqueUserId,
                advertisingOptedOut = mxUniqueUserId == "USER_OPTED_OUT"
        )
    }

    override fun getDeviceInfo(): TrackingDeviceInfo {
        // Creates a new helper on every call and reads the saved screen values, not live
        // measurements.
        val deviceInfoHelper = DeviceInfoHelper(context)
        val savedScreenSize = deviceInfoHelper.savedScreenSize
        return TrackingDeviceInfo(
                resolutionw = savedScreenSize.first.toInt(),
                resolutionh = savedScreenSize.second.toInt(),
                ppi = deviceInfoHelper.savedScreenDensity
        )
    }

    override suspend fun constructIndexPixelParametersLabel(accountInfo: TrackingAccountInfo, deviceInfo: TrackingDeviceInfo): String {
        // Passes every configured account, not only the one described by accountInfo.
        return indexPixelParameters.getIndexPixelParameters(preferences.accounts, accountInfo, deviceInfo)
    }

    override fun enrichTrustedMailTrackingParameters(folderType: FolderType, accountId: Long, parameters: String): String {
        // Appends the folder label as one more query pair without encoding it. For example, "a=1"
        // becomes "a=1&foldername=<label>", so the caller's parameters must already be in
        // query-string form.
        return "$parameters&foldername=${MailTrackerHelper.folderTypeToPixelLabel(folderType, accountId)}"
    }

    override val isGooglePlayServiceMissing: Boolean
        get() = playStoreAvailabilityHelper.isGooglePlayServiceMissing()

    override val tracking2Collector: Collector
        get() = collector.get()

    override suspend fun getTracking2ValidationEnabled() : Boolean {
        // first() suspends until the flow emits, takes that single value and stops collecting.
        return tracking2DataStoreManager.get().debugDrawerIsTracking2ValidationEnabledFlow.first()
    }

    override fun submitHandledCrash(throwable: Throwable, description: String) {
        crashManager.submitHandledCrash(throwable, description)
    }

    private fun getVersionNameAndCalculatedVersionCode(): String {
        val packageInfo = UiPackageInfo.fromContext(context)
        // The calculated code is derived from the installed version name, so the name takes the
        // form "<versionName>-<calculatedCode>".
        val calculatedVersionCode = applicationHelper.generateVersionCodeString("${packageInfo.versionName}")
        // For example, version name "1.2" with a calculated code "X" gives "1.2-X".
        return packageInfo.versionName + "-" + calculatedVersionCode
    }

    /**
     * Public rather than an override. Inside with(), the calls to areAllFlagsOptedIn resolve on
     * consentStatusProvider.
     */
    fun getTrackingPermissions(
            accountUuid: String?,
            iolSessionType: IOLSessionType
    ): TrackingPermissions = with(consentStatusProvider) {

        // A category is allowed only when every one of its flags is opted in for the given account
        // uuid.
        val isBrainGranted = areAllFlagsOptedIn(accountUuid, *TracoUserConsentStorage.brainFlags)
        // Reach flags are the only ones that vary with the session type. The other categories use
        // fixed flag sets.
        val isReachGranted = areAllFlagsOptedIn(accountUuid, *TracoUserConsentStorage.getReachTrackingFlags(iolSessionType))
        val isTropGranted = areAllFlagsOptedIn(accountUuid, *TracoUserConsentStorage.tropFlags)
        val isAdsGranted = areAllFlagsOptedIn(accountUuid, *TracoUserConsentStorage.advertisementFlags)

        // This is a debug preference, not a consent. It defaults to false when the key is absent.
        val isDebugTrackingToastsEnabled = preferences.preferences.getBoolean("debug_tracking_toasts", false)

        TrackingPermissions(
                isBrainTrackingAllowed = isBrainGranted,
                isReachTrackingAllowed = isReachGranted,
                isTropTrackingAllowed = isTropGranted,
                isToastTrackingAllowed = isDebugTrackingToastsEnabled,
                isAdvertisementAllowed = isAdsGranted
        )
    }
}
