/*
 * Runs an onboarding wizard in which the user switches four mail permissions on or off, one
 * permission per screen. At construction a coroutine on the background dispatcher reads the
 * account's flow and, unless the wizard is disabled, its screen order, then announces both through
 * LiveData. Each permission switch uploads the new status through the permission store on the
 * RxJava IO scheduler. The result is merged into one settings snapshot kept in latestSettings and
 * posted to LiveData, while failures are posted as error events. Screen lookups are only
 * meaningful after the screen order has been announced, and onCleared disposes every pending
 * upload and timer.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingScreenJson
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument
import com.meltarix.portal.helper.ConnectivityBroadcastReceiver
import com.meltarix.portal.helper.NetworkWatcherWrapper
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlow
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingScreenRepository
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingScreens
import com.meltarix.portal.ui.smartinbox.PermissionData
import com.meltarix.portal.ui.smartinbox.PermissionError
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsData
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsHelper
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Also acts as the network callback: every permission change registers it with the network
 * watcher, and the callbacks forward the state to networkConnectedLiveData.
 */
class OnboardingViewModel(

    private val accountUuid: String,
    val accountId: Long,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val networkWatcherWrapper: NetworkWatcherWrapper,
    val brand: Int,
    val countryIso: String,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    campaign: String?,
    private val onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper,
    private val onboardingScreenRepository: OnboardingScreenRepository,
    private val onboardingFlowRepository: OnboardingFlowRepository,
    backgroundDispatcher: CoroutineContext,
    private val preferences: Preferences,
    internal val navigationDrawerManager: NavigationDrawerManager,
    private val oneInboxSupportProvider: OneInboxSupportProvider

) : ViewModel(), ConnectivityBroadcastReceiver.NetworkStateChangedCallback {

    companion object {
        private const val NETWORK_ENABLED = true
        private const val NETWORK_DISABLED = false
        /**
         * Delay used by startSuccessTimer before countDownLiveData fires.
         */
        private const val CLOSING_WIZARD_COUNTDOWN_MS = 1250L
    }

    /**
     * Read once for the given campaign at construction, so getScreenJsonFor never sees config
     * changes made later while this ViewModel lives.
     */
    private val onboardingWizardConfig: OnboardingWizardConfigDocument =
        onboardingWizardConfigSharedPrefWrapper.getOnBoardingWizardConfigDocument(campaign)

    var folderBefore: Folder? = null
    var accountBefore: Account? = null
    private val compositeDisposable = CompositeDisposable()
    @Volatile
    private var latestSettings: SmartInboxSettingsData? = null

    /**
     * All of these are filled with postValue from background threads, so their value lags until
     * the main thread applies the post.
     */
    val networkConnectedLiveData = MutableLiveData<Event<Boolean>>()
    val permissionErrorLiveData = MutableLiveData<Event<PermissionError>>()
    val newDataReceivedLiveData = MutableLiveData<Event<SmartInboxSettingsData>>()
    val countDownLiveData = MutableLiveData<Event<Any>>()
    val screenOrderReadyLiveData = MutableLiveData<Event<Any>>()
    val wizardDisabledLiveData = MutableLiveData<Event<Boolean>>()
    val smartInboxSettingsHelper = SmartInboxSettingsHelper(brand)
    /**
     * Stays None when the wizard is disabled or before the init coroutine has loaded the screens,
     * and permissionTypeAt and getNumberOfPermissions read that value meanwhile.
     */
    private var screenTypes: OnboardingScreens = OnboardingScreens.None

    init {
        // Runs in viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        // screenTypes is assigned before the ready event is posted, so an observer reacting to
        // that event reads the loaded screens.
        viewModelScope.launch(backgroundDispatcher) {
            val flow = onboardingFlowRepository.flowByAccount(accountUuid)
            val wizardDisabled = flow == OnboardingFlow.WIZARD_DISABLED
            wizardDisabledLiveData.postValue(Event(wizardDisabled))
            if (!wizardDisabled) {
                screenTypes = onboardingScreenRepository.screens(accountUuid)
                screenOrderReadyLiveData.postValue(Event(Any()))
            }
            // collect suspends for as long as the folder flow keeps emitting, which keeps this
            // coroutine alive until the scope is cancelled.
            navigationDrawerManager.selectedFolderFlow.collect(OnboardingViewModelFolderCollector<Unit>(this@OnboardingViewModel))
        }
    }

    /**
     * False until the main thread has applied the ready post, and it stays false for a disabled
     * wizard because nothing is posted then.
     */
    val areScreensReady: Boolean
        get() = (screenOrderReadyLiveData.value != null)

    /**
     * latestSettings is set before the post is queued, so it takes precedence. The LiveData value
     * is the fallback, and null means no result has been merged yet.
     */
    private fun currentSettings(): SmartInboxSettingsData? =
        latestSettings ?: newDataReceivedLiveData.value?.peekContent()

    /**
     * The four status getters read the last posted settings and fall back to UNKNOWN before any
     * upload result has been posted.
     */
    private fun getSmartInboxCurrentStatus(): PermissionStatus {
        return currentSettings()?.smartInbox ?: PermissionStatus.UNKNOWN
    }

    private fun getPackageTrackingCurrentStatus(): PermissionStatus {
        return currentSettings()?.packageTracking ?: PermissionStatus.UNKNOWN
    }

    private fun getOptimizeQualityCurrentStatus(): PermissionStatus {
        return currentSettings()?.optimizeQuality ?: PermissionStatus.UNKNOWN
    }

    private fun getSmartAdsCurrentStatus(): PermissionStatus {
        return currentSettings()?.smartAds ?: PermissionStatus.UNKNOWN
    }

    /**
     * Reads the last posted statuses, including a result still pending in postValue.
     */
    fun isSmartInboxPermissionInIllegalState(): Boolean {
        // If package tracking is VALID and smart inbox is NOT VALID the state is illegal
        return getPackageTrackingCurrentStatus() == PermissionStatus.VALID && getSmartInboxCurrentStatus() != PermissionStatus.VALID
    }

    /**
     * Matches the config's permissionName against the enum name without regard to case, for
     * example "si_manual" matches SI_MANUAL. Returns the first match, or null when the config has
     * no screens or none match.
     */
    fun getScreenJsonFor(permissionType: PermissionType): OnboardingScreenJson? {
        return onboardingWizardConfig.screens?.find {
            it.permissionName.equals(permissionType.name, ignoreCase = true)
        }
    }

    /**
     * Each type maps to one upload method. The SI_MANUAL type drives the optimize quality field.
     */
    fun activatePermission(permissionType: PermissionType, activated: Boolean) {
        when (permissionType) {
            PermissionType.SI_SMART_INBOX -> setSmartInboxSetting(activated)
            PermissionType.SI_MANUAL -> setOptimizeQualitySetting(activated)
            PermissionType.SI_TRACK_AND_TRACE -> setPackageTrackingSetting(activated)
            PermissionType.SI_INTEREST_BASED_ADS -> setSmartAdSetting(activated)
        }
    }

    /**
     * @param isSuccessful whether the smart inbox permission was successfully uploaded
     */
    internal suspend fun handleSmartInboxUploadPermission(isSuccessful: Boolean) {
        // Called inside runBlocking from doOnSuccess on the IO thread, so it finishes before the
        // subscribe callback merges the result. A false result does nothing, and a missing account
        // skips every step.
        if (isSuccessful) {

            try {
                // Any exception thrown here is only logged, so the upload result still reaches the
                // subscriber and is merged as a success.
                preferences.getAccount(accountId)?.let {
                    if (oneInboxSupportProvider.isSupported(it)) {
                        it.setHasUsedOneInbox()
                    }
                    it.save(preferences)

                    mailCommunicatorProvider.getMailCommunicator(accountUuid).forceRequestPAC()

                    // Shadows the Preferences field with its underlying shared preferences. apply
                    // writes the two flags asynchronously before the drawer recomputes its
                    // categories mode.
                    val preferences = preferences.preferences
                    val editor = preferences.edit()
                    editor.putBoolean("siSettingsOneInboxSwitchChanged", true)
                    editor.putBoolean("siSettingsOneInboxSwitchValue", true)
                    editor.apply()
                    navigationDrawerManager.determineCategoriesMode(accountId)
                }
            } catch (e: Exception) {
                Timber.w(e, "Getting PACS after giving tracking permission failed")
            }
        }
    }

    private fun setSmartInboxSetting(smartInboxSwitchState: Boolean) {
        // Registers this ViewModel for network changes before the upload starts, so connectivity
        // changes during the request reach networkConnectedLiveData.
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val newStatus = PermissionStatus.fromBoolean(smartInboxSwitchState)
        // Kept in the composite so onCleared can dispose it. No observeOn is used, so the
        // callbacks run on an IO thread and must use postValue.
        compositeDisposable.add(
            smartInboxPermissionStore.uploadPermission(
                accountUuid,
                PermissionData(newStatus, PermissionType.SI_SMART_INBOX)
            ).subscribeOn(Schedulers.io())
                .doOnSuccess { runBlocking { handleSmartInboxUploadPermission(it) } }
                .subscribe(
                    {
                        // Only the changed field is replaced. The other three keep their last
                        // posted values through the default arguments.
                        if (it) {
                            postSmartInboxPermissionsInfo(smartInbox = newStatus)
                        } else {
                            // A false result means the server refused the change. The error asks
                            // for a refresh, and the unchanged statuses are posted again so
                            // observers get the last accepted state.
                            permissionErrorLiveData.postValue(
                                Event(
                                    PermissionError(
                                        errorResource = R.string.smart_inbox_settings_network_error_set_smart_inbox,
                                        shouldRefresh = true
                                    )
                                )
                            )
                            postSmartInboxPermissionsInfo()
                        }
                    },
                    {
                        // The snapshot is reposted before the error event, and no shouldRefresh is
                        // given here. NoNetworkCommandException selects the network disabled
                        // message, and any other failure selects the smart inbox message.
                        Timber.e(it, "Problems setting the SmartInbox permission in the server")
                        postSmartInboxPermissionsInfo()
                        permissionErrorLiveData.postValue(
                            Event(
                                PermissionError(
                                    errorResource = if (it is NoNetworkCommandException) {
                                        R.string.smart_inbox_settings_network_disabled
                                    } else {
                                        R.string.smart_inbox_settings_network_error_set_smart_inbox
                                    }
                                )
                            )
                        )
                    }
                )
        )
    }

    /**
     * Same pattern as the smart inbox upload but without doOnSuccess. On success the blocking PAC
     * request runs on the IO thread after the merged snapshot has been posted.
     */
    private fun setPackageTrackingSetting(packageTrackingSwitchState: Boolean) {
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val newStatus = PermissionStatus.fromBoolean(packageTrackingSwitchState)
        compositeDisposable.add(
            smartInboxPermissionStore.uploadPermission(
                accountUuid,
                PermissionData(newStatus, PermissionType.SI_TRACK_AND_TRACE)
            ).subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it) {
                            postSmartInboxPermissionsInfo(packageTracking = newStatus)
                            // Builds an AccountId from both the uuid and the numeric id, whereas
                            // the smart inbox path looks up the communicator by uuid alone.
                            mailCommunicatorProvider.getMailCommunicator(AccountId(accountUuid, accountId))
                                .forceRequestPacBlocking()
                        } else {
                            permissionErrorLiveData.postValue(
                                Event(
                                    PermissionError(
                                        errorResource = R.string.smart_inbox_settings_network_error_set_package_tracking,
                                        shouldRefresh = true
                                    )
                                )
                            )
                            postSmartInboxPermissionsInfo()
                        }
                    },
                    {
                        Timber.e(it, "Error while saving permission for 'Parcel Tracking'")
                        postSmartInboxPermissionsInfo()
                        permissionErrorLiveData.postValue(
                            Event(
                                PermissionError(
                                    errorResource = if (it is NoNetworkCommandException) {
                                        R.string.smart_inbox_settings_network_disabled
                                    } else {
                                        R.string.smart_inbox_settings_network_error_set_package_tracking
                                    }
                                )
                            )
                        )
                    }
                )
        )
    }

    /**
     * Same pattern for optimize quality. Its error path posts no log entry, and the error text
     * depends on whether the failure was NoNetworkCommandException.
     */
    private fun setOptimizeQualitySetting(optimizeQualitySetting: Boolean) {
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val newStatus = PermissionStatus.fromBoolean(optimizeQualitySetting)
        compositeDisposable.add(
            smartInboxPermissionStore.uploadPermission(
                accountUuid,
                PermissionData(newStatus, PermissionType.SI_MANUAL)
            ).subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it) {
                            postSmartInboxPermissionsInfo(optimizeQuality = newStatus)
                        } else {
                            permissionErrorLiveData.postValue(
                                Event(
                                    PermissionError(
                                        errorResource = R.string.smart_inbox_settings_network_error_set_optimize_quality,
                                        shouldRefresh = true
                                    )
                                )
                            )
                            postSmartInboxPermissionsInfo()
                        }
                    },
                    {
                        postSmartInboxPermissionsInfo()
                        permissionErrorLiveData.postValue(
                            Event(
                                PermissionError(
                                    errorResource = if (it is NoNetworkCommandException) {
                                        R.string.smart_inbox_settings_network_disabled
                                    } else {
                                        R.string.smart_inbox_settings_network_error_set_optimize_quality
                                    }
                                )
                            )
                        )
                    }
                )
        )
    }

    /**
     * Same pattern for interest-based ads, with its own error strings and no log entry on failure.
     */
    private fun setSmartAdSetting(smartAdsSwitchState: Boolean) {
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val newStatus = PermissionStatus.fromBoolean(smartAdsSwitchState)
        compositeDisposable.add(
            smartInboxPermissionStore.uploadPermission(
                accountUuid,
                PermissionData(newStatus, PermissionType.SI_INTEREST_BASED_ADS)
            ).subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it) {
                            postSmartInboxPermissionsInfo(smartAds = newStatus)
                        } else {
                            permissionErrorLiveData.postValue(
                                Event(
                                    PermissionError(
                                        errorResource = R.string.smart_inbox_settings_network_error_set_smart_ads,
                                        shouldRefresh = true
                                    )
                                )
                            )
                            postSmartInboxPermissionsInfo()
                        }
                    },
                    {
                        postSmartInboxPermissionsInfo()
                        permissionErrorLiveData.postValue(
                            Event(
                                PermissionError(
                                    errorResource = if (it is NoNetworkCommandException) {
                                        R.string.smart_inbox_settings_network_disabled
                                    } else {
                                        R.string.smart_inbox_settings_network_error_set_smart_ads
                                    }
                                )
                            )
                        )
                    }
                )
        )
    }

    /**
     * Posts true through networkConnectedLiveData. onNetworkDisabled posts false the same way.
     */
    override fun onNetworkEnabled() {
        Timber.d("Network enabled.")
        networkConnectedLiveData.postValue(Event(NETWORK_ENABLED))
    }

    override fun onNetworkDisabled() {
        Timber.d("Network disabled.")
        networkConnectedLiveData.postValue(Event(NETWORK_DISABLED))
    }

    /**
     * Each omitted field reads the last posted value. A caller overrides only the field that
     * changed, and the rest are carried over. For example, passing smartAds = VALID keeps the
     * other three as they were, or UNKNOWN if nothing was posted yet.
     */
    @Synchronized
    private fun postSmartInboxPermissionsInfo(
        smartInbox: PermissionStatus? = null,
        optimizeQuality: PermissionStatus? = null,
        packageTracking: PermissionStatus? = null,
        smartAds: PermissionStatus? = null
    ) {

        // postValue is asynchronous. Results are merged one at a time and the data is kept in
        // latestSettings first, so the next result reads it even while the post is pending.
        newDataReceivedLiveData.postValue(
            Event(
                SmartInboxSettingsData(
                    smartInbox ?: getSmartInboxCurrentStatus(),
                    optimizeQuality ?: getOptimizeQualityCurrentStatus(),
                    packageTracking ?: getPackageTrackingCurrentStatus(),
                    smartAds ?: getSmartAdsCurrentStatus()
                ).also { latestSettings = it }
            )
        )
    }

    /**
     * Example: if packageTracking is VALID and smartInbox is UNKNOWN, this uploads false for
     * package tracking. On success the merged snapshot holds PermissionStatus.fromBoolean(false)
     * for that field, and a failure leaves it VALID and posts an error instead.
     */
    fun resetMandatoryPermissionsIfNecessary() {
        if (isSmartInboxPermissionInIllegalState()) {
            // The package tracking permission needs to be reset since smart inbox is not valid
            // (the combination being False-True is illegal)
            setPackageTrackingSetting(false)
        }
    }

    /**
     * Unsubscribes from network changes and disposes pending uploads and the success timer, so
     * their callbacks cannot post into this ViewModel after it is cleared.
     */
    override fun onCleared() {
        networkWatcherWrapper.unsubscribeToNetworkChanges()
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Emits one event 1250 ms later on a new thread and posts it to countDownLiveData. Each call
     * starts its own timer, and disposal in onCleared cancels a timer that has not fired yet.
     */
    fun startSuccessTimer() {
        compositeDisposable.add(
            Observable.just(Event(Any()))
                .delay(CLOSING_WIZARD_COUNTDOWN_MS, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .subscribe { countDownLiveData.postValue(it) }
        )
    }

    fun incrementShownCount() {
        onboardingWizardConfigSharedPrefWrapper.incrementShownCount()
    }

    /**
     * Only meaningful once areScreensReady is true. Before that, the index is looked up in
     * OnboardingScreens.None.
     */
    fun permissionTypeAt(position: Int): PermissionType {
        return screenTypes[position]
    }

    /**
     * Every permission except SI_SMART_INBOX may be skipped in the wizard.
     */
    fun canBeSkipped(permission: PermissionType): Boolean {
        return permission != PermissionType.SI_SMART_INBOX
    }

    /**
     * Counts the loaded screens. Before loading, or when the wizard is disabled, this is the size
     * of OnboardingScreens.None.
     */
    fun getNumberOfPermissions(): Int = screenTypes.size
}
