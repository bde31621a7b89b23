/*
 * Shows the account screen for one cloud storage account: an account card, a storage quota card
 * and an optional upgrade card, each rendered by Compose inside a ComposeView of a classic XML
 * layout. onCreate injects dependencies and sets up edge-to-edge drawing. It then resolves the
 * account from the intent, then from saved state, then from the manager's selection, and finishes
 * when none is found. The view model supplies the avatar URI, the user info that drives the
 * storage and upgrade cards, and the deletion URL, and both account removal and deletion go
 * through it. The account id and the upselling flag survive recreation through the saved-instance
 * bundle, and the companion builds the launch intent with the same keys.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.accountspicker.AccountInfo
import com.meltarix.portal.android.looksui.components.accountspicker.StorageInfo
import com.meltarix.portal.android.looksui.components.accountspicker.UpgradeInfo
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionUrlResult
import com.meltarix.portal.android.onlinestorage.config.BrandCapabilities
import com.meltarix.portal.android.onlinestorage.fragment.IndeterminateProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder
import com.meltarix.portal.android.onlinestorage.utils.drawing.StorageIndicatorColorProvider
import com.meltarix.portal.android.onlinestorage.utils.drawing.StorageLevel
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Activity for viewing the account info of a user.
 */
class AccountInfoActivity : AccountStateAwareActivity() {
    /**
     * Resolved once in onCreate. Every setup method reads it, several with !!, so they are only
     * called after a non-null account was found.
     */
    private var account: OnlineStorageAccount? = null

