/*
 * Runs the side navigation drawer of the online storage screen, which holds an account picker, a
 * storage quota bar with its texts, an optional in-app-purchase banner, a lock-app button and menu
 * entries that open other screens. onCreateView binds the views, builds the picker and starts a
 * quota load. That load refreshes from the server only while the cloud tab is selected, then reads
 * the quota from the database. onResume re-reads the quota and checks the host account's cloud
 * capability. While the fragment is started, sticky account events on EventBus redo the quota, the
 * banner visibility and the picker. A bottom spacer and window-inset padding follow the visibility
 * of the lock container and the banner, and roundedPercentage carries the last quota value into
 * the analytics calls.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.ui.AdBannerFragment
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.inapppurchase.ui.OnBannerClickListener
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.asQuotaFormat
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.LockScreen
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepositoryImpl
import com.meltarix.portal.android.lib.moduleintegrator.module.NavigationDrawerFragmentApi
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetDynamicUpdateListener
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.looksui.LooksContentAlpha
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPicker
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager
import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.account.events.GenericAccountEvent
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity
import com.meltarix.portal.android.onlinestorage.fragment.tracker.NavDrawerAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.QuotaDefinition
import com.meltarix.portal.android.onlinestorage.modules.FileModule
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.preferences.about.AboutActivity
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackActivity
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder
import com.meltarix.portal.android.onlinestorage.utils.HostHelper
import com.meltarix.portal.android.onlinestorage.utils.drawing.StorageIndicatorColorProvider
import com.meltarix.portal.android.onlinestorage.widget.DrawerMenuItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class NavigationDrawerFragment : Fragment(), NavigationDrawerFragmentApi, OnBannerClickListener {

    @Inject
    lateinit var rxCommandExecutor: RxCommandExecutor

    @Dispatcher(UipDispatchers.Main)
    @Inject
    internal lateinit var mainDispatcher: CoroutineContext

    @Inject
    lateinit var upsellingLabelBuilder: UpsellingLabelBuilder

    @Inject
    lateinit var hostApi: HostApi

    @Inject
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    internal lateinit var folderManagerOpener: FolderManagerOpener

    @Inject
    lateinit var fileModule: FileModule

    @Inject
    internal lateinit var autoUploadManager: AutoUploadManager

    @Inject
    internal lateinit var analyticsHelper: NavDrawerAnalyticsHelper

    @Inject
    internal lateinit var anaDispatcher: AnaDispatcher

    @Inject
    internal lateinit var cloudUpsellManager: CloudUpsellManager

    @Inject
    lateinit var accountPickerStateManager: AccountPickerStateManager

    /**
     * Not injected: onCreateView creates it from the context before updateAccountPicker reads
     * avatar URIs from it.
     */
    lateinit var accountAvatarRepository: AccountAvatarRepository

    private lateinit var notSupportedView: View
    private lateinit var progressBar: ProgressBar
    private lateinit var textSpaceRemaining: TextView
    private lateinit var textSpaceTitle: TextView
    private lateinit var spacer: View
    private lateinit var aboutMenuItem: DrawerMenuItem
    private lateinit var autouploadMenuItem: DrawerMenuItem
    private lateinit var settingsMenuItem: DrawerMenuItem
    /**
     * Nullable because the layout lookup may find no view with that id. Every use goes through a
     * safe call.
     */
    private var helpAndFeedbackMenuItem: DrawerMenuItem? = null
    private lateinit var lockAppContainer: FrameLayout
    private lateinit var lockAppButton: ConstraintLayout
    private lateinit var navigationDrawerScrollviewContainer: FrameLayout
    private lateinit var navigationDrawerScrollview: ScrollView
    private lateinit var drawerItemContainer: LinearLayout
    private lateinit var accountPicker: ComposeView

    /**
     * Assigned in setUpIapAdBanner during bindView, so it is ready before onViewCreated adds inset
     * handling to it.
     */
    internal lateinit var iapAdBanner: FrameLayout

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. The purchase result goes to cloudUpsellManager
     * together with the child fragment manager, so it can show follow-up UI.
     */
    private val iapLauncher = registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
        cloudUpsellManager.handleUpsellResult(result, childFragmentManager)
    }

    /**
     * Set in onAttach. Click handlers use it to close the drawer.
     */
    private var hostActivityApi: HostActivityApi? = null
    /**
     * The running database quota read. It is disposed before a new read starts and in onPause, so
     * at most one result reaches the views.
     */
    private var quotaDefinitionDisposable: Disposable? = null
    /**
     * Last quota percentage shown, 0 until the first load succeeds. Both onDrawerOpened and the
     * quota tap report this value to analytics.
     */
    private var roundedPercentage: Int = 0

    /**
     * Kept so a repeated banner setup cancels the earlier transaction job. onDetach cancels it as
     * well.
     */
    private var setUpIapAdBannerJob: Job? = null
    /**
     * Kept so only one availability collection drives the banner at a time.
     */
    private var iapAdBannerVisibilityJob: Job? = null

    init {
        // Injection happens in the constructor, so even the launcher callback above can rely on
        // cloudUpsellManager.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * The maximum is converted from bytes to a storage size before formatting, while the remaining
     * amount is formatted as it comes. Both strings fill resource templates, the texts are made
     * visible, and the bar is then animated to the rounded percentage.
     */
    private fun updateQuotaView(space: QuotaDefinition) {
        val digitalStorageFormatter = DigitalStorageFormatter
        val totalStorage =
            digitalStorageFormatter
                .format(space.max.toStorageSize(DigitalStorageUnit.BYTES).asQuotaFormat())
        val remainingStorage = digitalStorageFormatter.format(space.remaining.asQuotaFormat())
        textSpaceTitle.text =
            getString(R.string.cloud_dialog_account_info_storage_overall_text, totalStorage)
        textSpaceRemaining.text =
            getString(R.string.cloud_dialog_account_info_storage_available_text, remainingStorage)
        textSpaceRemaining.visibility = View.VISIBLE
        textSpaceTitle.visibility = View.VISIBLE
        setStorageBarValue(space.roundedPercentage)
    }

    /**
     * The order matters here. The avatar repository must exist before updateAccountPicker, and
     * bindView must assign the views before the quota load, whose callback writes to them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        accountAvatarRepository = AccountAvatarRepositoryImpl(requireContext())
        val view = inflater.inflate(R.layout.cloud_fragment_navigation_drawer, container, false)

        bindView(view)
        updateAccountPicker()
        loadQuotaDetailsFromServer()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<View>(R.id.toolbar_container)
        val scrollView = view.findViewById<View?>(R.id.drawer_scrollview)

        // The toolbar's own top and bottom padding is handed to the listener so that the inset
        // padding is applied together with it.
        val originalToolbarPadding = create(top = toolbar.paddingTop, bottom = toolbar.paddingBottom)
        val paddedSides = InsetsSides.Left + InsetsSides.Top
        val paddedSidesScrollableContent = InsetsSides.Left + InsetsSides.Bottom
        // Insets from both the system bars and a display cutout are taken into account.
        val typeMask = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()

        toolbar.setPaddingInsetUpdateListener(typeMask, paddedSides, originalToolbarPadding)
        scrollView?.setPaddingInsetUpdateListener(typeMask, paddedSidesScrollableContent)

        // The sides are chosen by a lambda at each inset pass, so the lock state is read anew.
        // When a lock is configured, the banner pads only its left side and the bottom inset is
        // left to the lock container, which pads left and bottom.
        iapAdBanner.setPaddingInsetDynamicUpdateListener(typeMask, {
            if (hasLockEnabled()) {
                InsetsSides.Left
            } else {
                InsetsSides.Left + InsetsSides.Bottom
            }
        })

        lockAppContainer.setPaddingInsetUpdateListener(typeMask, paddedSidesScrollableContent)

        // Sets the spacer for the initial visibility of the lock container and the banner.
        updateContentBottomSpacer()
    }

    /**
     * Gives the scroll content a bottom spacer as tall as the overlaying lock container and
     * banner, so the last items can scroll clear of them. It then asks the banner to reapply
     * insets, so its dynamic sides lambda runs with the current lock state. Banner visibility
     * changes and lock visibility changes both call it.
     */
    internal fun updateContentBottomSpacer() {
        val layoutParams = spacer.layoutParams
        if (layoutParams != null) {
            layoutParams.height = calculateScrollContentBottomSpacer()
            spacer.layoutParams = layoutParams
            iapAdBanner.requestApplyInsets()
        } else {
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
    }

    /**
     * Adds the dp heights of the visible overlays and converts the sum to pixels once. For
     * example, with the lock container and the banner both visible, 52 + 104 = 156 dp is
     * converted. With neither visible, 0 is returned without a conversion.
     */
    private fun calculateScrollContentBottomSpacer(): Int {
        val context = requireContext()

        var dpSize = if (lockAppContainer.isVisible) LOCK_HEIGHT_DP else ZERO_DP
        if (iapAdBanner.isVisible) dpSize += BANNER_HEIGHT_DP

        return if (dpSize > 0) {
            DeviceUtils.dpToPx(context, dpSize.toFloat())
        } else {
            0
        }
    }

    private fun hasLockEnabled(): Boolean = hostApi.lockScreen.isLockConfigured()

    private fun openSettings() {
        val context = requireActivity()
        val intent = fileModule.settings.getIntentToSettingsActivity(requireActivity())
        context.startActivity(intent)
    }

    /**
     * Called from outside when the drawer opens. The banner exposure is logged only when the
     * banner is visible, and the quota exposure uses the last loaded percentage, which is 0 if
     * nothing has loaded yet.
     */
    fun onDrawerOpened() {
        analyticsHelper.logScreenViewEvent()
        if (iapAdBanner.visibility == View.VISIBLE) {
            analyticsHelper.logUpgradeBannerCloudExposeEvent()
        }
        analyticsHelper.logCloudQuotaExposeEvent(roundedPercentage)
    }

    private fun bindView(view: View) {
        progressBar = view.findViewById(R.id.drawer_progressbar_spaceused)
        textSpaceRemaining = view.findViewById(R.id.drawer_text_storage_available)
        textSpaceTitle = view.findViewById(R.id.drawer_text_storage_total)
        aboutMenuItem = view.findViewById(R.id.drawer_item_about)
        helpAndFeedbackMenuItem = view.findViewById<DrawerMenuItem>(R.id.drawer_item_help_and_feedback)?.apply {
            // The label depends on the host type: all-in-one hosts use the shorter help text.
            setText(getString(if (hostApi.isAllInOne()) R.string.cloud_drawer_menu_help else R.string.cloud_faq_help_and_feedback))
        }
        autouploadMenuItem = view.findViewById(R.id.drawer_item_autoupload)
        settingsMenuItem = view.findViewById(R.id.drawer_item_settings)
        lockAppContainer = view.findViewById(R.id.drawer_lock_app_container)
        lockAppButton = view.findViewById(R.id.drawer_lock_app)
        navigationDrawerScrollviewContainer = view.findViewById(R.id.drawer_scrollview_container)
        navigationDrawerScrollview = view.findViewById(R.id.drawer_scrollview)
        notSupportedView = view.findViewById(R.id.not_supported_view_drawer)
        drawerItemContainer = view.findViewById(R.id.drawer_item_container)
        accountPicker = view.findViewById(R.id.account_picker)
        spacer = view.findViewById(R.id.spacer)
        val drawerLogoText: TextView = view.findViewById(R.id.drawer_logo_text)
        // The text style comes from an integer resource, so layouts can vary it by configuration.
        drawerLogoText.setTypeface(
            drawerLogoText.typeface,
            resources.getInteger(R.integer.cloud_navigation_drawer_logo_text_style)
        )
        // This must run inside bindView, because it assigns iapAdBanner, which onViewCreated
        // needs.
        setUpIapAdBanner(view)
        view.findViewById<View>(R.id.drawer_storageleft_container).setOnClickListener {
            analyticsHelper.logCloudQuotaTapEvent(roundedPercentage)
            onStorageLeftContainerClick()
        }

        // The photo backup entry is shown only while the auto-upload feature is enabled.
        autouploadMenuItem.visibility =
            if (autoUploadManager.isAutoUploadFeatureEnabled()) View.VISIBLE else View.GONE

        lockAppButton.setOnClickListener { onLockAppClicked() }

        // All menu entries share one handler, which dispatches on the clicked view's id.
        aboutMenuItem.setOnClickListener(::onDrawerItemClicked)
        helpAndFeedbackMenuItem?.setOnClickListener(::onDrawerItemClicked)

        autouploadMenuItem.setOnClickListener(::onDrawerItemClicked)
        settingsMenuItem.setOnClickListener(::onDrawerItemClicked)
    }

    /**
     * Runs on every resume, so a lock configured or removed elsewhere is shown correctly. The
     * spacer is recalculated because the lock container's height counts toward it.
     */
    private fun changeLockAppButtonVisibility() {
        lockAppContainer.visibility = if (hasLockEnabled()) View.VISIBLE else View.GONE
        updateContentBottomSpacer()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber registers twice, hence the check. Because the
        // subscriber is sticky, each registration at once delivers the latest GenericAccountEvent,
        // if one was posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * runBlocking reads the host's current account on the calling thread. The result, named
     * selectedUuid, is either an AccountItem for that account or null. Its name is trimmed, so an
     * account with an empty last name yields the first name without a trailing space.
     */
    private fun updateAccountPicker() {
        val selectedUuid = runBlocking {
            val account = ComponentProvider.getApplicationComponent().hostApi.currentSelectedAccount ?: return@runBlocking null
            AccountItem(
                "${account.firstName} ${account.lastName}".trim(),
                account.loginName,
                account.uuid,
                0,
                true,
                IndicatorType.None,
                accountAvatarRepository.getUri(account.loginName)
            )
        }
        // All-in-one hosts show only the current account, or an empty list when there is none.
        // Other hosts list every storage account, marking the one whose id matches the current
        // account's uuid. An empty list leaves the picker's content unchanged.
        val accounts = if (hostApi.isAllInOne()) {
            listOfNotNull(selectedUuid)
        } else {
            onlineStorageAccountManager.listOfAccounts.map {
                AccountItem(
                    fullName = it.getFullName(),
                    email = it.loginName,
                    accountUuid = it.accountId.value!!,
                    isSelected = it.accountId.value == selectedUuid?.accountUuid,
                    indicatorType = IndicatorType.None
                )
            }
        }
        if (accounts.isNotEmpty()) {
            // The composition is disposed when the view tree's lifecycle is destroyed, so a
            // recreated drawer view composes afresh.
            accountPicker.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            accountPicker.setContent {
                // The expanded state is seeded from the shared manager, and the dismiss callback
                // writes it back there. A rebuilt picker therefore opens the way the user left it.
                val expandedState = remember { mutableStateOf(accountPickerStateManager.expanded) }
                LooksTheme {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        AccountPicker(
                            accounts = accounts,
                            accountPickerVisibility = expandedState,
                            onAccountPickerDismissed = { newExpandedState ->
                                accountPickerStateManager.expanded = newExpandedState
                                expandedState.value = newExpandedState
                            },
                            onAccountSelected = { account ->
                                onlineStorageAccountManager.selectAccount(AccountId(account.accountUuid))
                            },
                            onAccountSettingSelected = { account ->
                                AccountInfoActivity.openActivity(requireActivity(), AccountId(account.accountUuid))
                            }
                        )
                        // Thin separator under the picker, using the theme's surface content color
                        // at disabled alpha.
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = LooksTheme.colors.onSurface.copy(alpha = LooksContentAlpha.disabled)
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope on the main dispatcher, not in the view's scope. The
     * tagged banner fragment replaces whatever is in the container, and commitAllowingStateLoss
     * lets the commit go through even after the state has been saved. The visibility collection
     * starts only after the commit.
     */
    private fun setUpIapAdBanner(view: View) {
        iapAdBanner = view.findViewById(R.id.iap_ad_banner)

        setUpIapAdBannerJob?.cancel()
        setUpIapAdBannerJob = lifecycleScope.launch(mainDispatcher) {
            childFragmentManager.beginTransaction().replace(
                R.id.iap_ad_banner,
                AdBannerFragment.newInstance(
                    R.drawable.cloud_iap_banner_icon,
                    /* title = */ resources.getString(R.string.cloud_iap_banner_title),
                    /* detail = */ resources.getString(R.string.cloud_iap_banner_detail),
                    /* footer = */ resources.getString(R.string.cloud_iap_banner_footer)
                ),
                "AdBannerFragment"
            ).commitAllowingStateLoss()
            setIapAdBannerVisibility()
        }
    }

    /**
     * Collects availability for the drawer entry point and the selected account's host uuid. Each
     * emission shows or hides the banner and resizes the spacer. The collection runs in the view's
     * lifecycle scope, so it ends with the view, and any earlier collection is cancelled first,
     * for example on each account event.
     */
    private fun setIapAdBannerVisibility() {
        iapAdBannerVisibilityJob?.cancel()
        iapAdBannerVisibilityJob = viewLifecycleOwner.lifecycleScope.launch {
            cloudUpsellManager.isUpsellAvailable(
                EntryPoint.CLOUD_DRAWER,
                onlineStorageAccountManager.selectedAccount?.toHostAccount()?.uuid
            ).collect { upsellAvailable ->
                iapAdBanner.isVisible = upsellAvailable
                updateContentBottomSpacer()
            }
        }
    }

    /**
     * Does nothing without a selected account. With the cloud tab selected, the user info download
     * command runs first, and the database read is the follow-up passed to the executor. Otherwise
     * only the cached database value is read.
     */
    private fun loadQuotaDetailsFromServer() {
        val mainAccount = onlineStorageAccountManager.selectedAccount
        if (mainAccount != null) {
            // makes http call only if the selected tab is cloud.
            if (HostHelper.isCloudTabSelected(requireActivity())) {
                val downloadUserInfoCommand = DownloadUserInfoCommand(mainAccount)
                rxCommandExecutor.execute(downloadUserInfoCommand) {
                    loadQuotaFromDBForSelectedAccount()
                }
            } else {
                loadQuotaFromDBForSelectedAccount()
            }
        }
    }

    /**
     * The tint is set on every call, even when the value is unchanged. The bar then animates from
     * 0 to the value on a 0 to 100 scale at 5 ms per percent, so 80 % takes 400 ms. When the bar
     * already shows the value, no animation runs.
     */
    private fun setStorageBarValue(value: Int) {
        val activity = requireActivity()
        progressBar.progressTintList = ColorStateList.valueOf(StorageIndicatorColorProvider.provideStorageUsageColor(activity, value))

        if (value == progressBar.progress) {
            return
        }
        progressBar.max = 100

        val animation = ValueAnimator.ofInt(0, value)
        animation.duration = value * ANIMATION_DURATION_PER_PERCENT
        animation.interpolator = LinearInterpolator()
        animation.addUpdateListener { animation ->
            progressBar.progress = animation.animatedValue as Int
        }
        animation.start()
    }

    /**
     * Refreshes the lock button and the cached quota on each resume. This method only switches to
     * the not-supported view, when there is no host account or it lacks the CLOUD capability, and
     * never switches back.
     */
    override fun onResume() {
        super.onResume()

        changeLockAppButtonVisibility()
        loadQuotaFromDBForSelectedAccount()

        val hostAccount = ComponentProvider.getApplicationComponent().hostApi.currentSelectedAccount
        if (hostAccount == null || !hostAccount.capabilities.contains(Capability.CLOUD)) {
            showCloudNotSupportedView(true)
        }
    }

    /**
     * Delivered on the main thread. Being sticky, it also runs on each onStart when an account
     * event has been posted before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: GenericAccountEvent) {
        loadQuotaDetailsFromServer()
        setIapAdBannerVisibility()
        updateAccountPicker()
    }

    /**
     * Keeps the host reference. It fails fast when the activity does not implement the required
     * interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HostActivityApi) {
            hostActivityApi = context
        } else {
            throw IllegalStateException("Activity needs to implement HostActivityApi")
        }
    }

    /**
     * Cancels only the banner setup job. The visibility job ends with the view's lifecycle scope.
     */
    override fun onDetach() {
        setUpIapAdBannerJob?.cancel()
        super.onDetach()
    }

    private fun onStorageLeftContainerClick() {
        val intent = Intent(context, AccountInfoActivity::class.java)
        // Relies on onAttach having set the host, which is true while the view is clickable.
        hostActivityApi!!.closeDrawer()
        requireActivity().startActivity(intent)
    }

    /**
     * Does nothing once the fragment has no activity. Otherwise the app is marked locked first and
     * the lock screen is then shown over this activity.
     */
    private fun onLockAppClicked() {
        activity?.also {
            val lockScreen: LockScreen = hostApi.lockScreen
            lockScreen.lockApp()
            lockScreen.callLockScreen(it)
        }
    }

    /**
     * The drawer is closed before the dispatch. Starting the screens also requires the current
     * activity to implement HostActivityApi, and ids without a branch do nothing.
     */
    private fun onDrawerItemClicked(view: View) {
        hostActivityApi?.closeDrawer()
        if (activity is HostActivityApi) {
            when (view.id) {
                R.id.drawer_item_about -> {
                    requireActivity().startActivity(Intent(activity, AboutActivity::class.java))
                }
                R.id.drawer_item_help_and_feedback -> {
                    requireActivity().startActivity(Intent(activity, HelpAndFeedbackActivity::class.java))
                }
                R.id.drawer_item_autoupload -> {
                    hostActivityApi!!.closeDrawer()
                    val activity = requireActivity()
                    // The photo backup screen is opened with a null second argument, and the tap
                    // is logged after the start.
                    val intent = PhotoBackupActivationActivity.getIntent(activity, null)
                    startActivity(intent)
                    analyticsHelper.logPhotoBackupTapEvent()
                }
                R.id.drawer_item_settings -> {
                    hostActivityApi!!.closeDrawer()
                    openSettings()
                }
            }
        }
    }

    /**
     * Switches between the menu items and the not-supported view, so exactly one of the two is
     * visible.
     */
    fun showCloudNotSupportedView(showNotSupportedView: Boolean) {
        if (showNotSupportedView) {
            drawerItemContainer.visibility = View.GONE
            notSupportedView.visibility = View.VISIBLE
        } else {
            drawerItemContainer.visibility = View.VISIBLE
            notSupportedView.visibility = View.GONE
        }
    }

    /**
     * Returns early when there is no selected account or the fragment is not added. Any pending
     * read is disposed before a new one starts.
     */
    private fun loadQuotaFromDBForSelectedAccount() {
        val mainAccount = onlineStorageAccountManager.selectedAccount ?: return
        if (!isAdded) {
            return
        }
        val userAccountInfoManager = mainAccount.userAccountInfoManager
        quotaDefinitionDisposable?.dispose()

        // The content-size quota is read on an io thread, and the result is handled on the main
        // thread.
        val quotaDefinitionSingle = Single
            .create<QuotaDefinition> { emitter ->
                emitter.onSuccess(
                    userAccountInfoManager
                        .getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // isAdded is checked again because the fragment may have been removed while the read ran.
        // Errors are only logged at debug level, and the views keep what they last showed.
        quotaDefinitionDisposable = quotaDefinitionSingle.subscribe(
            { definition ->
                if (isAdded) {
                    if (definition != null) {
                        roundedPercentage = definition.roundedPercentage
                        updateQuotaView(definition)
                    } else {
                        resetQuotaViewWithInitialValues()
                    }
                }
            },
            {
                Timber.d(it)
            }
        )
    }

    override fun onPause() {
        super.onPause()

        // Stops a pending read while paused. onResume starts a fresh one.
        quotaDefinitionDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    /**
     * Shows an empty bar with the 0 % tint and a calculating message. The total-storage text is
     * left unchanged.
     */
    private fun resetQuotaViewWithInitialValues() {
        progressBar.max = 100
        progressBar.progress = 0
        val activity = requireActivity()
        progressBar.progressTintList = ColorStateList.valueOf(StorageIndicatorColorProvider.provideStorageUsageColor(activity, 0))
        textSpaceRemaining.setText(R.string.cloud_drawer_text_storage_calculating)
        textSpaceRemaining.visibility = View.VISIBLE
    }

    /**
     * Run through rxCommandExecutor by loadQuotaDetailsFromServer. It refreshes the account's user
     * info and system folders on the server side, so the following database read can see an
     * updated quota.
     */
    class DownloadUserInfoCommand(private val account: OnlineStorageAccount) : CompletableCommand {
        override fun doCommand() {
            account.smartDriveCommunicator.downloadUserInfosAndSystemFolders()
        }
    }

    /**
     * Logs the tap, then launches the upsell in the view's lifecycle scope.
     * TimeoutCancellationException is a subclass of CancellationException, so it has to be caught
     * first to be ignored. Any other cancellation is rethrown so that coroutine cancellation still
     * propagates, and all remaining errors are swallowed.
     */
    override fun onBannerClicked() {
        analyticsHelper.logUpgradeBannerCloudTapEvent()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                cloudUpsellManager.launchUpsell(
                    requireContext(),
                    EntryPoint.CLOUD_DRAWER,
                    iapLauncher,
                    anaDispatcher
                )
            } catch (e: TimeoutCancellationException) {
                // a timed out upsell is ignored
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // a failed upsell is ignored
            }
        }
    }

    companion object {

        /**
         * Nullable because canonicalName can return null.
         */
        @JvmField
        val TAG: String? = NavigationDrawerFragment::class.java.canonicalName

        /**
         * Height of the lock container in dp, counted into the bottom spacer.
         */
        private const val LOCK_HEIGHT_DP = 52
        /**
         * Height of the in-app-purchase banner in dp, counted into the bottom spacer.
         */
        private const val BANNER_HEIGHT_DP = 104
        private const val ZERO_DP = 0
        /**
         * Milliseconds of bar animation per percent of usage.
         */
        private const val ANIMATION_DURATION_PER_PERCENT = 5L

        /**
         * The arguments are stored unchanged. Dependencies come from the constructor's injection,
         * not from the bundle.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): NavigationDrawerFragment {
            val fragment = NavigationDrawerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
