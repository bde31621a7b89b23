package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.portal.account.shouldUseUnifiedPreview
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Pencil
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.view.adapter.HeaderItemDecoration
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.model.Folder
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.ui.EmptyView
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import com.meltarix.portal.ui.main.MainFragment
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class ShoppingListFragment :
    Fragment(),
    PCLActionCallback,
    FolderIdProvider,
    AccountIdProvider,
    BottomNavigationBarListener,
    VisibleItemCallback,
    MailListAttachmentView.ClickListener,
    SwipeToDismissLayout.SwipeListener,
    ShippableSwipeHandlerCallback,
    SwipeRefreshLayout.OnRefreshListener,
    AutoScrollStateProvider,
    SwipeToUpsellBottomSheetDialogFragmentListener,
    InboxAdActionsListener {
    private lateinit var lifecycleAwareTracker: LifecycleAwareTracker

    private lateinit var shoppingRecyclerview: RecyclerView
    private lateinit var pclSwipeLayout: SwipeToDismissLayout
    private lateinit var emptyView: EmptyView
    internal lateinit var viewModel: ShoppingListViewModel
    private var topAppBarHost: TopAppBarHost? = null
    private var hostActivityApi: HostActivityApi? = null
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    companion object {
        /**
         * Adds the id and folder to the caller's bundle itself, replacing any values already
         * stored under these two keys.
         */
        fun newInstance(accountId: Long, folder: Folder, bundle: Bundle): ShoppingListFragment {
            val fragment = ShoppingListFragment()
            bundle.putLong("account_id_key", accountId)
            bundle.putParcelable("folder_key", folder)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // The tracker follows the view lifecycle, so tracking ends when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(lifecycleAwareTracker)
    }

    private fun setupFab() {
        bottomOverlayContainerViewModel.handleFabAction(
            BottomOverlayContainerAction.FabAction.SetFabContent(
                title = StringValue.of(com.meltarix.portal.mail.maillist.R.string.compose_new_email),
                icon = NovaIcons.Outlined.Pencil,
                onClick = { viewModel.startMailCompose(requireActivity(), getCurrentAccountId()) },
            ),
        )
    }

    internal fun adjustInsets() {
        // Keeps the content clear of the banner ad at the bottom
        val spacerRect = Rect(0, 0, 0, bannerAdViewHeightObserver.viewHeightPx.value)

        // Only the empty view includes the IME inset, so its content stays above the keyboard.
        emptyView.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.ime(),
            InsetsSides.Horizontal,
            spacerRect,
        )
        // Bottom padding, rather than margin, lets rows scroll under the system bar and banner
        // space while the last row can still scroll clear of it.
        shoppingRecyclerview.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal + InsetsSides.Bottom,
            spacerRect,
        ) { insets ->
            (
                shoppingRecyclerview.getItemDecorationAt(0) as HeaderItemDecoration
            ).updateWindowInsets(insets.left)
        }
        // Margins move the whole swipe layout inside the bars and cutout.
        pclSwipeLayout.setMarginInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal + InsetsSides.Bottom,
        )
    }

    override fun onResume() {
        super.onResume()
        // Leave this screen when the parent now shows a different account
        val accountId = (parentFragment as? AccountIdProvider)?.getCurrentAccountId()
        if (accountId == null || viewModel.accountId != accountId) {
            // popBackStack is asynchronous, so the rest of this method still runs for the stale
            // account. A parent that is not an AccountIdProvider also leads here.
            parentFragmentManager.popBackStack()
        }
        setupListTitle()
        setupLooksAppBar()

        // A null activity also skips the refresh, because null == false is false. This keeps a
        // rotation from reloading the list.
        if (activity?.isChangingConfigurations == false) {
            viewModel.refreshShoppingItems()
        }
        // A non-null activity that is not a HostActivityApi makes this cast throw.
        val rootFragment = (activity as HostActivityApi?)?.currentMainFragment
        if (rootFragment is MainFragment) {
            // This is tied to the fragment's lifecycle, so the call is cancelled when the fragment
            // is destroyed.
            lifecycleScope.launch {
                viewModel.onResumeOrders(getCurrentFolder())
            }
        }
    }

    override fun onAttachmentItemClicked(attachmentId: Long, mailId: Long) {
        // The preference picks between the unified preview and the gallery. Both receive the same
        // mail, account and attachment ids.
        if (preferences.shouldUseUnifiedPreview()) {
            startActivity(MailFilePreviewActivity.getIntent(requireContext(), mailId, getCurrentAccountId(), attachmentId))
        } else {
            val argumentsBundle = Bundle().apply {
                putLong("mail_id", mailId)
                putLong("account_id", getCurrentAccountId())
                putLong("selected_attachment_id", attachmentId)
            }
            val galleryIntent = Intent(activity, AttachmentGalleryActivity::class.java)
            galleryIntent.putExtras(argumentsBundle)
            startActivity(galleryIntent)
        }
    }

    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        when {
            // While inactive, every event is dropped.
            isFragmentInactive() -> {
            }
            event is TopAppBarEvent.Drawer -> hostActivityApi?.openDrawer(true)
            event is TopAppBarEvent.Mail.Filter -> openFilterMenu()
            event is TopAppBarEvent.Mail.Search -> mailListModuleAdapter.startSearchActivity(activity, viewModel.accountId)
            event is TopAppBarEvent.Mail.InboxDropdownSelected -> viewModel.onOneInboxChanged(event.type)
        }
    }

    internal suspend fun updateTopAppBarOneInboxState(oneInboxState: OneInboxDropdownState) {
        if (isFragmentInactive()) return

        // When there is no sync time yet, 0L is passed to the formatter.
        val lastSynced = mailTimeFormatter.getLastSyncText(viewModel.lastSynced.value ?: 0L)
        val pageTitle =
            when {
                viewModel.isInboxFolderSelected() -> com.meltarix.portal.mail.R.string.special_mailbox_name_inbox
                else -> com.meltarix.portal.mail.R.string.shopping_category_text
            }
        // Only the inbox offers dropdown items. Other folders get an empty list, so canShowMenu is
        // false.
        val appBarDropdownItems =
            when {
                viewModel.isInboxFolderSelected() -> toolbarViewModel.dropDownItems
                else -> emptyList()
            }

        topAppBarHost?.updateTopAppBarText(
            TopAppBarText.Mail(
                title = StringValue.of(pageTitle),
                subtitle = StringValue.of(lastSynced),
                menuEntries =
                appBarDropdownItems.map {
                    // Exactly the items whose type matches the current state are marked selected,
                    // and all others are cleared. A null hasIndicator counts as false, which hides
                    // the menu.
                    it.copy(
                        isSelected = it.type == oneInboxState.titleDropdownItemType,
                    )
                }.toImmutableList(),
                canShowMenu = oneInboxState.hasIndicator == true && appBarDropdownItems.isNotEmpty(),
            ),
        )
    }
}
