/*
 * Hosts the Compose navigation drawer and turns its view-model output into platform actions such
 * as starting activities, opening URLs and showing messages. onAttach injects the dependencies,
 * then onCreate builds the view models, restores saved values, sets up the in-app purchase
 * launcher and collects view-model events while the fragment is started. onCreateView renders
 * NavigationDrawer with callbacks back into this fragment. Premium clicks, from the drawer or a
 * banner, check upsell eligibility before launching the purchase screen, and a completed purchase
 * schedules background workers and notifies the view model. The host reports drawer open and close
 * through the two trigger methods.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.OnBannerClickListener
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.module.NavigationDrawerFragmentApi
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelImpl
import com.meltarix.portal.pcl.RequestPCLWorker
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.pinlock.PinLockManager
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import com.meltarix.portal.worker.PacsRequestWorker
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Objects
import javax.inject.Inject

@Suppress("TooManyFunctions", "LargeClass")
class NavigationDrawerFragment :
    Fragment(),
    NavigationDrawerFragmentApi,
    OnBannerClickListener {

    /**
     * Round-tripped through the saved-instance bundle under SAVED_STATE_CONTAINER_KEY; on restore
     * it is replaced only when the bundle actually holds an array.
     */
    private var savedStateSparseArray = SparseArray<SavedState>()
    /**
     * Saved and restored under SAVED_STATE_CURRENT_TAB_KEY; stays 0 on a fresh start.
     */
    private var currentSelectItemId: Int = 0

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var selectedStateRepository: SelectedStateRepository

    @Inject
    lateinit var externalUrlLauncher: ExternalUrlLauncher

    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    @Inject
    lateinit var trackerHelper: MailModuleTracker

    @Inject
    lateinit var pinLockManager: PinLockManager

    @Inject
    lateinit var payMailManager: PayMailManager

    @Inject
    lateinit var iapEntryPointDataCreator: IAPEntryPointDataCreator

    @Inject
    lateinit var upsellFeature: UpsellFeature

    @Inject
    lateinit var crashManager: CrashManager

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Assigned in onCreate; the trigger methods check isInitialized because the host may call them
     * before onCreate has run.
     */
    internal lateinit var navigationDrawerViewModelImpl: NavigationDrawerViewModelImpl

    private lateinit var fragmentsSharedViewModel: FragmentsSharedViewModel

    /**
     * Assigned in onCreate and read by both the premium-click path and the event-dispatch path,
     * which only run after onCreate.
     */
    internal lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over arguments, so a recreated fragment resumes from its
        // last state rather than from the original newInstance bundle.
        val navigationDrawerViewModelFactory = NavigationDrawerViewModelFactory(
            this,
            savedInstanceState ?: arguments
        )
        navigationDrawerViewModelImpl =
            ViewModelProvider(this, navigationDrawerViewModelFactory).get(
                NavigationDrawerViewModelImpl::class.java
            )
        // Activity-scoped, so the same instance is shared with other fragments of the hosting
        // activity.
        fragmentsSharedViewModel =
            ViewModelProvider(Objects.requireNonNull(requireActivity())).get(
                FragmentsSharedViewModel::class.java
            )

        if (savedInstanceState != null) {
            // Keeps the current empty array when the key is absent instead of assigning null.
            savedStateSparseArray =
                savedInstanceState.getSparseParcelableArray(SAVED_STATE_CONTAINER_KEY)
                    ?: savedStateSparseArray
            currentSelectItemId = savedInstanceState.getInt(SAVED_STATE_CURRENT_TAB_KEY)
            // onSaveInstanceState always writes this flag as true, so every bundle this fragment
            // saved triggers restoreState on recreation.
            if (savedInstanceState.getBoolean(FORCE_SET_RESTORED_FOLDER_KEY)) {
                selectedStateRepository.restoreState()
            }
        }

        // Runs after a purchase completes: it enqueues PacsRequestWorker with a delay for the
        // currently selected account id and a delayed RequestPCLWorker, then passes the purchased
        // SKU details to the view model.
        inAppPurchaseActivityLauncher =
            setupInAppPurchaseActivityLauncher { purchasedSkuInformation ->
                PacsRequestWorker.Enqueuer(Objects.requireNonNull(requireContext()))
                    .enqueue(selectedStateRepository.selectedAccountIdFlow.value, withDelay = true)
                val enqueuer = RequestPCLWorker.Enqueuer(Objects.requireNonNull(requireContext()))
                enqueuer.enqueueDelayed()
                navigationDrawerViewModelImpl.onUpsellingSuccess(purchasedSkuInformation)
            }

        // Collection runs only while the fragment is at least STARTED, is cancelled on stop and
        // restarts on each start, so navigation and dispatch never happen while the fragment is
        // stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationDrawerViewModelImpl.event.collect { event ->
                    when (event) {
                        is NavigationDrawerViewModelImpl.NavigationDrawerEvent.NavigateToProvisionScreen ->
                            navigateToProvisionScreen()
                        is NavigationDrawerViewModelImpl.NavigationDrawerEvent.OpenESimOffer ->
                            onEsimOfferClicked(event.url)
                        is NavigationDrawerViewModelImpl.NavigationDrawerEvent.DispatchAnaResolution ->
                            anaDispatcher.dispatch(event.resolution, requireContext(), listOf(inAppPurchaseActivityLauncher))
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here, before onCreate, guarantees the lateinit fields such as
        // selectedStateRepository are set when onCreate uses them.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(Objects.requireNonNull(requireContext()))

        composeView.setContent {
            ExtendedNavDrawerTheme {
                // The cast throws ClassCastException if the hosting activity does not implement
                // HostActivityApi; the tracker is passed lazily, so the drawer reads the injected
                // field only when it needs it.
                NavigationDrawer(
                    NavigationDrawerParams(
                        viewModel = navigationDrawerViewModelImpl,
                        hostActivityApi = requireActivity() as HostActivityApi,
                        trackerHelper = lazy { trackerHelper },
                        pinLockManager = pinLockManager,
                        onUpsellPremiumClick = ::onPremiumClick,
                        onMailStorageDetailsClick = ::launchAccountSettings
                    )
                )
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the quota on every resume, including returns from the purchase or settings
        // screens.
        navigationDrawerViewModelImpl.refreshQuota()
    }

    /**
     * Does nothing when no account is selected; otherwise the work runs in the view lifecycle
     * scope, which requires a view, because viewLifecycleOwner throws when the view is absent.
     */
    internal fun onPremiumClick() {
        val selectedAccount =
            navigationDrawerViewModelImpl.selectedAccountFlow.value ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            val upsell = upsellFeature.isUpsellPossible(AccountValue.from(selectedAccount))
            // When upsell is not possible for the account, the click has no visible effect.
            if (upsell) {
                iapEntryPointDataCreator.createEntryPointData(
                    selectedAccount,
                    getNawDrawerEntryPointPremium(selectedAccount),
                    R.string.mc_mail_navdrawer
                ).onSuccess { launchRequest ->
                    context?.let {
                        inAppPurchaseActivityLauncher.launch(
                            InAppPurchaseActivity.newInstance(
                                it,
                                launchRequest
                            )
                        )
                        // The click is tracked only after the purchase screen is launched, so
                        // failed attempts are not counted.
                        navigationDrawerViewModelImpl
                            .trackIapEntryPoint(
                                MailTrackerSections.NAVIGATION_DRAWER_UP_SELLING_CLICK
                            )
                    }
                }.onFailure { throwable ->
                    if (throwable is IapLaunchFailure.ObfuscatedUuidNotAvailable) {
                        ColoredSnackbar.make(
                            requireView(),
                            R.string.iap_error_user_id_empty,
                            0
                        ).show()
                    } else {
                        Timber.w(throwable.message)
                    }
                }
            }
        }
    }

    internal fun onEsimOfferClicked(esimOfferUrl: String) {
        // The URL comes from an OpenESimOffer event; if it cannot be launched, the error is
        // reported as a handled crash and the user gets a long toast.
        externalUrlLauncher.launchExternalUrl(esimOfferUrl, requireContext())
            .onFailure { throwable ->
                crashManager.submitHandledCrash(
                    throwable,
                    "Error trying to open ESim offer in browser but no browser is registered..."
                )
                Toast.makeText(
                    getContext(),
                    R.string.error_no_browser,
                    Toast.LENGTH_LONG
                ).show()
            }
    }

    /**
     * The entry-point string varies with the account's isGMXCom flag, on top of the
     * MAIL_NAV_DRAWER base value.
     */
    private fun getNawDrawerEntryPointPremium(account: Account): String =
        EntryPoint.getEntryPointForAccount(
            account.isGMXCom,
            EntryPoint.MAIL_NAV_DRAWER
        )

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always true, which makes the restore in onCreate unconditional whenever a saved bundle
        // exists.
        outState.putBoolean(FORCE_SET_RESTORED_FOLDER_KEY, true)
        outState.putSparseParcelableArray(SAVED_STATE_CONTAINER_KEY, savedStateSparseArray)
        outState.putInt(SAVED_STATE_CURRENT_TAB_KEY, currentSelectItemId)
    }

    /**
     * On each opening, the view model is notified, an exposure is tracked when the premium entry
     * point is displayed, and the folders are reloaded. Before onCreate, the call is silently
     * ignored.
     */
    fun triggerDrawerIsOpened() {
        if (::navigationDrawerViewModelImpl.isInitialized) {
            navigationDrawerViewModelImpl.drawerIsOpened()
            trackIapEntryPointExposeEvent()
            navigationDrawerViewModelImpl.getFolders()
        }
    }

    fun triggerDrawerClosed() {
        if (::navigationDrawerViewModelImpl.isInitialized) {
            navigationDrawerViewModelImpl.drawerIsClosed()
        }
    }

    private fun trackIapEntryPointExposeEvent() {
        // Each drawer opening with a visible entry point produces one exposure event, so opening
        // the drawer three times tracks three exposures.
        if (navigationDrawerViewModelImpl.entryPointInfo.value.display) {
            navigationDrawerViewModelImpl.trackIapEntryPoint(
                MailTrackerSections.NAVIGATION_DRAWER_UP_SELLING_EXPOSE
            )
        }
    }

    /**
     * Wired as the drawer's mail-storage-details callback; the settings activity receives the
     * account id under the literal key "ACCOUNT_UUID".
     */
    private fun launchAccountSettings(accountUuid: String) {
        val intent = Intent(requireContext(), AccountSettingsActivity::class.java)
        intent.putExtra("ACCOUNT_UUID", accountUuid)
        startActivity(intent)
    }

    /**
     * Returns null and starts nothing when the factory produces no intent; otherwise it returns
     * Unit after startActivity.
     */
    internal suspend fun navigateToProvisionScreen(): Unit? {
        val intent = navigationFactory.createIntent(requireContext())
        return intent?.let {
            startActivity(it)
        }
    }

    companion object {

        /**
         * Written on every save and read in onCreate to decide whether the selected state must be
         * restored.
         */
        const val FORCE_SET_RESTORED_FOLDER_KEY =
            "NavigationDrawerFragment.ForceSetRestoredFolder"
        const val ACCOUNT_ID_KEY = "NavigationDrawerFragment.AccountId"
        const val SAVED_STATE_CONTAINER_KEY = "ContainerKey"
        const val SAVED_STATE_CURRENT_TAB_KEY = "CurrentTabKey"

        @JvmField
        val TAG: String =
            NavigationDrawerFragment::class.java.canonicalName

        /**
         * The bundle becomes the fragment arguments, which the view-model factory reads only when
         * there is no saved instance state.
         */
        fun newInstance(bundle: Bundle?): NavigationDrawerFragment =
            NavigationDrawerFragment().apply {
                arguments = bundle
            }
    }

    /**
     * A banner click follows exactly the same eligibility check and launch path as the drawer's
     * premium button.
     */
    override fun onBannerClicked() {
        onPremiumClick()
    }
}
