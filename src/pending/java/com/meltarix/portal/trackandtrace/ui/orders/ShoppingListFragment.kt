package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil3.ImageLoader
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.bottomnavigation.BottomNavigationHost
import com.meltarix.portal.android.lib.view.ViewHeightObserver
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.tracking.VisibleItemTracker
import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper
import com.meltarix.portal.mail.maillist.view.MailListBannerAndIapActions
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier
import com.meltarix.portal.mail.maillist.view.appbar.FilterLooksMenu
import com.meltarix.portal.mail.maillist.view.appbar.FilterLooksMenuV1
import com.meltarix.portal.mail.maillist.view.appbar.FilterLooksMenuV2
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropdownManager
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory
import com.meltarix.portal.model.Folder
import com.meltarix.portal.pcl.MailPclMessageProvider
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.ui.EmptyView
import com.meltarix.portal.ui.maillist.MailListActionProvider
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import com.meltarix.portal.ui.utils.MailTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ShoppingListFragment :
    Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    PCLActionCallback,
    VisibleItemCallback,
    FolderIdProvider,
    AccountIdProvider,
    BottomNavigationBarListener,
    MailListAttachmentView.ClickListener,
    ShippableSwipeHandlerCallback,
    AutoScrollStateProvider,
    SwipeToDismissLayout.SwipeListener,
    SwipeToUpsellBottomSheetDialogFragmentListener,
    InboxAdActionsListener {
    @Inject
    lateinit var mailModuleTracker: MailModuleTracker

    @Inject
    lateinit var orderConverter: OrderConverter

    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    @Inject
    lateinit var mailListActionProvider: MailListActionProvider

    @Inject
    lateinit var mailPclMessageProvider: MailPclMessageProvider

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var mailTimeFormatter: MailTimeFormatter

    @Inject
    lateinit var swipeToUpsellHelper: SwipeToUpsellHelper

    @Inject
    lateinit var bannerAdViewHeightObserver: ViewHeightObserver

    @Inject
    lateinit var bannerAdProvider: BannerAdProvider

    @Inject
    lateinit var trustedLogoImageLoader: ImageLoader

    @Inject
    lateinit var ibaImageUrlLauncher: IbaImageUrlLauncher

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var externalUrlLauncher: ExternalUrlLauncher

    @Inject
    lateinit var contactBadgeHelper: ContactBadgeHelper

    @Inject
    lateinit var attachmentsPreviewMailListPreferences: AttachmentsPreviewMailListPreferences

    @Inject
    lateinit var mailRefresherProvider: MailRefresherProvider

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    @Inject
    lateinit var appBarInteractionCarrier: AppBarInteractionCarrier

    /**
     * This initializer runs at construction, before onAttach. It only stores bound references to
     * this fragment's methods, so nothing injected is read here.
     */
    private val mailListBannerAndIapActions: MailListBannerAndIapActions =
        MailListBannerAndIapActions(
            ::onOrdersLoaded,
            ::onMessageReceived,
            ::getHostContext,
            ::getInAppPurchaseLauncher,
        )

    /**
     * The owner is the activity, so this ViewModel is shared with the activity and with any other
     * fragment that asks for it with the activity as owner. requireActivity() throws if the
     * fragment is not attached.
     */
    private val toolbarViewModel: LooksDropDownAppBarViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { looksDropDownAppBarViewModelFactory },
    )

    /**
     * This ViewModel is scoped to the fragment and is cleared with it.
     */
    private val bottomOverlayContainerViewModel: BottomOverlayContainerViewModel by viewModels(
        factoryProducer = { bottomOverlayContainerViewModelFactory },
    )

    /**
     * The choice is made once, on first access, and kept for the fragment's lifetime. A later
     * change to the preference has no effect on this instance. The lazy value reads preferences,
     * so it must not be accessed before onAttach.
     */
    private val filterMenu: FilterLooksMenu by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val v2Enabled: Boolean = LooksDropdownManager.isV2DropDownEnabled(preferences)
            if (v2Enabled) {
                FilterLooksMenuV2()
            } else {
                FilterLooksMenuV1()
            }
        }

    private var hostActivityApi: HostActivityApi? = null

    private var topAppBarHost: TopAppBarHost? = null

    var bottomNavigationHost: BottomNavigationHost? = null

    private var undoSnackbar: Snackbar? = null

    private var pclSwipeLayout: SwipeToDismissLayout? = null

    var viewModel: ShoppingListViewModel? = null

    var pullToRefreshView: MailSwipeRefreshLayout? = null

    var autoScrollHandler: ShoppingListAutoScrollHandler? = null

    var shoppingListAdapter: ShoppingRecyclerViewAdapter? = null

    private var shoppingRecyclerview: RecyclerView? = null

    private var snackBarContainer: View? = null

    private var emptyView: EmptyView? = null

    private var pclActionDelegate: PCLActionDelegate? = null

    private var pclItemView: PCLItemView? = null

    private var shippableSwipeHandler: ShippableSwipeHandler? = null

    private var visibleItemTracker: VisibleItemTracker? = null

    private var isShoppingListLoading: Boolean = false

    /**
     * Folder.Invalid stands in until a real folder is assigned, so this field is never null.
     */
    private var folder: Folder = Folder.Invalid

    private var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>? = null

    private var lifecycleAwareTracker: LifecycleAwareTracker? = null

    /**
     * These factories are read only when the viewModels delegates above are first accessed, which
     * must happen after injection.
     */
    @Inject
    lateinit var looksDropDownAppBarViewModelFactory: LooksDropDownAppBarViewModelFactory

    @Inject
    lateinit var bottomOverlayContainerViewModelFactory: BottomOverlayContainerViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before anything reads a lateinit field. The viewModels factories, the
        // filter menu and the bound callbacks all read injected members, so none of them may be
        // touched before onAttach.
        ComponentProvider.getApplicationComponent().inject(this)
        val hostActivity: FragmentActivity? = activity
        // With as?, a host that does not implement the interface leaves the field null rather than
        // throwing. Every use of these fields has to handle null.
        hostActivityApi = hostActivity as? HostActivityApi
        topAppBarHost = hostActivity as? TopAppBarHost
        bottomNavigationHost = hostActivity as? BottomNavigationHost
    }

    companion object {
        /**
         * This tag identifies the fragment, for example in fragment transactions or in logs.
         */
        const val TAG: String = "ShoppingListFragment"
        /**
         * These keys name the entries that newInstance writes into the arguments bundle.
         */
        const val ACCOUNT_ID_EXTRA: String = "account_id_key"
        const val FOLDER_EXTRA: String = "folder_key"

        /**
         * provides a new instance of the [ShoppingListFragment].
         *
         * @param accountId the account ID.
         * @param folder    the folder to show.
         * @param bundle    the bundle to expand.
         * @return A new instance of [ShoppingListFragment].
         */
        fun newInstance(accountId: Long, folder: Folder, bundle: Bundle): ShoppingListFragment {
            // The caller's bundle is modified in place and becomes the fragment's arguments.
            // Existing entries under the same keys are overwritten. For example, a bundle that
            // already holds account_id_key = 1 ends up with the accountId passed here.
            val fragment = ShoppingListFragment()
            bundle.putLong(ACCOUNT_ID_EXTRA, accountId)
            // Folder is stored with putParcelable, so it must be Parcelable, and the same key has
            // to be used when the folder is read back from the arguments.
            bundle.putParcelable(FOLDER_EXTRA, folder)
            fragment.arguments = bundle
            return fragment
        }
    }
}
