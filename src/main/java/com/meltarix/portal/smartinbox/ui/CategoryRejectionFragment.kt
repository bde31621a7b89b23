/*
 * Shows an empty-state screen for a smart-inbox category whose permission is missing, built in
 * Compose around a classic EmptyView plus an optional button that opens onboarding. newInstance
 * packs the account id and SmartFolderData into the arguments, and onCreate reads them back into a
 * CategoryRejectionViewModel built by a factory. The _smartCategory LiveData mirrors the view
 * model's folder type and drives recomposition; the latestSmartFolderData setter keeps the two in
 * step. onResume pops the fragment when the parent reports a different account, and onViewCreated
 * starts collecting permission state and top app bar events. Title updates and drawer handling are
 * skipped whenever isFragmentInactive reports that no CategoryRejectionFragment is under the
 * host's main fragment.
 */
package com.meltarix.portal.smartinbox.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.bottomnavigation.BottomNavigationHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarIntent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.ui.EmptyViewData
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory
import com.meltarix.portal.model.Folder
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity
import com.meltarix.portal.tracking.MailListTrackerHelper
import com.meltarix.portal.ui.EmptyView
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class CategoryRejectionFragment : Fragment(), BottomNavigationBarListener, AccountIdProvider, FolderIdProvider {

    /**
     * Starts as UndefinedSmartFolder and is set from the view model in onCreate, so the composed
     * content later reads a concrete category.
     */
    private val _smartCategory: MutableLiveData<FolderType.SmartFolder> =
        MutableLiveData(FolderType.SmartFolder.UndefinedSmartFolder)
    /**
     * Both accessors go through viewModel, so touching this before onCreate assigns it throws for
     * the uninitialized lateinit.
     */
    var latestSmartFolderData: CategoryRejectionViewModel.SmartFolderData
        get() = viewModel.smartFolderData
        set(data) {
            viewModel.smartFolderData = data
            // Pushes the new folder type to the observed LiveData so the embedded EmptyView and
            // title are rebuilt for it.
            _smartCategory.value = data.folderType
        }

    /**
     * Activity-scoped, so this toolbar state is shared with the activity's other fragments; the
     * factory must already be injected when the delegate is first read.
     */
    private val toolbarViewModel: LooksDropDownAppBarViewModel by activityViewModels { looksDropDownAppBarViewModelFactory }
    private val bottomOverlayContainerViewModel: BottomOverlayContainerViewModel by activityViewModels { bottomOverlayContainerViewModelFactory }

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var looksDropDownAppBarViewModelFactory: LooksDropDownAppBarViewModelFactory

    @Inject
    lateinit var bottomOverlayContainerViewModelFactory: BottomOverlayContainerViewModelFactory

    /**
     * Assigned in onCreate; getters such as getCurrentAccountId depend on it.
     */
    lateinit var viewModel: CategoryRejectionViewModel
    private var hostActivityApi: HostActivityApi? = null
    private var topAppBarHost: TopAppBarHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before any activityViewModels delegate is read, because those
        // delegates need the lateinit factories.
        ComponentProvider.getApplicationComponent().inject(this)
        // Both casts give null when the activity does not implement the interface, and every use
        // is null-safe; onDetach clears them so no activity reference outlives the attachment.
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
    }

    override fun onDetach() {
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives the saved state when one exists, otherwise the arguments; folder
        // data and account id are still read only from arguments.
        val bundle = savedInstanceState ?: arguments
        // A fragment built without this argument fails here with "unknown folder data", so it has
        // to be created through newInstance or with the same keys.
        val data =
            arguments?.parcelable<CategoryRejectionViewModel.SmartFolderData>(
                SMART_FOLDER_DATA_EXTRA,
            ) ?: error("unknown folder data")
        // getLong gives 0 for an absent key in a present bundle; ACCOUNT_ID_INVALID applies only
        // when arguments is null.
        val accountId = arguments?.getLong(ACCOUNT_ID_EXTRA) ?: AccountTypes.ACCOUNT_ID_INVALID
        val factory = CategoryRejectionFragmentViewModelFactory(
            this,
            bundle,
            data,
            accountId,
        )
        viewModel = ViewModelProvider(this, factory)[CategoryRejectionViewModel::class.java]
        _smartCategory.setValue(viewModel.smartFolderData.folderType)
        // Hides the activity-wide FAB and banner container while this screen is up; onItemSelected
        // repeats this.
        bottomOverlayContainerViewModel.handleFabAndBannerSubContainerAction(
            BottomOverlayContainerAction.SetFabAndBannerContainerVisibility(false),
        )
    }

    /**
     * API 33 added the typed getParcelable(key, Class); older releases fall back to the deprecated
     * untyped overload, returned as the reified T.
     */
    private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key)
        }

    override fun onResume() {
        super.onResume()

        val parentFragmentAccountId = (parentFragment as? AccountIdProvider)?.getCurrentAccountId()
        // A missing or different parent account id pops this fragment, for example after the
        // account was switched while it was stacked; popBackStack only enqueues the pop, so the
        // rest of onResume still runs.
        if (parentFragmentAccountId == null || viewModel.accountId != parentFragmentAccountId) {
            exitFragment()
        }
        viewModel.checkSmartInboxPermissionGranted()

        // Resets the shared toolbar's trailing icons and then clears its actions with an empty
        // list.
        toolbarViewModel.handleAction(LooksDropDownAppBarViewModel.ToolbarAction.UpdateTrailingIcons())
        toolbarViewModel.onIntent(TopAppBarIntent.UpdateActions(persistentListOf()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle
            // owner.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                LooksTheme {
                    val smartCategory: FolderType.SmartFolder? by _smartCategory.observeAsState()
                    val isWizardDisabled: Boolean by viewModel.isWizardDisabled.collectAsStateWithLifecycle(false)
                    // Collected only while resumed and 0 when the activity is no
                    // BottomNavigationHost; as bottom padding in dp it keeps content above the
                    // bar, e.g. 168 px at density 3.0 becomes 56 dp.
                    val bottomNavigationHeightPx: Int =
                        (activity as? BottomNavigationHost)?.bottomNavigationHeightPx?.collectAsStateWithLifecycle(
                            initialValue = 0,
                            minActiveState = Lifecycle.State.RESUMED,
                        )?.value ?: 0
                    val bottomNavigationHeight = with(LocalDensity.current) { bottomNavigationHeightPx.toDp() }

                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.padding(bottom = bottomNavigationHeight),
                    ) {
                        // The update lambda reruns when smartCategory or isWizardDisabled change,
                        // reapplying the texts and the app bar title.
                        AndroidView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
                            factory = { context: Context -> EmptyView(context) },
                            update = { emptyView: EmptyView ->
                                setMissingPermissionViewData(
                                    emptyView,
                                    smartCategory!!,
                                    isWizardDisabled,
                                )
                                setupAppBarTitle()
                            },
                        )
                        // When the wizard is disabled no button is shown, and the content text
                        // points to activation from the web instead.
                        if (!isWizardDisabled) {
                            LooksTextButton(onClick = { onButtonClick() }, enabled = true) {
                                // Uppercasing with Locale.ROOT keeps the label independent of the
                                // device locale's case rules.
                                Text(
                                    text = context.getString(
                                        R.string.category_rejection_missing_smartinbox_permission_button_label,
                                    ).uppercase(Locale.ROOT),
                                    fontSize = 18.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onButtonClick() {
        openOnboardingActivity()
    }

    /**
     * Joins three key=value pairs with "&", e.g.
     * "contentposition=sip1_missing&campaign=smartcategory_emptystate&smartcategory=" followed by
     * the pixel label for the current folder type and account.
     */
    private fun getLabel(): String {
        val pixelLabel = MailListTrackerHelper.folderTypeToPixelLabel(latestSmartFolderData.folderType, getCurrentAccountId())
        return listOf(
            "contentposition=sip1_missing",
            "campaign=smartcategory_emptystate",
            "smartcategory=$pixelLabel",
        ).joinToString("&")
    }

    private fun openOnboardingActivity() {
        // Nothing happens while the view model has no account.
        viewModel.account?.let { account ->
            requireContext().startActivity(
                OnboardingActivity.getIntent(requireContext(), account.uuid)
                    .apply {
                        // Marks the onboarding launch as coming from this category empty state.
                        putExtra(
                            "info.layer.pcl.campaign",
                            "smartcategory_emptystate",
                        )
                    },
            )
        }
    }

    /**
     * An optional folder is handed to the view model before popping, so the drawer selection is
     * updated before this fragment leaves the parent's back stack.
     */
    fun exitFragment(folderToSelectAfterExit: Folder? = null) {
        folderToSelectAfterExit?.let {
            viewModel.setFolderInDrawer(it)
        }
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle restarts collectPermissionState each time the view reaches STARTED and
        // cancels it when it drops below.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPermissionState()
            }
        }
        // The flow is gated on the fragment's own lifecycle at CREATED while the coroutine lives
        // in the view lifecycle scope, so collection ends with the view; with no TopAppBarHost
        // nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            topAppBarHost?.topAppBarEvents?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                ?.collect { event -> onTopAppBarEvent(event) }
        }
    }

    /**
     * Only Drawer events act here, opening the host's drawer with animation; every event is
     * dropped while the fragment is inactive.
     */
    fun onTopAppBarEvent(event: TopAppBarEvent) {
        if (isFragmentInactive()) return

        when (event) {
            is TopAppBarEvent.Drawer -> {
                hostActivityApi?.openDrawer(animate = true)
            }

            else -> {}
        }
    }

    /**
     * Skipped while inactive; otherwise maps the current folder type to a localized label and sets
     * it as the host's mail-style title.
     */
    private fun setupAppBarTitle() {
        if (isFragmentInactive()) return

        val categoryText: String = when (latestSmartFolderData.folderType) {
            FolderType.SmartFolder.Newsletter -> getString(R.string.newsletter_category_text)
            FolderType.SmartFolder.Orders -> getString(R.string.shopping_category_text)
            FolderType.SmartFolder.General -> getString(R.string.general_category_text)
            FolderType.SmartFolder.Contracts -> getString(R.string.contracts_category_text)
            FolderType.SmartFolder.Social -> getString(R.string.social_media_category_text)
            // AllMails and UndefinedSmartFolder throw, so this must only run once a concrete
            // category has been set.
            FolderType.SmartFolder.AllMails -> error("allemails unsupported for categoryrejection")
            FolderType.SmartFolder.UndefinedSmartFolder -> throw IllegalStateException()
            else -> throw NoWhenBranchMatchedException()
        }
        topAppBarHost?.updateTopAppBarText(
            TopAppBarText.Mail(StringValue.of(value = categoryText)),
        )
    }

    // Inactive when the host's current main fragment does not contain a CategoryRejectionFragment.
    private fun isFragmentInactive(): Boolean {
        // Looks only at direct children of the main fragment and matches any
        // CategoryRejectionFragment, not necessarily this one; with no host or main fragment the
        // result is true.
        val smartinboxFragment: Fragment? = hostActivityApi?.currentMainFragment
        var childSmartinboxFragment: Fragment? = null
        for (itr in smartinboxFragment?.childFragmentManager?.fragments ?: listOf()) {
            if (itr is CategoryRejectionFragment) {
                childSmartinboxFragment = itr
                break
            }
        }
        return childSmartinboxFragment == null
    }

    /**
     * Title and content are formatted with the localized category name; the content string is
     * resolved eagerly, while the title is resolved when EmptyView calls its lambda.
     */
    private fun setMissingPermissionViewData(emptyView: EmptyView, smartFolder: FolderType.SmartFolder, isWizardDisabled: Boolean) {
        val data = EmptyViewData.forCategoryRejection(smartFolder)

        val contentText: String = if (isWizardDisabled) {
            getString(R.string.empty_list_activate_from_web)
        } else {
            getString(data.emptyStateContentTextId, getString(data.localizedCategoryNameId))
        }
        emptyView.setEmptyViewData(
            emptyViewData = data,
            titleText = { getString(data.emptyStateTitleTextId, getString(data.localizedCategoryNameId)) },
            contentText = { contentText },
        )
    }

    /**
     * Runs when the bottom navigation selects this screen, refreshing the title and hiding the
     * shared overlays again.
     */
    override fun onItemSelected() {
        setupAppBarTitle()
        bottomOverlayContainerViewModel.handleFabAndBannerSubContainerAction(
            BottomOverlayContainerAction.SetFabAndBannerContainerVisibility(false),
        )
    }

    override fun onItemReselected() {}

    override fun onItemUnselected() {}

    /**
     * Reads the view model, so it is only valid after onCreate.
     */
    override fun getCurrentAccountId(): Long = viewModel.accountId

    /**
     * Returns the virtual folder stored in the view model's SmartFolderData.
     */
    override fun getCurrentFolder(): Folder = viewModel.smartFolderData.folder

    companion object {
        const val TAG = "CategoryRejectionFragment"

        const val SMART_FOLDER_DATA_EXTRA = "folder_data_key"
        const val ACCOUNT_ID_EXTRA = "account_id_key"

        /**
         * apply mutates the caller's bundle, so the passed Bundle itself gains both keys and
         * becomes the arguments; the pair is read back in onCreate.
         */
        fun newInstance(
            accountId: Long,
            smartFolderType: FolderType.SmartFolder,
            smartFolder: Folder.VirtualFolder,
            bundle: Bundle,
        ): CategoryRejectionFragment {
            return CategoryRejectionFragment().apply {
                val newBundle = bundle.apply {
                    putLong(
                        ACCOUNT_ID_EXTRA,
                        accountId,
                    )
                    putParcelable(
                        SMART_FOLDER_DATA_EXTRA,
                        CategoryRejectionViewModel.SmartFolderData(
                            smartFolder,
                            smartFolderType,
                        ),
                    )
                }
                arguments = newBundle
            }
        }
    }
}