    /**
     * Main-thread context on which setupUpgradeInfo builds the upgrade card and may launch the
     * upsell flow.
     */
    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.Main)
    internal lateinit var mainDispatcher: CoroutineContext

    @Inject internal lateinit var analyticsHelper: AccountSettingsAnalyticsHelper
    @Inject internal lateinit var anaDispatcher: AnaDispatcher
    @Inject internal lateinit var cloudUpsellManager: CloudUpsellManager
    @Inject lateinit var externalUrlLauncher: ExternalUrlLauncher
    @Inject lateinit var onlineStorageAccountManager: OnlineStorageAccountManager
    @Inject lateinit var quotaNotificationBuilder: QuotaNotificationBuilder
    @Inject lateinit var customTabsLauncher: CustomTabsLauncher
    /**
     * Used by ViewModelProvider in onCreate, so injection must happen before that call.
     */
    @Inject internal lateinit var viewModelFactory: AccountInfoActivityViewModelFactory

    private var getUserInfoDisposable: Disposable? = null

    /**
     * Lazy so the lookup runs on first use, which must come after setContentView. Each property is
     * one of the three ComposeView slots of the layout.
     */
    private val accountInfoView: ComposeView by lazy { findViewById(R.id.accountInfo) }
    private val storageInfoView: ComposeView by lazy { findViewById(R.id.storageInfo) }
    private val upgradeInfoView: ComposeView by lazy { findViewById(R.id.upgradeInfo) }

    /**
     * Assigned in onCreate. It starts AccountDeletionActivity, and that activity's result decides
     * whether the account is removed.
     */
    private lateinit var accountDeletionActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * Shown while the deletion URL is fetched, and dismissed by the deletion-URL observer whatever
     * the result.
     */
    private var progressDialogFragment: IndeterminateProgressDialogFragment? = null
    /**
     * Read by the account card to decide whether the remove-account action is offered.
     */
    private var isAccountManagementAllowed = false

    /**
     * Stops the upsell screen from being opened automatically more than once. It is restored from
     * and saved to the instance bundle.
     */
    private var upsellingScreenWasOpened: Boolean = false

    private lateinit var viewModel: AccountInfoViewModel

    /**
     * Registered as a field initializer, before the activity is started, as the Activity Result
     * API requires. The callback hands the purchase result to the upsell manager together with
     * this activity's fragment manager.
     */
    private val iapLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        InAppPurchaseActivityResultContract(),
        ActivityResultCallback { result: InAppPurchaseActivityResult ->
            cloudUpsellManager.handleUpsellResult(
                result,
                supportFragmentManager,
            )
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes right after super so every @Inject field, including the view model
        // factory, is set before the code below uses it.
        ComponentProvider.getApplicationComponent().inject(this)

        // The branded style decides how the status bar is drawn when edge-to-edge is enabled.
        val statusBarStyle: SystemBarStyle = getBrandedStatusBarStyle()
        enableEdgeToEdge(statusBarStyle = statusBarStyle)

        // Display Cutout: Request rendering behind system bars and cutouts edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The bars are then forced fully transparent, overriding the colors chosen by
        // enableEdgeToEdge.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Android R and newer let content extend into cutouts on every edge, while older versions
        // allow only the short edges.
        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Written only when the mode differs. Assigning the attributes back to the window is what
        // makes the window apply the changed mode.
        if (window.attributes.layoutInDisplayCutoutMode != cutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
            window.attributes = window.attributes
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // disable system bar contrast enforcement
            window.isNavigationBarContrastEnforced = false
            window.isStatusBarContrastEnforced = false
        }

        // The content view must be set before any findViewById, including the lazy ComposeView
        // properties.
        setContentView(R.layout.cloud_activity_accountinfo)

        val contentLayout: View? = findViewById(R.id.root)
        // Installs the compat inset dispatch on the root, so children receive window insets the
        // way newer platform versions dispatch them.
        contentLayout?.let { layout: View ->
            ViewGroupCompat.installCompatInsetsDispatch(layout)
        }

        // Scoped to this activity, so the view model and its pending requests outlive
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[AccountInfoViewModel::class.java]

        setupToolbar()
        setupMadeInGermanyBadge()
        // Restored before setupUpgradeInfo reads it, so a recreated activity does not reopen the
        // upsell.
        if (savedInstanceState != null) {
            upsellingScreenWasOpened = savedInstanceState.getBoolean(
                UPSELLING_SCREEN_WAS_OPENED_KEY,
                false,
            )
        }
        isAccountManagementAllowed =
            ComponentProvider
                .getApplicationComponent()
                .hostApi
                .isModuleAllowedToManageAccounts()

        // First try intent
        // Second try state of activity before
        // Last choice is to use selected account
        account =
            when {
                // The intent wins over saved state, so after a rotation the intent's id is used
                // again. Saved state only matters when the intent carries no id.
                intent.hasExtra(ACCOUNT_ID_KEY) -> {
                    onlineStorageAccountManager.getAccount(intent.extras!!.getParcelable(ACCOUNT_ID_KEY))
                }

                savedInstanceState?.containsKey(ACCOUNT_ID_KEY) == true -> {
                    onlineStorageAccountManager.getAccount(savedInstanceState.getParcelable(ACCOUNT_ID_KEY))
                }

                else -> {
                    // Falls back to the account selected in the manager, which may also be null.
                    onlineStorageAccountManager.selectedAccount
                }
            }

        // With no account the screen closes. The registration and observer setup below still run,
        // because finish only schedules the close.
        if (account != null) {
            setupAccountInfo()
            setupStorageAndUpgradeInfo()
        } else {
            finish()
        }

        accountDeletionActivityLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                Timber.d("Got result from AccountDeletionActivityResultContract: %s", result)
                // RESULT_OK from the deletion page removes the account through the view model. Any
                // other result code leaves it in place.
                if (result.resultCode == Activity.RESULT_OK) {
                    account?.let { viewModel.removeAccount(it.accountId) }
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    Timber.d("Account deletion was cancelled")
                }
            }

        viewModel.accountDeletionTokenLiveData.observe(
            this,
            Observer { result ->
                progressDialogFragment?.dismiss()

                // Every result first dismisses the progress dialog shown by the delete action. A
                // success opens the deletion page with the fetched URL, and an error shows a
                // generic snackbar anchored on the account card.
                when (result) {
                    is AccountDeletionUrlResult.Success -> {
                        accountDeletionActivityLauncher.launch(
                            AccountDeletionActivity.newIntent(
                                this,
                                result.accountDeletionUrl,
                            ),
                        )
                    }

                    AccountDeletionUrlResult.Error -> {
                        CloudSnackbar(this)
                            .show(
                                accountInfoView,
                                R.string.cloud_unexpected_error,
                            )
                    }
                }
            },
        )
    }

    private fun setupMadeInGermanyBadge() {
        // The badge stays visible only when the brand capability reports true.
        if (!BrandCapabilities.isCloudMadeInGermany()) {
            findViewById<View>(R.id.view_made_in_germany).visibility = View.GONE
        }
    }

    private fun setupAccountInfo() {
        // Brand codes 0 and 5 share one URL resource, while 1, 2, 3 and 6 each map to their own.
        // Code 4 and any other value throw IllegalStateException via error, so onCreate fails for
        // such an account.
        val resId: Int =
            when (account!!.getBrand()) {
                0, 5 -> {
                    R.string.cloud_my_account_url_gmx
                }

                1 -> {
                    R.string.cloud_my_account_url_web
                }

                2 -> {
                    R.string.cloud_my_account_url_mailcom
                }

                3 -> {
                    R.string.cloud_my_account_url_eue
                }

                4 -> {
                    error("Brand has no account details defined")
                }

                6 -> {
                    R.string.cloud_my_account_url_gmx_com
                }

                else -> {
                    error("Brand has no account details defined")
                }
            }

        val url = getString(resId)
        // The avatar URI is requested here and arrives through accountAvatarUri, which the card
        // collects below. An account without a login name keeps the view model's initial value.
        account?.loginName?.let { loginName ->
            viewModel.updateAccountAvatarUri(loginName)
        }

        val activity = this

        accountInfoView.apply {
            // Disposing the composition on detach ties it to the view's window attachment rather
            // than to the activity lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                val accountAvatarUriState =
                    viewModel.accountAvatarUri.collectAsState()

                LooksTheme {
                    Box(
                        modifier = Modifier
                            .clickable {
                                // launchExternalUrl returns a Result. On failure, the no-browser
                                // error is shown as a snackbar on the account card.
                                activity.externalUrlLauncher.launchExternalUrl(url, activity)
                                    .onFailure {
                                        CloudSnackbar(activity).show(
                                            accountInfoView,
                                            getString(R.string.cloud_error_no_browser),
                                        )
                                    }
                            }
                            .windowInsetsPadding(
                                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The remove action is offered only when account management is allowed. It
                        // opens a confirmation dialog that receives the account id and login name.
                        AccountInfo(
                            visible = account!!.getFullName(),
                            accountHint = account!!.loginName,
                            canRemoveAccounts = isAccountManagementAllowed,
                            onRemoveAccountClick = {
                                RemoveAccountConfirmationFragment
                                    .newInstance(account!!.accountId, account!!.loginName)
                                    .show(supportFragmentManager, "RemoveAccountConfirmationFragment")
                            },
                            onDeleteAccountClick = {
                                val content =
                                    activity.findViewById<View>(android.R.id.content) as? ViewGroup
                                val contentView = content?.getChildAt(0)
                                contentView?.let {
                                    // The delete flow needs both the content root's first child
                                    // and a non-null account. It then shows the progress dialog
                                    // and asks the view model for the deletion URL, whose result
                                    // reaches the observer registered in onCreate.
                                    account?.let { account ->
                                        progressDialogFragment =
                                            IndeterminateProgressDialogFragment.newInstance(
                                                activity.getString(R.string.cloud_txt_loading),
                                            )
                                        progressDialogFragment?.show(
                                            supportFragmentManager,
                                            "IndeterminateProgressDialogFragment",
                                        )
                                        viewModel.fetchAccountDeletionUrl(account.accountId)
                                    }
                                }
                            },
                            avatarUri = accountAvatarUriState.value,
                        )
                    }
                }
            }
        }
    }

    private fun setupStorageAndUpgradeInfo() {
        // Starts the user-info request. Its outcome arrives through resultFlow, not as a return
        // value.
        viewModel.getUserInfo(account!!.smartDriveCommunicator)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns to that state. Each Success rebuilds both cards, and other results leave
            // them unchanged.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resultFlow.collect { result ->
                    if (result is GetUserInfoResult.Success) {
                        setupStorageInfo(
                            totalStorage = result.totalGb,
                            availableStorage = result.availableGb,
                            usedStoragePercent = result.usedPercent,
                        )
                        // Called on every Success, so the upgrade card's content is replaced each
                        // time with the latest used percentage.
                        setupUpgradeInfo(usedStoragePercent = result.usedPercent)
                    }
                }
            }
        }
    }

    private fun setupUpgradeInfo(usedStoragePercent: Int) {
        lifecycleScope.launch(mainDispatcher) {
            // Example: launched from a quota notification with the extra set to true, the first
            // Success yields true and the notification entry point. Once the upsell has opened,
            // the flag is true, so later emissions and recreations use the account-info entry
            // point and never relaunch.
            val shouldLaunchUpsell = intent.getBooleanExtra(SHOULD_SHOW_UPSELLING_KEY, false) &&
                !upsellingScreenWasOpened
            val entryPoint = if (shouldLaunchUpsell) {
                EntryPoint.CLOUD_NOTIFICATION
            } else {
                EntryPoint.CLOUD_ACCOUNT_INFO
            }

            upgradeInfoView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    // Starts as false, so the card renders nothing until the manager's flow
                    // reports an upsell for this entry point and account.
                    val isUpsellAvailable =
                        cloudUpsellManager.isUpsellAvailable(entryPoint, account?.toHostAccount()?.uuid)
                            .collectAsStateWithLifecycle(
                                initialValue = false,
                            )

                    // Keeps the ComposeView's own visibility in step with availability, so the
                    // slot is hidden rather than left as empty space while no upsell is offered.
                    LaunchedEffect(
                        key1 = isUpsellAvailable.value,
                        block = {
                            this@apply.isVisible = isUpsellAvailable.value
                        },
                    )

                    if (isUpsellAvailable.value) {
                        LooksTheme {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .windowInsetsPadding(
                                        WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
                                    ),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // A tap logs the tap event with the used percentage captured when
                                // this card was built. It then opens the upsell flow and logs the
                                // quota-upgrade user action.
                                UpgradeInfo(
                                    title = stringResource(R.string.cloud_dialog_account_info_upgrade_title),
                                    message = stringResource(R.string.cloud_dialog_account_info_upgrade_text),
                                    actionButton = stringResource(
                                        R.string.cloud_dialog_account_info_upgrade_button,
                                    ),
                                    onClickUpgrade = {
                                        analyticsHelper.logCloudQuotaUpgradeTapEvent(usedStoragePercent)
                                        launchUpsell(entryPoint)
                                        analyticsHelper.logUserActionEventQuotaUpgrade(
                                            usedStoragePercent,
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }

            // The automatic launch also cancels this account's quota notifications. The flag is
            // then set so this path does not run again for this activity, including after
            // recreation.
            if (shouldLaunchUpsell) {
                launchUpsell(entryPoint)
                quotaNotificationBuilder.cancelNotifications(account!!.accountId)
                upsellingScreenWasOpened = true
            }
        }
    }

    private fun setupStorageInfo(
        totalStorage: String,
        availableStorage: String,
        usedStoragePercent: Int,
    ) {
        storageInfoView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                LooksTheme {
                    // Secondary is the default color. resolveStorageLevel maps the used percentage
                    // to a level, and Moderate switches the color to warning while Full switches
                    // it to error.
                    var progressIndicatorColor = LooksTheme.colors.secondary
                    val storageLevel = StorageIndicatorColorProvider.resolveStorageLevel(
                        usedStoragePercent,
                    )
                    when (storageLevel) {
                        StorageLevel.Normal -> {} // do nothing, use 'secondary' defined above.
                        StorageLevel.Moderate -> progressIndicatorColor = LooksTheme.colors.warning
                        StorageLevel.Full -> progressIndicatorColor = LooksTheme.colors.error
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .windowInsetsPadding(
                                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Total storage is shown as the title and available storage as the
                        // message, both as preformatted strings from the view model.
                        StorageInfo(
                            title = totalStorage,
                            message = availableStorage,
                            quota = usedStoragePercent,
                            progressIndicatorColor = progressIndicatorColor,
                        )
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)

        // Display Cutout: Add initial paddings to Views with horizontal/top insets
        toolbar?.let {
            // Padding follows both the system bars and the display cutout, on the horizontal sides
            // and the top. The Rect passes the toolbar's layout padding as the base.
            val insets = WindowInsetsCompat.Type.systemBars() +
                WindowInsetsCompat.Type.displayCutout()
            val sides = InsetsSides.Horizontal + InsetsSides.Top
            it.setPaddingInsetUpdateListener(insets, sides, Rect(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom))

            // A missing toolbar skips all of this and leaves no support action bar. When the
            // toolbar is present, the up arrow closes the screen through finish.
            setSupportActionBar(it)
            val actionBar: ActionBar = supportActionBar!!
            actionBar.setTitle(R.string.cloud_storage_info_title)
            actionBar.setDisplayHomeAsUpEnabled(true)
            it.setNavigationOnClickListener { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the deletion page or the upsell flow.
        analyticsHelper.logScreenViewEvent()
    }

    private fun launchUpsell(entryPoint: EntryPoint) {
        // Runs in the lifecycle scope, which is cancelled when the activity is destroyed. Purchase
        // results come back through iapLauncher.
        lifecycleScope.launch {
            cloudUpsellManager.launchUpsell(
                context = this@AccountInfoActivity,
                entryPoint = entryPoint,
                iapLauncher = iapLauncher,
                anaDispatcher = anaDispatcher,
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreation whose intent has no id can find the same account. Both keys
        // are read back in onCreate.
        outState.putParcelable(ACCOUNT_ID_KEY, account!!.accountId)
        outState.putBoolean(UPSELLING_SCREEN_WAS_OPENED_KEY, upsellingScreenWasOpened)
    }

    override fun onDestroy() {
        // Disposes any held RxJava subscription before the activity is torn down.
        getUserInfoDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Bundle and intent keys shared by the launch intent, the saved instance state and
         * onCreate.
         */
        const val UPSELLING_SCREEN_WAS_OPENED_KEY = "upsellingScreenWasOpened"
        const val ACCOUNT_ID_KEY = "account_id"
        const val SHOULD_SHOW_UPSELLING_KEY = "upselling_key"

        @JvmStatic
        fun openActivity(
            activity: Activity,
            accountId: AccountId?,
        ) {
            // Always starts without an upselling request, because the default false is used.
            activity.startActivity(
                getLaunchIntent(activity = activity, accountId = accountId),
            )
        }

        @JvmStatic
        fun getLaunchIntent(
            activity: Context,
            accountId: AccountId?,
            shouldLaunchUpselling: Boolean = false,
        ): Intent {
            // A null accountId is still stored under the key, so hasExtra returns true and
            // onCreate takes the intent branch.
            val launchIntent = Intent(activity, AccountInfoActivity::class.java)
            launchIntent.putExtra(ACCOUNT_ID_KEY, accountId)
            launchIntent.putExtra(SHOULD_SHOW_UPSELLING_KEY, shouldLaunchUpselling)

            return launchIntent
        }
    }
}
