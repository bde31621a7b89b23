package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MailListMetaAdItem
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragment
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.model.Folder
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.tracking.MailListTrackerSections
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import kotlinx.coroutines.launch
import com.meltarix.portal.mail.maillist.R as iapR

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

    lateinit var externalUrlLauncher: ExternalUrlLauncher

    private var hostActivityApi: HostActivityApi? = null

    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    lateinit var mailListModuleAdapter: MailListModuleAdapter

    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    lateinit var swipeToUpsellHelper: SwipeToUpsellHelper

    private lateinit var viewModel: ShoppingListViewModel

    /**
     * Folder.Invalid is the value until a real folder is assigned.
     */
    private var folder: Folder = Folder.Invalid

    override fun onSwipe2UpsellBottomSheetView() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_EXPOSE,
            getString(R.string.swipe_2_upsell_media_code),
        )
    }

    override fun onSwipe2UpsellBottomSheetAction() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_ACTION,
            getString(R.string.swipe_2_upsell_media_code),
        )
        lifecycleScope.launch {
            // Upsell is checked before onUpsellClicked, so neither callback runs when it is not
            // possible. The account id is read separately for each call.
            val isUpsellPossible = swipeToUpsellHelper.isUpsellPossible(getCurrentAccountId())
            if (!isUpsellPossible) {
                // If we cannot perform upsell, don't do anything
                return@launch
            }
            swipeToUpsellHelper.onUpsellClicked(getCurrentAccountId(), { result ->
                val launchRequestOrFailure = result.getOrElse { it }
                when (launchRequestOrFailure) {
                    is IapLaunchFailure.ObfuscatedUuidNotAvailable -> showSnackBar(iapR.string.iap_error_user_id_empty)
                    is IapLaunchRequest -> mailListBannerAndIapActions.startIapLauncher(launchRequestOrFailure)
                }
            }, { uri ->
                dispatchAnaUri(uri.toString())
            })
        }
    }

    private fun dispatchAnaUri(uri: String) {
        lifecycleScope.launch {
            // The coroutine can resume after the fragment is detached. A null context ends it
            // quietly instead of throwing as requireContext() would.
            val context = context ?: return@launch
            // The IAP launcher is passed along so that the dispatched URI can start the purchase
            // flow.
            mailListModuleAdapter.dispatchAnaUri(getCurrentAccountId(), uri, context, listOf(inAppPurchaseActivityLauncher))
        }
    }

    override fun onSwipe2UpsellBottomSheetUserCancel() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_CANCEL,
            getString(R.string.swipe_2_upsell_media_code),
        )
    }

    override fun onSwipe2UpsellBottomSheetDismiss() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_DISMISS,
            getString(R.string.swipe_2_upsell_media_code),
        )
    }

    private fun showSwipeToUpsellBottomSheetDialogFragment(childFragmentManager: FragmentManager) {
        val manager = childFragmentManager
        // The same tag is used by show() below, so a second upsell action while the sheet is still
        // attached does not stack another bottom sheet.
        if (manager.findFragmentByTag("SwipeToUpsellBottomSheetDialogFragment") as BottomSheetDialogFragment? != null) {
            return
        }
        val dialogFragment = SwipeToUpsellBottomSheetDialogFragment.newInstance()
        dialogFragment.show(manager, "SwipeToUpsellBottomSheetDialogFragment")
    }

    private suspend fun navigateToProvisionScreen() {
        // createIntent may return null, and then no screen is started.
        navigationFactory.createIntent(requireContext())?.let { intent ->
            startActivity(intent)
        }
    }

    private fun isFragmentInactive(): Boolean {
        val fragments = hostActivityApi?.getCurrentMainFragment()?.childFragmentManager?.fragments

        // True when no host API is set, no main fragment exists, or none of its children is a
        // ShoppingListFragment. Any null in the chain counts as inactive.
        return fragments?.firstOrNull {
            it is ShoppingListFragment
        } == null
    }

    /**
     * Only these three ad types give a uuid. Any other Ad yields null, and no display is tracked.
     */
    override fun onAdDisplayed(ad: Ad) {
        when (ad) {
            is InHouseAd -> ad.uuid
            is MailListGoogleAdItem -> ad.uuid
            is MailListMetaAdItem -> ad.uuid
            else -> null
        }?.let {
            viewModel.trackInboxAdDisplayed(it)
        }
    }
    override fun onInboxAdTrustedBrandClicked(currentItem: InHouseAd) {
        // An empty opt-out URI means there is nothing to open, so the click is ignored.
        if (currentItem.optOutUri.isNotEmpty()) {
            externalUrlLauncher.launchExternalUrl(currentItem.optOutUri, requireContext())
        }
    }
    override fun onAdImageClicked(
        ad: Ad,
        inboxAdImage: AdImage,
        imagePosition: Int,
    ) {
        viewModel.trackMeasurePoints(inboxAdImage.measurePoints)
        ibaImageUrlLauncher.launchUrl(
            mailType = (ad as MailListContentItem).mailType,
            url = inboxAdImage.clickUrl,
            activity = requireActivity(),
        )
    }

    override fun onAdClicked(
        ad: Ad,
        adapterPosition: Int,
    ) {
        // Precondition: the ad must be a MailListContentItem, otherwise this cast throws
        // ClassCastException. onAdImageClicked relies on the same cast.
        val item = ad as MailListContentItem
        mailListActionProvider.executeMailItemClickAction(
            mailItem = item,
            folderType = FolderType.SmartFolder.Orders,
            activity = requireActivity(),
            removeSwipeActionPreferences = emptySet(),
            bannerAndIapActions = mailListBannerAndIapActions,
        )
        // The read mark is tracked only after the click action has been dispatched.
        viewModel.trackAdAsRead(item.uuid)
    }

    companion object {
        fun newInstance(accountId: Long, folder: Folder, argumentsProvider: Bundle): ShoppingListFragment {
            val fragment = ShoppingListFragment()
            // apply writes into the Bundle passed in, so the caller's own Bundle becomes the
            // arguments, and any existing "account_id_key" or "folder_key" entry is overwritten.
            val bundle = argumentsProvider.apply {
                putLong("account_id_key", accountId)
                putParcelable("folder_key", folder)
            }

            fragment.arguments = bundle
            return fragment
        }
    }
}
