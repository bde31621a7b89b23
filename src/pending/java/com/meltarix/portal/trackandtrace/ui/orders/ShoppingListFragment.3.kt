package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil3.ImageLoader
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAds
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerData
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory
import com.meltarix.portal.pcl.MailPclMessageProvider
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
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

    /**
     * Every lateinit injected field throws UninitializedPropertyAccessException if read before
     * injection has run.
     */
    @Inject
    lateinit var viewModel: ShoppingListViewModel

    @Inject
    lateinit var orderConverter: OrderConverter

    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    @Inject
    lateinit var looksDropDownAppBarViewModelFactory: LooksDropDownAppBarViewModelFactory

    @Inject
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var appBarInteractionCarrier: AppBarInteractionCarrier

    @Inject
    lateinit var swipeToUpsellHelper: SwipeToUpsellHelper

    @Inject
    lateinit var bottomOverlayContainerViewModelFactory: BottomOverlayContainerViewModelFactory

    @Inject
    lateinit var mailModuleTracker: MailModuleTracker

    @Inject
    lateinit var mailPclMessageProvider: MailPclMessageProvider

    @Inject
    lateinit var externalUrlLauncher: ExternalUrlLauncher

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var ibaImageUrlLauncher: IbaImageUrlLauncher

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var mailTimeFormatter: MailTimeFormatter

    @Inject
    lateinit var bannerAdProvider: BannerAdProvider

    // Both view models are scoped to the hosting activity
    private val toolbarViewModel: LooksDropDownAppBarViewModel by activityViewModels { looksDropDownAppBarViewModelFactory }
    /**
     * The factory lambda runs only on first access, so this must not be read before injection sets
     * the lateinit factory.
     */
    private val bottomOverlayContainerViewModel: BottomOverlayContainerViewModel by activityViewModels {
        bottomOverlayContainerViewModelFactory
    }

    @Inject
    lateinit var mailRefresherProvider: MailRefresherProvider

    /**
     * Built once on first access and reused for the life of this fragment instance.
     */
    private val filterMenu: OrderListFilterMenu by lazy { filterMenuFactory(this) }

    @Inject
    lateinit var contactBadgeHelper: ContactBadgeHelper

    @Inject
    lateinit var trustedLogoImageLoader: ImageLoader

    @Inject
    lateinit var mailListActionProvider: MailListActionProvider

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var attachmentsPreviewMailListPreferences: AttachmentsPreviewMailListPreferences

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * onPCLClosed reads this, so it must be assigned before that callback can fire.
     */
    private lateinit var pclSwipeLayout: SwipeToDismissLayout

    /**
     * Maps null to null. Each sizes entry becomes an Int pair, so 320 to 50 gives (320, 50), and
     * toSet drops repeated pairs. A null targeting value becomes empty.
     */
    private fun getBannerAd(bannerAd: BannerAdData?): BannerData? = bannerAd?.let { data ->
        BannerData(
            data.accountUuid,
            data.uuid,
            BannerAds.of(data.adType),
            data.sizes.map { it.key.toInt() to it.value.toInt() }.toSet(),
            data.content,
            data.folderType,
            data.clickTrackingUrls,
            data.displayTrackingUrls,
            data.bannerId,
            data.campaignId,
            data.ppid,
            data.targeting.orEmpty(),
        )
    }
    /**
     * The layout is hidden first and its swipe state cleared after, so no partial swipe is left
     * for the next time it is shown.
     */
    override fun onPCLClosed() {
        pclSwipeLayout.visibility = View.GONE
        pclSwipeLayout.resetSwipeState()
    }

    /**
     * These helpers take the fragment explicitly and read its state at call time, not at creation.
     */
    companion object {

        /**
         * Null while the fragment is not attached to a context.
         */
        private fun contextOf(fragment: ShoppingListFragment) = fragment.context
        private fun onMeasurePoints(fragment: ShoppingListFragment, measurePoints: List<BannerMeasureData>) = fragment.viewModel.trackMeasurePoints(measurePoints)

        private fun onFallBack(fragment: ShoppingListFragment, accountUuid: String) = fragment.viewModel.handleFallBack(accountUuid)

        /**
         * Throws if called before the launcher field is assigned.
         */
        private fun inAppPurchaseLauncherOf(fragment: ShoppingListFragment) = fragment.inAppPurchaseActivityLauncher
    }
}
