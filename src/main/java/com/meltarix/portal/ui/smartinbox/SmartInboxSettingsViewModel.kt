/*
 * Backs a settings screen for one account's four server-side permissions (smart inbox, quality
 * optimization, package tracking, interest-based ads). loadSmartInboxPermissions downloads every
 * permission from SmartInboxPermissionStore, rebuilds permissionMap and publishes a
 * SmartInboxSettingsData snapshot through newDataReceivedLiveData. Each set*Setting call uploads
 * one permission; on success it patches permissionMap and republishes the snapshot with that one
 * field changed, and on failure it republishes the last snapshot so switches fall back, then posts
 * a PermissionError. isDoingNetworkRequest and latestPermissionsInfo are shared between these Rx
 * callbacks on io threads and the network-state callbacks, and a smart inbox change also rewrites
 * account and shared preferences through storePreferences.
 */
package com.meltarix.portal.ui.smartinbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.helper.ConnectivityBroadcastReceiver
import com.meltarix.portal.helper.NetworkWatcherWrapper
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Collections

/**
 * Registers itself with networkWatcherWrapper before every download or upload so onNetworkEnabled
 * and onNetworkDisabled can report and retry; the registration is dropped only in onCleared.
 */
class SmartInboxSettingsViewModel(
        private val accountUUid: String,
        val accountId: Long,
        brand: Int,
        private val smartInboxPermissionStore: SmartInboxPermissionStore,
        private val networkWatcherWrapper: NetworkWatcherWrapper,
        val accountCountryIso: String,
        private val preferences: Preferences,
        private val mailCommunicatorProvider: MailCommunicatorProvider,
        private val backgroundCoroutineDispatcher: CoroutineDispatcher,
        private val oneInboxSupportProvider: OneInboxSupportProvider,
        private val navigationDrawerManager: NavigationDrawerManager,
        private val oneInboxRepository: OneInboxRepository,
        private val applicationHelper: ApplicationHelper
) : ViewModel(), ConnectivityBroadcastReceiver.NetworkStateChangedCallback {

    val smartInboxSettingsHelper = SmartInboxSettingsHelper(brand)

    /**
     * Main snapshot the screen observes; set after each load, after each successful upload and
     * again after each failed one, so the UI can resync its switches.
     */
    val newDataReceivedLiveData = MutableLiveData<SmartInboxSettingsData>()
    /**
     * Each PermissionError carries a string resource plus optional spinner and button state flags
     * the observer applies.
     */
    val networkErrorLiveData = MutableLiveData<PermissionError>()
    /**
     * Filled only by the updatePacs path; unlike a full load it never touches permissionMap,
     * latestPermissionsInfo or isDoingNetworkRequest.
     */
    val siPermissionDataForSwitch = MutableLiveData<SmartInboxSettingsData>()
    /**
     * Posted with the new value only after the server accepts a smart inbox change, never on
     * failure.
     */
    val triggerPclUpdateLiveData = MutableLiveData<Boolean>()

    /**
     * Holds every Rx subscription made here so onCleared can cancel any still in flight.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set true when a request starts and false in each success and error callback;
     * loadSmartInboxPermissions skips its work while it is true, but the set*Setting methods start
     * regardless.
     */
    var isDoingNetworkRequest = false
        private set

    val isNotDoingNetworkRequest: Boolean
        get() = !isDoingNetworkRequest
    /**
     * Last known server state per type, in insertion order. A load replaces it wholesale, a
     * successful upload overwrites one entry, and the version checks at the bottom read it.
     */
    private val permissionMap: MutableMap<PermissionType, PermissionData> =
            Collections.synchronizedMap(LinkedHashMap<PermissionType, PermissionData>())
    /**
     * Written on io threads in the same step as postValue; postValue delivers to the main thread
     * later, so reading this field lets the next snapshot build on the newest data instead of a
     * stale LiveData value.
     */
    @Volatile
    private var latestPermissionsInfo: SmartInboxSettingsData? = null

    /**
     * The blocking PAC request runs first on the background dispatcher and the permission download
     * only after it returns; if it throws, the handler just logs and the download is skipped.
     */
    fun updatePacs() {
        viewModelScope.launch(backgroundCoroutineDispatcher + CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
            mailCommunicatorProvider.getMailCommunicator(accountUUid).forceRequestPacBlocking()
            getSIPermissionsForSwitch()
        }
    }

    /**
     * Reads the value already delivered to the main thread, which can lag latestPermissionsInfo;
     * UNKNOWN before the first snapshot arrives.
     */
    fun getSmartInbox(): PermissionStatus {
        return newDataReceivedLiveData.value?.smartInbox ?: PermissionStatus.UNKNOWN
    }

    fun getPackageTracking(): PermissionStatus {
        return newDataReceivedLiveData.value?.packageTracking ?: PermissionStatus.UNKNOWN
    }

    /**
     * toList waits for the download to complete and emits all permissions at once; errors are only
     * logged, so the switch data stays unchanged.
     */
    private fun getSIPermissionsForSwitch() {
        val disposable = smartInboxPermissionStore.downloadPermissions(accountUUid).toList()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val data = SmartInboxSettingsData.fromPermissionsList(it)
                    siPermissionDataForSwitch.postValue(data)
                }, {
                    Timber.e(it)
                })
        compositeDisposable.add(disposable)
    }

    /**
     * The guard turns a second call into a no-op while any request is running, such as a reload
     * triggered by onNetworkEnabled during an upload.
     */
    fun loadSmartInboxPermissions() {
        if (isNotDoingNetworkRequest) {
            isDoingNetworkRequest = true
            networkWatcherWrapper.subscribeToNetworkChanges(this)
            val disposable = smartInboxPermissionStore.downloadPermissions(accountUUid).toList()
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // Locking the map itself matches the monitor Collections.synchronizedMap
                        // uses internally, so clear and refill happen as one step and no reader
                        // sees a half-built map; if a type appears twice, the later entry wins.
                        synchronized(permissionMap) {
                            permissionMap.clear()
                            for (permissionData in it) {
                                permissionMap[permissionData.type] = permissionData
                            }
                        }

                        val data = SmartInboxSettingsData.fromPermissionsList(it)
                        // The flag is cleared before storePreferences runs, so a network callback
                        // can start another load while the blocking work below is still going on.
                        isDoingNetworkRequest = false
                        latestPermissionsInfo = data
                        newDataReceivedLiveData.postValue(data)
                        permissionMap[PermissionType.SI_SMART_INBOX]?.let {
                            // runBlocking runs the suspend function inside the Rx callback and
                            // holds the io thread until the account save, PAC request and drawer
                            // update finish; nothing is written if the server returned no smart
                            // inbox entry.
                            runBlocking { storePreferences(it.state == PermissionStatus.VALID) }
                        }
                    }, {
                        isDoingNetworkRequest = false
                        Timber.e(it, "Could not load the permissions")
                        // Reposts the previous snapshot (all UNKNOWN if none exists) so observers
                        // resync before the error is shown.
                        postSmartInboxPermissionsInfo()
                        networkErrorLiveData.postValue(PermissionError(
                                R.string.smart_inbox_settings_network_error_load_permissions
                        ))
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Each omitted argument falls back to the value most recently posted to
     * newDataReceivedLiveData, or UNKNOWN, so a caller changes only the one field it names.
     */
    private fun postSmartInboxPermissionsInfo(
            smartInboxStatus: PermissionStatus = (latestPermissionsInfo ?: newDataReceivedLiveData.value)?.smartInbox ?: PermissionStatus.UNKNOWN,
            optimizeQualityStatus: PermissionStatus = (latestPermissionsInfo ?: newDataReceivedLiveData.value)?.optimizeQuality ?: PermissionStatus.UNKNOWN,
            packageTrackingStatus: PermissionStatus = (latestPermissionsInfo ?: newDataReceivedLiveData.value)?.packageTracking ?: PermissionStatus.UNKNOWN,
            smartAdsStatus: PermissionStatus = (latestPermissionsInfo ?: newDataReceivedLiveData.value)?.smartAds ?: PermissionStatus.UNKNOWN
    ) {
        // Field order must match SmartInboxSettingsData's constructor: smart inbox, optimize
        // quality, package tracking, smart ads.
        val data = SmartInboxSettingsData(
                smartInboxStatus,
                optimizeQualityStatus,
                packageTrackingStatus,
                smartAdsStatus
        )
        // Set before postValue so a second call made before delivery already picks up these values
        // as its defaults.
        latestPermissionsInfo = data
        newDataReceivedLiveData.postValue(data)
    }

    /**
     * The version sent is always SI_SMART_INBOX.localVersion, whatever activated is; the uploader
     * emits a Boolean telling whether the server accepted the change.
     */
    fun setSmartInboxSetting(activated: Boolean) {
        isDoingNetworkRequest = true
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val permissionType = PermissionType.SI_SMART_INBOX
        val version = getVersionStringForPermission(permissionType)
        val status = PermissionStatus.fromBoolean(activated)
        val data = PermissionData(status, permissionType, version)
        val disposable = smartInboxPermissionStore.uploadPermission(accountUUid, data).
                subscribeOn(Schedulers.io())
                .subscribe({
                    isDoingNetworkRequest = false
                    // On acceptance, the local map and snapshot change only the smart inbox field,
                    // then preferences are written and the PCL update is triggered with the same
                    // value.
                    if (it) {
                        permissionMap[data.type] = data
                        postSmartInboxPermissionsInfo(smartInboxStatus = status)
                        runBlocking { storePreferences(activated) }
                        triggerPclUpdateLiveData.postValue(activated)
                    } else {
                        Timber.e("Unsuccessful request by SmartInbox permission")
                        // expectedSpinnerState = true, together with the unchanged snapshot
                        // reposted below, lets the screen undo the switch the user just flipped.
                        networkErrorLiveData.postValue(PermissionError(
                                R.string.smart_inbox_settings_network_error_set_smart_inbox,
                                expectedSpinnerState = true
                        ))
                        postSmartInboxPermissionsInfo()
                    }
                }, {
                    isDoingNetworkRequest = false
                    Timber.e(it, "Problems setting the SmartInbox permission in the server")
                    postSmartInboxPermissionsInfo()
                    // A NoNetworkCommandException gets the generic offline message; any other
                    // error gets the smart-inbox-specific one.
                    val errorMessageId = when (it) {
                        is NoNetworkCommandException -> R.string.smart_inbox_settings_network_disabled
                        else -> R.string.smart_inbox_settings_network_error_set_smart_inbox
                    }
                    networkErrorLiveData.postValue(PermissionError(
                            errorMessageId
                    ))
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Does nothing when the account is missing. Otherwise it marks OneInbox as used if supported,
     * saves the account, forces a PAC request and then records in shared preferences that the
     * switch changed. The stored value is activated && supported, so activated=true on an
     * unsupported account stores false. The categories mode is recomputed last.
     */
    internal suspend fun storePreferences(activated: Boolean) {
        val account: Account? = preferences.getAccount(accountId)

        if (account != null) {
            if(oneInboxSupportProvider.isSupported(account)) {
                account.setHasUsedOneInbox()
            }
            account.save(preferences)
            mailCommunicatorProvider.getMailCommunicator(account.getUuid()).forceRequestPacBlocking()

            val isSiPermissionAvailable = oneInboxSupportProvider.isSupported(account)
            preferences.preferences.edit().apply {
                putBoolean("siSettingsOneInboxSwitchChanged", true)
                putBoolean("siSettingsOneInboxSwitchValue", activated && isSiPermissionAvailable)
                apply()
            }

            navigationDrawerManager.determineCategoriesMode(accountId)
        }
    }

    fun setOptimizeQualitySetting(activated: Boolean) {
        isDoingNetworkRequest = true
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val permissionType = PermissionType.SI_MANUAL
        val version = getVersionStringForPermission(permissionType)
        // getVersionStringForPermission returns SI_MANUAL.localVersion here, so both branches
        // produce localVersion; the check only has an effect for a type mapped to another version
        // string.
        val stringVersion = if (version.isNotEmpty() && !activated) version else permissionType.localVersion
        val status = PermissionStatus.fromBoolean(activated)
        val data = PermissionData(status, permissionType, stringVersion)
        val disposable = smartInboxPermissionStore.uploadPermission(accountUUid, data)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    isDoingNetworkRequest = false
                    if (it) {
                        permissionMap[data.type] = data
                        // Only the quality field changes; unlike the smart inbox setter, no
                        // preferences are written and no PCL update is posted.
                        postSmartInboxPermissionsInfo(optimizeQualityStatus = status)
                    } else {
                        Timber.e("Unsuccessful request by quality optimization permission")
                        networkErrorLiveData.postValue(PermissionError(
                                R.string.smart_inbox_settings_network_error_set_optimize_quality,
                                expectedSpinnerState = true
                        ))
                        postSmartInboxPermissionsInfo()
                    }
                }, {
                    isDoingNetworkRequest = false
                    Timber.e(it, "Problems setting the SmartInbox quality optimization permission in the server")
                    postSmartInboxPermissionsInfo()
                    val errorMessageId = when (it) {
                        is NoNetworkCommandException -> R.string.smart_inbox_settings_network_disabled
                        else -> R.string.smart_inbox_settings_network_error_set_optimize_quality
                    }
                    networkErrorLiveData.postValue(PermissionError(
                            errorMessageId
                    ))
                })
        compositeDisposable.add(disposable)
    }

    fun setPackageTrackingSetting(activated: Boolean) {
        isDoingNetworkRequest = true
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val permissionType = PermissionType.SI_TRACK_AND_TRACE
        val version = getVersionStringForPermission(permissionType)
        // Same version choice as in setOptimizeQualitySetting, so this sends
        // SI_TRACK_AND_TRACE.localVersion.
        val stringVersion = if (version.isNotEmpty() && !activated) version else permissionType.localVersion
        val status = PermissionStatus.fromBoolean(activated)
        val data = PermissionData(status, permissionType, stringVersion)
        val disposable = smartInboxPermissionStore.uploadPermission(accountUUid, data)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    isDoingNetworkRequest = false
                    if (it) {
                        permissionMap[data.type] = data
                        postSmartInboxPermissionsInfo(packageTrackingStatus = status)
                    } else {
                        Timber.e("Unsuccessful request by package tracking permission")
                        networkErrorLiveData.postValue(PermissionError(
                                R.string.smart_inbox_settings_network_error_set_package_tracking,
                                expectedSpinnerState = true
                        ))
                        postSmartInboxPermissionsInfo()
                    }
                }, {
                    isDoingNetworkRequest = false
                    Timber.e(it, "Problems setting the SmartInbox package tracking permission in the server")
                    postSmartInboxPermissionsInfo()
                    val errorMessageId = when (it) {
                        is NoNetworkCommandException -> R.string.smart_inbox_settings_network_disabled
                        else -> R.string.smart_inbox_settings_network_error_set_package_tracking
                    }
                    networkErrorLiveData.postValue(PermissionError(
                            errorMessageId
                    ))
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Uses the delivered LiveData values, so a status still waiting in postValue is missed; the
     * two uploads can run at the same time, and each clears isDoingNetworkRequest when it
     * finishes.
     */
    fun resetMandatoryPermissions() {
        if (getSmartInbox() == PermissionStatus.VALID) {
            setSmartInboxSetting(false)
        }
        if (getPackageTracking() == PermissionStatus.VALID) {
            setPackageTrackingSetting(false)
        }
    }

    fun setSmartAdSetting(activated: Boolean) {
        isDoingNetworkRequest = true
        networkWatcherWrapper.subscribeToNetworkChanges(this)
        val permissionType = PermissionType.SI_INTEREST_BASED_ADS
        val version = getVersionStringForPermission(permissionType)
        // Same version choice again, so this sends SI_INTEREST_BASED_ADS.localVersion.
        val stringVersion = if (version.isNotEmpty() && !activated) version else permissionType.localVersion
        val status = PermissionStatus.fromBoolean(activated)
        val data = PermissionData(status, permissionType, stringVersion)
        val disposable = smartInboxPermissionStore.uploadPermission(accountUUid, data)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    isDoingNetworkRequest = false
                    if (it) {
                        permissionMap[data.type] = data
                        postSmartInboxPermissionsInfo(smartAdsStatus = status)
                    } else {
                        Timber.e("Unsuccessful request by Smart Ads permission")
                        networkErrorLiveData.postValue(PermissionError(
                                R.string.smart_inbox_settings_network_error_set_smart_ads,
                                expectedSpinnerState = true
                        ))
                        postSmartInboxPermissionsInfo()
                    }
                }, {
                    isDoingNetworkRequest = false
                    Timber.e(it, "Problems setting the SmartInbox Smart Ads permission in the server")
                    postSmartInboxPermissionsInfo()
                    val errorMessageId = when (it) {
                        is NoNetworkCommandException -> R.string.smart_inbox_settings_network_disabled
                        else -> R.string.smart_inbox_settings_network_error_set_smart_ads
                    }
                    networkErrorLiveData.postValue(PermissionError(
                            errorMessageId
                    ))
                })
        compositeDisposable.add(disposable)
    }

    /**
     * -1 is returned for any other PermissionType, so callers must check it before using it as a
     * resource id.
     */
    fun getPermissionResourceId(permission: PermissionType): Int {
        return when (permission) {
            PermissionType.SI_SMART_INBOX -> R.string.smart_inbox_settings_message_v1_2
            PermissionType.SI_MANUAL -> R.string.smart_inbox_settings_quality_message_v1_0_3
            PermissionType.SI_TRACK_AND_TRACE -> R.string.smart_inbox_settings_package_tracking_message_v1_0_3
            PermissionType.SI_INTEREST_BASED_ADS -> R.string.smart_inbox_smart_ad_message_v1_1_1
            else -> -1
        }
    }

    /**
     * Matches on enum name and returns that type's own localVersion; any type outside these four
     * gets "0".
     */
    fun getVersionStringForPermission(permission: PermissionType): String {
        when (permission.name) {
            PermissionType.SI_SMART_INBOX.name -> return PermissionType.SI_SMART_INBOX.localVersion
            PermissionType.SI_MANUAL.name -> return PermissionType.SI_MANUAL.localVersion
            PermissionType.SI_TRACK_AND_TRACE.name -> return PermissionType.SI_TRACK_AND_TRACE.localVersion
            PermissionType.SI_INTEREST_BASED_ADS.name -> return PermissionType.SI_INTEREST_BASED_ADS.localVersion
        }
        return "0"
    }

    override fun onNetworkEnabled() {
        Timber.d("Network enabled.")
        // expectedButtonsState = true signals that buttons can be enabled again; the smart ads
        // message id is what this code passes with it.
        networkErrorLiveData.postValue(PermissionError(
                R.string.smart_inbox_settings_network_error_set_smart_ads,
                expectedButtonsState = true
        ))

        // A reload happens only when idle, so an upload in progress is not followed by a load that
        // would overwrite its result.
        if (isNotDoingNetworkRequest) {
            loadSmartInboxPermissions()
        }
    }

    /**
     * Only informs the UI; requests already running are not cancelled and still finish through
     * their own callbacks.
     */
    override fun onNetworkDisabled() {
        Timber.d("Network disabled.")
        networkErrorLiveData.postValue(PermissionError(
                R.string.smart_inbox_settings_network_disabled
        ))
    }

    /**
     * Unregisters the network callback first, then disposes the subscriptions so no callback posts
     * to LiveData after clearing.
     */
    override fun onCleared() {
        networkWatcherWrapper.unsubscribeToNetworkChanges()
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * A missing entry maps to 0, so it compares as older than any positive version constant.
     */
    private fun toVersionCodeInt(permissionData: PermissionData?): Int {
        return if(permissionData != null) {
            applicationHelper.generateVersionCodeInt(permissionData.version)
        } else {
            0
        }
    }

    /**
     * True when the server's stored smart inbox version code is below the helper constant; with no
     * map entry, the left side is 0.
     */
    fun isLocalSmartInboxPermissionVersionHigher(): Boolean {
        return toVersionCodeInt(permissionMap[PermissionType.SI_SMART_INBOX]) <
                SmartInboxSettingsHelper.SI_PERMISSION_VERSION_INT
    }

    /**
     * Same comparison for package tracking against SI_TRACK_AND_TRACE_VERSION_INT; true before any
     * load fills the map, if the constant is above 0.
     */
    fun isLocalTnTPermissionVersionHigher(): Boolean {
        return toVersionCodeInt(permissionMap[PermissionType.SI_TRACK_AND_TRACE]) <
                SmartInboxSettingsHelper.SI_TRACK_AND_TRACE_VERSION_INT
    }

    /**
     * Compares against SmartInboxSettingsHelper.SI_INTEREST_BASED_ADS, the helper's constant for
     * the ads permission.
     */
    fun isLocalAdvertisementPermissionVersionHigher(): Boolean {
        return toVersionCodeInt(permissionMap[PermissionType.SI_INTEREST_BASED_ADS]) <
                SmartInboxSettingsHelper.SI_INTEREST_BASED_ADS
    }

    /**
     * Same comparison for the quality permission against SI_MANUAL_PERMISSION_VERSION_INT.
     */
    fun isLocalManualPermissionVersionHigher(): Boolean {
        return toVersionCodeInt(permissionMap[PermissionType.SI_MANUAL]) <
                SmartInboxSettingsHelper.SI_MANUAL_PERMISSION_VERSION_INT
    }


    /**
     * Looks the account up fresh on each call; false when no account exists for accountId.
     */
    fun isOneInboxChosen(): Boolean {
        return preferences.getAccount(accountId)?.isOneInboxChosen() ?: false
    }

    /**
     * Same fresh lookup as isOneInboxChosen, with false for a missing account.
     */
    fun isOneInboxActiveForUser(): Boolean {
        return preferences.getAccount(accountId)?.isOneInboxActive() ?: false
    }

    /**
     * The repository change runs before the categories mode is recomputed, so the mode reflects
     * the new choice; unlike updatePacs, no exception handler is attached.
     */
    fun onSortByCategoriesChange(isSortByCategories: Boolean) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            oneInboxRepository.onOneInboxChange(accountUUid, isSortByCategories)
            navigationDrawerManager.determineCategoriesMode(accountId)
        }
    }

    /**
     * Recomputes only the categories mode, on the background dispatcher.
     */
    fun refreshCategoriesMode() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            navigationDrawerManager.determineCategoriesMode(accountId)
        }
    }
}
