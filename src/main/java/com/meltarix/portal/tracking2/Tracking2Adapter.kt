/*
 * Feeds the tracking module with app, device and account data. Account answers start from a uuid
 * looked up in Preferences, and a missing account gives false, null or UNKNOWN. Device answers
 * come from connectivity, the resource configuration, the SDK level and the enabled modules. Of
 * the suspend methods, only isPayMailer, isOneInbox and getTcString switch to
 * backgroundDispatcher; the others run on the caller's context. The eSIM and remote-config
 * dependencies are resolved lazily, on the first call that needs them.
 */
package com.meltarix.portal.tracking2

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.content.ContextCompat
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.CloudModuleFeatures
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ClientInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.model.AppPermission
import com.meltarix.portal.android.mail.tracking2.model.ClientInfoData
import com.meltarix.portal.android.mail.tracking2.model.CloudSettings
import com.meltarix.portal.android.mail.tracking2.model.OneInboxActivation
import com.meltarix.portal.android.mail.tracking2.model.ScreenOrientation
import com.meltarix.portal.android.mail.tracking2.model.Tracking2Brand
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.featuretoggle.features.Tracking2ConfigurationProvider
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.network.modulecommunicators.Tracking2Communicator
import com.meltarix.portal.trackingcrashes.CrashManager
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

/**
 * This is the key under which getClientInfo reports eSIM capability in the client features map.
 */
const val ESIM_CLIENT_FEATURE = "eSIM"

/**
 * backgroundDispatcher defaults to Dispatchers.IO but can be replaced. preferences and
 * oneInboxRepository are internal so that isOneInboxActivation can read them through this adapter.
 */
