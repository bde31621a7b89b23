/*
 * Opens a share link given as the intent's data URI and picks the screen that shows it, whether
 * started from inside the app via start or from an outside intent. On first creation onCreate sets
 * up the edge-to-edge window, toolbar and insets, then runs filterAccountsForValidity on an IO
 * thread and passes its result to showScreenBasedOnShareUrlAndAccounts on the main thread. That
 * method shows ExternalShareFragment, an AccountPickerFragment dialog, OpenShareInBrowserFragment,
 * or hands the link to a browser. The picker's callbacks come back into this activity, and the
 * intent's data and STARTED_IN_APP extra steer both which accounts are considered and which screen
 * is chosen.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.account.AccountPickerFragment
import com.meltarix.portal.android.onlinestorage.shares.list.external.OpenShareInBrowserFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ExternalShareActivity : AppCompatActivity(), AccountPickerFragment.Callback {
    @Inject
    lateinit var hostApi: HostApi

    @Inject
    lateinit var accountManager: OnlineStorageAccountManager

    @Inject
    lateinit var shareUrlConstructor: ShareUrlConstructor

    @Inject
    lateinit var userInfoRepository: UserInfoRepository

    @Inject
    lateinit var externalUrlLauncher: ExternalUrlLauncher

    private lateinit var container: FrameLayout
    private lateinit var toolbar: Toolbar
    /**
     * Holds the background account-filtering subscription so that onDestroy can dispose it and
     * stop the result from reaching a destroyed activity.
     */
    private var filterDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the filtering started below reads the injected
        // account manager and repositories.
        ComponentProvider.getApplicationComponent().inject(this)
        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())
        val window = window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val layoutMode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        // The attributes are rewritten only when the cutout mode differs; assigning
        // window.attributes back to itself is what pushes the changed LayoutParams to the window.
        if (window.attributes.layoutInDisplayCutoutMode != layoutMode) {
            window.attributes.layoutInDisplayCutoutMode = layoutMode
            window.attributes = window.attributes
        }
        // These contrast flags exist only from API 29; turning them off keeps the transparent bars
        // free of a system scrim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        setContentView(R.layout.cloud_external_share_activity)

        val rootView = findViewById<View>(R.id.root)
        rootView?.let { ViewGroupCompat.installCompatInsetsDispatch(it) }

        toolbar = findViewById(R.id.toolbar)!!
        container = findViewById(R.id.container)!!

        setupToolbar()
        setupInsets()
        handleBackPress()

        // Skipped on recreation when the fragment manager restores an already shown fragment
        // or picker dialog.
        if (savedInstanceState == null ||
            (supportFragmentManager.findFragmentById(R.id.container) == null &&
                supportFragmentManager.findFragmentByTag(AccountPickerFragment::class.java.name) == null)
        ) {
            // Filtering reads accounts and repositories, so it runs on the IO scheduler. On error
            // the failure is reported and no screen is shown at all.
            filterDisposable = Single
                .fromCallable { filterAccountsForValidity() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showScreenBasedOnShareUrlAndAccounts(it) }, { CrashInfo.submitHandledCrash(it) })
        }
    }

    override fun onDestroy() {
        filterDisposable?.dispose()
        super.onDestroy()
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    /**
     * Worked cases: with two valid accounts and the owner not logged in, the picker opens. If the
     * owner is logged in, this branch is skipped even with valid accounts, and the owner flag is
     * true below. With no valid accounts, an in-app start and a selected account of another brand,
     * the browser is launched.
     */
    private fun showScreenBasedOnShareUrlAndAccounts(accountsFilterResult: AccountsFilterResult) {
        if (accountsFilterResult.validAccountModels.isNotEmpty()) {
            if (!accountsFilterResult.shareOwnerLoggedIn) {
                if (accountsFilterResult.validAccountModels.size == 1) {
                    showExternalShareFragment(accountsFilterResult.validAccountModels.first().accountId)
                } else {
                    AccountPickerFragment.newInstance(accountsFilterResult.validAccountModels)
                        .show(supportFragmentManager, AccountPickerFragment::class.java.name)
                }
                return
            }
        }
        if (!accountsFilterResult.shareOwnerLoggedIn &&
            shareOpenedFromApp() &&
            !accountsFilterResult.selectedAccountBrandIsAppBrand
        ) {
            launchShareInBrowser()
        } else {
            showOpenShareInBrowserFragment(accountsFilterResult.shareOwnerLoggedIn)
        }
    }

    private fun launchShareInBrowser() {
        // The URL is built from the string form of the intent's data, the same owner/hash URI that
        // the fragments receive.
        val shareUrl = shareUrlConstructor.constructShareUrl(intent?.data.toString())
        // NEW_TASK lets the browser open outside this task. A launch failure is only reported, and
        // the activity finishes either way.
        externalUrlLauncher.launchExternalUrl(shareUrl, this) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .onFailure { CrashInfo.submitHandledCrash(it, "User has no browser to open external share") }
        finish()
    }

    private fun filterAccountsForValidity(): AccountsFilterResult {
        // From inside the app only the selected account is eligible, and the `!!` requires one to
        // exist; an outside start considers every account.
        val availableAccounts =
            if (shareOpenedFromApp()) {
                listOf(accountManager.selectedAccount!!)
            } else {
                accountManager.listOfAccounts
            }
        // The app's brand is derived from its package name and compared with each account's brand.
        val appBrand = BrandHelper.detectBrand(packageName)
        val selectedAccountBrandIsAppBrand =
            if (accountManager.selectedAccount != null) {
                BrandHelper.isAppBrandMatchingBrand(accountManager.selectedAccount?.getBrand()!!, appBrand)
            } else {
                false
            }
        val data = intent.data!!

        // The first path segment is taken as the owner's service id with any "@" removed, so
        // "@abc/h1" yields "abc". With no segments the id is null, and that null is what gets
        // compared.
        val shareOwnerOsServiceId: String? = data.pathSegments.getOrNull(0)?.replace("@", "")
        // Owner login is checked against all accounts, not only the eligible ones, so an in-app
        // start still detects an owner held by a non-selected account.
        val shareOwnerLoggedIn = accountManager.listOfAccounts.any { it.osServiceIdEquals(shareOwnerOsServiceId) }
        // An account is valid only if it is not the owner's and its brand matches the app brand;
        // accounts failing either test never reach the picker.
        val validAccounts = availableAccounts
            .filterNot { it.osServiceIdEquals(shareOwnerOsServiceId) }
            .filter { BrandHelper.isAppBrandMatchingBrand(it.getBrand(), appBrand) }
            .map { it.toAccountItemModel() }
        return AccountsFilterResult(validAccounts, shareOwnerLoggedIn, selectedAccountBrandIsAppBrand)
    }

    private fun shareOpenedFromApp(): Boolean {
        return intent.hasExtra(STARTED_IN_APP)
    }

    /**
     * commitNow applies the replacement synchronously. The last argument is true only for starts
     * from outside the app.
     */
    private fun showExternalShareFragment(accountId: AccountId) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                ExternalShareFragment.newInstance(intent?.data!!, accountId, !shareOpenedFromApp())
            )
            .commitNow()
    }

    private fun showOpenShareInBrowserFragment(shareOwnerLoggedIn: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                OpenShareInBrowserFragment.newInstance(intent?.data!!, shareOwnerLoggedIn)
            )
            .commitNow()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = ""
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.cloud_ic_action_close)
        }
    }

    /**
     * The toolbar pads the top and sides without consuming the insets, so the container still
     * receives them and pads the bottom and sides, consuming them there.
     */
    private fun setupInsets() {
        toolbar.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            sides = InsetsSides.Horizontal + InsetsSides.Top,
            shouldConsumeInsets = false
        )

        container.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
            sides = InsetsSides.Horizontal + InsetsSides.Bottom,
            shouldConsumeInsets = true
        )
    }

    /**
     * Home is routed through the back dispatcher so that it hits the same callback, which finishes
     * the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the picker dialog once the user chooses one of the valid accounts.
     */
    override fun onAccountSelected(accountId: AccountId) {
        showExternalShareFragment(accountId)
    }

    /**
     * Dismissing the picker leaves no screen to show, so the activity closes.
     */
    override fun onAccountSelectionCanceled() {
        finish()
    }

    private fun OnlineStorageAccount.toAccountItemModel(): AccountPickerFragment.AccountItemModel {
        return AccountPickerFragment.AccountItemModel(
            fullName = getFullName(),
            email = loginName,
            accountId = accountId
        )
    }

    /**
     * The service id comes from the repository's stored account data; when the repository has no
     * entry, the left side is null and matches only a null share id.
     */
    private fun OnlineStorageAccount.osServiceIdEquals(shareOsServiceId: String?): Boolean {
        return userInfoRepository.getAccount(accountId)?.osServiceId == shareOsServiceId
    }

    /**
     * The result handed from the background filter to the main thread; the two flags feed the
     * branch choice in showScreenBasedOnShareUrlAndAccounts.
     */
    data class AccountsFilterResult(
        val validAccountModels: List<AccountPickerFragment.AccountItemModel>,
        val shareOwnerLoggedIn: Boolean,
        val selectedAccountBrandIsAppBrand: Boolean
    )

    companion object {
        private const val STARTED_IN_APP = "STARTED_IN_APP"

        /**
         * Builds the data URI as "ownerId/shareHash", for example "u1/h9", and marks the start as
         * in-app so that only the selected account is considered.
         */
        fun start(context: Context, ownerId: String, shareHash: String) {
            val intent = Intent(context, ExternalShareActivity::class.java)
            intent.data = Uri.parse("$ownerId/$shareHash")
            intent.putExtra(STARTED_IN_APP, true)
            context.startActivity(intent)
        }
    }
}