class Tracking2Adapter(
    private val tracking2ConfigurationProvider: Tracking2ConfigurationProvider,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    internal val preferences: Preferences,
    private val applicationContext: Application,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val esimRepository: Lazy<ESimRepository>,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val crashManager: CrashManager,
    private val accountAvatarRepository: AccountAvatarRepository,
    internal val oneInboxRepository: OneInboxRepository,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
) : Tracking2ModuleAdapter {

    /**
     * Returns a constant and does not read the package name, so it stays the same across builds.
     */
    override fun getApplicationId(): String {
        return "de.alritor.mobile.android.mail"
    }

    /**
     * Returns null when the uuid matches no account or the account yields no id; otherwise the
     * provider builds the communicator for that account id.
     */
    override fun getTracking2Communicator(accountUuid: String): Tracking2Communicator? {
        return preferences.getAccount(accountUuid)?.toAccountId()?.let {
            mailCommunicatorProvider.getTracking2NetworkCommunicator(it)
        }
    }

    /**
     * The base URL comes from a string resource, so resource qualifiers can change it.
     */
    override fun getTracking2BaseUrl(): String {
        return applicationContext.getString(com.meltarix.portal.mail.R.string.tracking2Uri)
    }

    /**
     * Returns a fixed string rather than reading the installed package's version.
     */
    override fun getSoftwareVersion(): String {
        return "9.21.1"
    }

    /**
     * Stored through the configuration provider; getLastTrackingTime reads the same value back.
     */
    override suspend fun saveLastTrackingTime(currentTimeMillis: Long) {
        tracking2ConfigurationProvider.setLastSendTrackingTime(currentTimeMillis)
    }

    override suspend fun getLastTrackingTime(): Long {
        return tracking2ConfigurationProvider.getLastSendTrackingTime()
    }

    /**
     * Maps the numeric brand id from BrandHelper to a tracking brand; ids 0, 5 and 6 all report as
     * GMX, and any other id is logged and reported as GMX too (the payload needs a brand).
     */
    override fun getAppBrand(): Tracking2Brand {
        val detectedBrand = BrandHelper.detectBrand(applicationContext)
        return when (detectedBrand) {
            1 -> Tracking2Brand.WEBDE
            0, 5, 6 -> Tracking2Brand.GMX
            2 -> Tracking2Brand.MAILCOM
            3 -> Tracking2Brand.EUE
            else -> {
                Timber.d("Unknown App brand detected: $detectedBrand")
                Tracking2Brand.GMX
            }
        }
    }

    /**
     * Builds a snapshot of the device state each time it is called; nothing is cached between
     * calls.
     */
    override fun getClientInfo(): ClientInfoData {
        // Reports OFFLINE unless the device is connected. When both Wi-Fi and mobile report as
        // available, Wi-Fi wins, so the type is WIFI.
        val connectionType = when {
            connectivityManagerWrapper.isConnectedToInternet() -> {
                when {
                    connectivityManagerWrapper.hasWifi() -> ClientInfoRepresentationV1.ConnectionType.WIFI
                    connectivityManagerWrapper.hasMobileInternet() -> ClientInfoRepresentationV1.ConnectionType.CELL
                    else -> ClientInfoRepresentationV1.ConnectionType.UNKNOWN
                }
            }

            else -> ClientInfoRepresentationV1.ConnectionType.OFFLINE
        }

        // The language is sent as a BCP 47 tag, such as "de-DE", taken from the JVM default locale
        // at call time.
        val locale = Locale.getDefault()

        val configuration = applicationContext.resources.configuration
        // Any value other than landscape, including an undefined orientation, is reported as
        // PORTRAIT.
        val orientation = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenOrientation.LANDSCAPE
        } else {
            ScreenOrientation.PORTRAIT
        }
        // These sizes are in dp, not pixels. For example, 1080 px at 420 dpi gives 1080 × 160 /
        // 420 ≈ 411 dp. screenPpi receives the configuration's density in dpi.
        val height = configuration.screenHeightDp
        val width = configuration.screenWidthDp
        val densityDpi = configuration.densityDpi

        // Calling esimRepository.get() builds the lazy repository on its first use.
        return ClientInfoData(
            connectionType = connectionType,
            deviceLanguage = locale.toLanguageTag(),
            screenOrientation = orientation,
            screenHeight = height,
            screenWidth = width,
            screenPpi = densityDpi,
            clientFeatures = mapOf(Pair(ESIM_CLIENT_FEATURE, esimRepository.get().isESimCapableDevice)),
        )
    }
    /**
     * Returns false when no account matches the uuid. Each call creates a new PayMailManager on
     * the background dispatcher.
     */
    override suspend fun isPayMailer(accountUuid: String): Boolean {
        return withContext(backgroundDispatcher) {
            val isPaymailMailer = preferences.getAccount(accountUuid)?.toAccountId()?.let {
                PayMailManager(applicationContext, preferences).isPayMailAccount(it)
            } ?: false

            isPaymailMailer
        }
    }

    /**
     * Returns UNKNOWN when no account or One Inbox state matches the uuid.
     */
    override suspend fun isOneInbox(accountUuid: String): OneInboxActivation {
        // Switches to the background dispatcher before the preferences lookup and the read of the
        // state map.
        return withContext(backgroundDispatcher) {
            isOneInboxActivation(this@Tracking2Adapter, accountUuid)
        }
    }

    /**
     * Looks up the avatar by the account's email, not by its uuid, and returns false when no
     * account matches.
     */
    override suspend fun hasAccountImage(accountUuid: String): Boolean {
        val email = accountUuid?.let {
            preferences.getAccount(it)?.email
        } ?: return false

        return accountAvatarRepository.hasSavedUri(email)
    }

    /**
     * Returns null either when no account matches or when the account has no TC string.
     */
    override suspend fun getTcString(accountUuid: String): String? {
        return withContext(backgroundDispatcher) {
            preferences.getAccount(accountUuid)?.tcString
        }
    }

    /**
     * The cast throws a ClassCastException unless the application context is a MailApplication.
     */
    override fun getMaId(): String {
        return (applicationContext as MailApplication).advertisingId
    }

    /**
     * Created on the first getUaId call and reused after that.
     */
    private val userAgentIdProvider by lazy {
        UserAgentIdProvider(applicationContext)
    }
    override fun getUaId(): String {
        return userAgentIdProvider.userAgentId
    }

    /**
     * Forwards to CrashManager, whose default sampleRate of 1 applies here.
     */
    override fun submitHandledCrash(throwable: Throwable, description: String?) {
        crashManager.submitHandledCrash(throwable, description)
    }

    /**
     * Returns null when no online-storage module is enabled or when its auto-upload feature is
     * missing or of another type. The smart cast after the check makes the feature members
     * reachable.
     */
    override suspend fun getCloudSettings(): CloudSettings? {
        val modulesManager = (applicationContext as MailApplication).modulesManager

        val enabledModule = modulesManager.getEnabledModule(ModuleType.ONLINE_STORAGE)

        val moduleFeature = enabledModule?.moduleFeatures?.get(CloudModuleFeatures.AUTOUPLOAD)
        if (moduleFeature !is AutoUploadModuleFeature) {
            return null
        }

        return CloudSettings(
            autoFileUpload = moduleFeature.isActive,
            foldersFoundCount = moduleFeature.getBackupFoldersCount(),
            foldersActivatedCount = moduleFeature.getEnabledFoldersCount(),
        )
    }

    /**
     * The list depends on the SDK level. On API 34 it holds READ_MEDIA_VISUAL_USER_SELECTED,
     * READ_MEDIA_VIDEO, READ_MEDIA_IMAGES and ACCESS_MEDIA_LOCATION. On API 33 the first is
     * dropped. API 29–32 gives ACCESS_MEDIA_LOCATION and READ_EXTERNAL_STORAGE, and API 28 gives
     * only READ_EXTERNAL_STORAGE.
     */
    override fun getAppPermissions(): List<AppPermission> {
        val permissions = mutableListOf<String>()
        if (VERSION.SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
        if (VERSION.SDK_INT <= VERSION_CODES.S_V2) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Each permission is paired with its grant state as checked at the moment of the call.
        return permissions.map { AppPermission(it, ContextCompat.checkSelfPermission(applicationContext, it) == PackageManager.PERMISSION_GRANTED) }
    }

    override suspend fun isPremiumLookAndFeelEnabled(accountUuid: String): Boolean {
        if (accountUuid == null) {
            return false
        }

        // Resolves the lazy remote-config repository and leaves the decision to it, per account
        // uuid.
        return remoteConfigsRepository.get().isPremiumLookAndFeelEnabled(accountUuid)
    }
}
