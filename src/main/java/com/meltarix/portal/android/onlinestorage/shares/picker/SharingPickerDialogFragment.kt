/*
 * A bottom sheet that lets the user share one storage resource, either as a link or as the file
 * itself, by picking a target app from a grid. onCreate injects dependencies and reads the
 * account, resource and origin screen from the arguments. onViewCreated then wires the views,
 * subscribes to the view model's LiveData and starts the view model. From then on the view model's
 * emissions decide which tab, adapter and buttons are shown, and which activity is launched. Most
 * successful launches, and any dismissal outside a configuration change, finish the host activity.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState.LaunchShareIntent
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.DelayedProgressDialogStarter
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FileHandler
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.glide.CachingGlideUrl
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.PickerItem.AppItem
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Two SharingPickerAdapter instances share one RecyclerView. The link tab shows appsListAdapter
 * and the file tab shows appsListForBinaryAdapter, swapped in by onLinkTabSelected and
 * onFileTabSelected.
 */
class SharingPickerDialogFragment : BottomSheetDialogFragment(), OnEnterAnimationCompleteListener {

    @Inject internal lateinit var fileHandler: FileHandler

    @Inject
    internal lateinit var viewModelFactory: SharingPickerViewModelFactory

    @Inject internal lateinit var labelsProvider: ShareLabelsProvider

    /**
     * Created lazily on first access, so viewModelFactory must already be injected. The first
     * access happens in onViewCreated, which runs after onCreate has injected it.
     */
    private val viewModel: SharingPickerViewModel by viewModels { viewModelFactory }

    /**
     * These three are filled from the arguments in onCreate. Touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountId: AccountId
    private lateinit var resource: Resource
    private lateinit var fileOpenScreen: FileOpenScreen

    /**
     * Built in initViews, which onViewCreated calls before initViewModel, because several LiveData
     * handlers use both objects.
     */
    private lateinit var delayedProgressDialogStarter: DelayedProgressDialogStarter
    private lateinit var connectionChecker: InternetConnectionChecker

    @Inject internal lateinit var iconHelper: IconHelper

    @Inject internal lateinit var appsListAdapter: SharingPickerAdapter
    @Inject internal lateinit var appsListForBinaryAdapter: SharingPickerAdapter
    /**
     * Each view is looked up through requireView on its first access. None of these may be touched
     * before onCreateView has returned a view.
     */
    private val expiredIndicator by lazyBindView<ImageView>(R.id.ic_expired_indicator)
    private val thumbnail by lazyBindView<ImageView>(R.id.ic_thumb)
    private val btnSettings by lazyBindView<ImageView>(R.id.btn_settings)
    private val btnLink by lazyBindView<View>(R.id.btn_link)
    private val btnCreateLink by lazyBindView<View>(R.id.btn_create_link)
    private val copy by lazyBindView<ImageView>(R.id.ic_copy)
    private val name by lazyBindView<TextView>(R.id.tv_name)
    private val link by lazyBindView<TextView>(R.id.tv_link)
    private val linkTitle by lazyBindView<TextView>(R.id.tv_link_title)
    private val tvTitle by lazyBindView<TextView>(R.id.tv_title)
    private val tabLayout by lazyBindView<TabLayout>(R.id.cloud_sharing_picker_tab_layout)
    private val rvAppsList by lazyBindView<RecyclerView>(R.id.rv_apps_list)

    /**
     * Injection comes first so that the injected fields and the view model factory exist before
     * anything uses them. A missing account or resource argument fails at the non-null assertion,
     * and a missing screen origin fails at the cast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = ComponentProvider.getApplicationComponent()
        appComponent.inject(this)

        accountId = requireArguments().getParcelable(ACCOUNT_ID_KEY)!!
        resource = requireArguments().getParcelable(RESOURCE_KEY)!!
        fileOpenScreen = requireArguments().getSerializable(SCREEN_ORIGIN_KEY) as FileOpenScreen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cloud_fragment_sharing_picker, container, false)
    }

    /**
     * Order matters here. initViews creates the progress starter and connection checker that the
     * observers use. initViewModel registers the observers and then initializes the view model.
     * The apps list and thumbnail are set up afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initViewModel()
        setupAppsList()
        loadThumbnail()
    }

    override fun onStart() {
        super.onStart()

        // In landscape the sheet is forced to the expanded state so its full content shows at
        // once. The bottom sheet behavior is taken from the parent of the fragment's root view.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layout = requireView().parent as View
            val bottomSheet = BottomSheetBehavior.from(layout)
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Plays the settings icon animation once the enter animation has completed.
     */
    override fun onEnterAnimationCompleted() {
        animateSettingsIcon()
    }

    override fun onResume() {
        super.onResume()

        // Skipped while the activity is finishing, for example right after a launch handler called
        // finish. Otherwise the view model is asked on every resume.
        if (!requireActivity().isFinishing) {
            viewModel.maybeCreateAShare()
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     * viewModel.initialize runs last, after every observer is attached.
     */
    private fun initViewModel() {
        viewModel.shareDetailsLiveData.observe(viewLifecycleOwner) {
            handleShareDetails(it)
        }
        viewModel.compatibleAppsForLinkLiveData.observe(viewLifecycleOwner) { apps ->
            appsListAdapter.setItems(apps)
        }
        viewModel.compatibleAppsForBinaryLiveData.observe(viewLifecycleOwner) { apps ->
            appsListForBinaryAdapter.setItems(apps)
        }
        viewModel.openShareDetailsLiveData.observe(viewLifecycleOwner) {
            handleOpenShareDetails(it)
        }
        viewModel.canShowBlockingDialogLiveData.observe(viewLifecycleOwner) {
            handleCanShowBlocking(it)
        }
        viewModel.sharingStateLiveData.observe(viewLifecycleOwner) {
            handleSharingState(it)
        }
        viewModel.shareCreationErrorLiveData.observe(viewLifecycleOwner) {
            handleShareCreationError(it)
        }
        viewModel.launchActivityForSharingLinkLiveData.observe(viewLifecycleOwner) {
            handleLaunchActivityForSharingLink(it)
        }
        viewModel.animateSettingButtonLiveData.observe(viewLifecycleOwner) {
            animateSettingsIcon()
        }
        viewModel.downloadForSharingBinaryLiveData.observe(viewLifecycleOwner) {
            handleDownloadForSharingBinary(it)
        }
        // The event wrapper hands its content out only once, so a state already handled is not
        // acted on again when the observer is re-attached. Only states passed on here reach
        // handleOpenResourceAction.
        viewModel.openResourceLiveData.observe(viewLifecycleOwner) it@{ stateEvent ->
            val state = stateEvent?.getContentIfNotHandled() ?: return@it
            handleOpenResourceAction(state)
        }
        // Runs in the view's lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectShareV2EnabledState(viewModel, this@SharingPickerDialogFragment)
        }
        viewModel.initialize(resource)
    }

    private fun handleOpenShareDetails(resourceToOpen: Resource) {
        // Opens share details only when the connection check passes; otherwise the checker shows
        // its snackbar. The result comes back to onActivityResult under REQUEST_SHARE_DETAILS.
        if (connectionChecker.performConnectionStateCheckAndShowSnackbar()) {
            ShareDetailActivity.startShareDetailActivityForResult(this, resourceToOpen, REQUEST_SHARE_DETAILS)
        }
    }

    private fun handleLaunchActivityForSharingLink(
        it: Pair<SharingPickerViewModel.ShareDetailModel, AppItem>
    ) {
        val shareDetail = it.first
        val selectedItem = it.second
        // A clipboard target gets only the bare URL, and every other app gets the full formatted
        // message. The class name is lowercased with Locale.US so the match does not depend on the
        // device locale. For example, a name ending in "CopyToClipboardActivity" matches, and
        // shareUrl must then be non-null.
        val shareIntentMessage = if (selectedItem.className.lowercase(Locale.US).contains("clipboard")) {
            shareDetail.shareUrl!!
        } else {
            getShareIntentMessage(shareDetail)
        }
        PickerItemActivityLauncher.launchActivityForSharingLink(requireContext(), selectedItem, shareIntentMessage)
        requireActivity().finish()
    }

    private fun handleShareCreationError(errorType: SharingPickerViewModel.ErrorType) {
        // LINK_CREATION_FAILED shows the quick-share-failed toast. Every other error type shows
        // the no-internet toast.
        when (errorType) {
            SharingPickerViewModel.ErrorType.LINK_CREATION_FAILED ->
                StyledToast.make(
                    requireActivity(),
                    getString(R.string.cloud_quick_share_failed),
                    Toast.LENGTH_LONG
                ).show()
            else ->
                StyledToast.make(
                    requireActivity(),
                    getString(R.string.cloud_no_internet_connection),
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    private fun handleSharingState(sharingState: SharingPickerViewModel.SharingState) {
        // Both link states, for a file or for a folder, lead to the same link tab setup.
        when (sharingState) {
            SharingPickerViewModel.SharingState.SEND_LINK ->
                onLinkTabSelected()
            SharingPickerViewModel.SharingState.SEND_FOLDER_LINK ->
                onLinkTabSelected()
            SharingPickerViewModel.SharingState.SEND_FILE ->
                onFileTabSelected()
        }
    }

    /**
     * True schedules the progress dialog through the delayed starter, and false cancels it.
     */
    private fun handleCanShowBlocking(showBlockingDialog: Boolean) {
        if (showBlockingDialog) {
            delayedProgressDialogStarter.showDelayed(resources)
        } else {
            delayedProgressDialogStarter.cancel()
        }
    }

    private fun handleOpenResourceAction(openResourceState: OpenResourceState) {
        // Only LaunchShareIntent states are acted on; every other OpenResourceState is ignored
        // here.
        if (openResourceState is LaunchShareIntent) {
            openLaunchActivityForFileExport(openResourceState)
        }
    }

    /**
     * If the file is already downloaded, the export launches at once for the chosen app and the
     * activity finishes. That export uses viewModel.resource, not the pair's first element.
     * Otherwise, if online, the download starts in MODE_SHARE and carries the app's component name
     * along. If offline, only the connection checker's snackbar appears.
     */
    private fun handleDownloadForSharingBinary(it: Pair<Resource, AppItem>) {
        val file = it.first
        val appItem = it.second

        val isAlreadyDownloaded = fileHandler.isAlreadyDownloaded(file)

        if (isAlreadyDownloaded) {
            val resource = viewModel.resource
            val openResourceState = LaunchShareIntent(
                resource,
                ComponentName(appItem.packageName, appItem.className),
                accountId
            )
            openLaunchActivityForFileExport(openResourceState)
            requireActivity().finish()
        } else if (connectionChecker.performConnectionStateCheckAndShowSnackbar()) {
            fileHandler.downloadResourceWithFragment(
                requireActivity(),
                file,
                fileMode = FileMode.MODE_SHARE,
                fileOpenScreen = fileOpenScreen,
                componentName = ComponentName(appItem.packageName, appItem.className)
            )
        }
    }

    private fun handleShareDetails(shareDetailModel: SharingPickerViewModel.ShareDetailModel) {
        // The tab follows the current sharing state. SEND_FILE picks the file tab, and any other
        // value, including null, picks the link tab. The progress dialog is cancelled once details
        // arrive.
        if (viewModel.sharingStateLiveData.value == SharingPickerViewModel.SharingState.SEND_FILE) {
            onFileTabSelected()
        } else {
            onLinkTabSelected()
        }
        name.text = shareDetailModel.name
        link.text = shareDetailModel.shareUrl
        setExpiredState(shareDetailModel.isExpired == true)
        delayedProgressDialogStarter.cancel()
    }

    /**
     * Launches the chosen component with the resource and account and then finishes the host
     * activity. finish is also called again by handleDownloadForSharingBinary after this.
     */
    private fun openLaunchActivityForFileExport(openResourceState: LaunchShareIntent) {
        PickerItemActivityLauncher.launchActivityForFileExport(
            requireContext(),
            openResourceState.componentName,
            openResourceState.selectedResource,
            openResourceState.accountId
        )

        requireActivity().finish()
    }

    private fun setExpiredState(expired: Boolean) {
        // An expired share dims the link, its title and the copy icon to half opacity; otherwise
        // they are fully opaque.
        val alpha = if (expired) 0.5f else 1f
        link.alpha = alpha
        linkTitle.alpha = alpha
        copy.alpha = alpha
    }

    /**
     * Exactly one of the two buttons is visible. A resource that is already shared shows the link
     * button, and one that is not shows the create-link button.
     */
    private fun showCorrectShareButton(isShared: Boolean) {
        with(btnLink) {
            visibility = if (isShared) View.VISIBLE else View.GONE
        }

        with(btnCreateLink) {
            visibility = if (isShared) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only the opacity changes; the click listeners stay attached either way.
     */
    private fun hintAppListBeingSelectable(enabled: Boolean) {
        rvAppsList.alpha = if (enabled) 1f else 0.4f
    }

    /**
     * Requests a thumbnail sized to cloud_file_thumb_size. When ThumbnailUtils gives no URL, Glide
     * receives a null model and shows the placeholder icon. The image is center-cropped with 4dp
     * corners, converted to pixels for the device.
     */
    private fun loadThumbnail() {
        val thumbSize = resources.getDimensionPixelSize(R.dimen.cloud_file_thumb_size)
        val url = ThumbnailUtils.buildThumbnailUrl(resource, thumbSize)
        val glideUrl = if (url != null) CachingGlideUrl(HeaderProvider(requireContext()), url, thumbSize) else null
        Glide.with(this)
            .load(glideUrl)
            .placeholder(getResourceIconDrawable())
            .transform(
                CenterCrop(),
                RoundedCorners(DeviceUtils.dpToPx(requireContext(), 4f))
            )
            .into(thumbnail)
    }

    private fun getResourceIconDrawable(): Drawable? {
        // Folders get the folder thumbnail. Files get an icon chosen by iconHelper from the name
        // and MIME type.
        val drawableRes = if (resource.isContainer()) {
            R.drawable.cloud_ic_thumb_folder_selectable
        } else {
            iconHelper.getFileIconRes(resource.name, resource.mimeType)
        }
        return AppCompatResources.getDrawable(requireContext(), drawableRes)
    }

    private fun initViews() {
        // The connection checker is given the fragment's root view, which exists at this point
        // because initViews runs from onViewCreated.
        delayedProgressDialogStarter = DelayedProgressDialogStarter(childFragmentManager)
        connectionChecker = InternetConnectionChecker(view)

        btnSettings.setOnClickListener {
            viewModel.onSettingsClicked()
        }
        btnCreateLink.setOnClickListener {
            viewModel.onMakeShareableClicked()
        }

        initializeTabLayout()

        link.setOnClickListener { copyToClipboard() }
        copy.setOnClickListener { copyToClipboard() }

        // Installs the default animated settings icon so that animateSettingsIcon has something to
        // start before any tab is chosen.
        setSettingsAnimatedVectorDrawableRes(R.drawable.cloud_ic_settings_animated)
    }

    private fun initializeTabLayout() {
        // Folders can only be shared as a link, so the tab bar is hidden and no listener is added.
        // For files, tab 0 selects file mode and any other tab selects link mode and animates the
        // settings icon.
        if (resource.isContainer()) {
            tabLayout.visibility = View.GONE
        } else {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {
                        viewModel.onSendFileModeSelected()
                    } else {
                        viewModel.onSendLinkModeSelected()
                        animateSettingsIcon()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun copyToClipboard() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the current share URL from the latest share details. The confirmation toast is
        // shown whether or not a URL was present.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, viewModel.shareDetailsLiveData.value?.shareUrl))

        StyledToast.make(requireActivity(), R.string.cloud_sharing_url_copied, Toast.LENGTH_SHORT).show()
    }

    private fun setupAppsList() {
        appsListAdapter.setOnPickerItemClickListener(object : OnPickerItemClickListener {
            override fun onPickerItemClicked(pickerItem: AppItem) {
                viewModel.onAppSupportingLinksSharingClicked(pickerItem)
            }
        })
        appsListForBinaryAdapter.setOnPickerItemClickListener(object : OnPickerItemClickListener {
            override fun onPickerItemClicked(pickerItem: AppItem) {
                viewModel.onAppSupportingLinksSharingBinaryClicked(pickerItem)
            }
        })

        // Four columns per row. An item of view type 1 takes all four spans so it sits on its own
        // row, and every other item takes one cell. The lookup reads whichever adapter is attached
        // at layout time, so it works for both adapters after swaps.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        layoutManager.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (rvAppsList.adapter!!.getItemViewType(position)) {
                    1 ->
                        layoutManager.spanCount
                    else ->
                        1
                }
            }
        }
        with(rvAppsList) {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter = appsListAdapter
        }
    }

    /**
     * AnimatedVectorDrawableCompat.create returns null when the resource cannot be loaded, and the
     * assertion turns that into an exception. Setting a new drawable replaces any animation
     * already running.
     */
    private fun setSettingsAnimatedVectorDrawableRes(@DrawableRes animatedVectorDrawableRes: Int) {
        val animatedVectorDrawable = AnimatedVectorDrawableCompat.create(
            btnSettings.context,
            animatedVectorDrawableRes
        )!!
        btnSettings.setImageDrawable(animatedVectorDrawable)
    }

    private fun animateSettingsIcon() {
        val drawable = btnSettings.drawable
        // Does nothing unless the current drawable is animated. onLinkTabSelected and initViews
        // always install an animated one.
        if (drawable is AnimatedVectorDrawableCompat) {
            drawable.start()
        }
    }

    /**
     * Both flags default to false when no share details have arrived yet. Settings shows only for
     * a shared resource with share v2 disabled. Shared and expired together switch to the error
     * icon and show the expired indicator. The app list looks selectable only when shared and not
     * expired. Selecting tab 1 when it is already selected reaches onTabReselected, which does
     * nothing.
     */
    private fun onLinkTabSelected() {
        val isShared = viewModel.shareDetailsLiveData.value?.isShared ?: false
        val isExpired = viewModel.shareDetailsLiveData.value?.isExpired ?: false

        if (resource.isContainer()) {
            tvTitle.setText(R.string.cloud_share_folder_link_description)
        } else {
            tvTitle.setText(R.string.cloud_share_link_description)
        }
        btnSettings.visibility = if (isShared && !viewModel.shareV2EnabledState.value) View.VISIBLE else View.INVISIBLE
        val error = isShared && isExpired

        expiredIndicator.visibility = if (error) View.VISIBLE else View.INVISIBLE
        setSettingsAnimatedVectorDrawableRes(if (error) R.drawable.cloud_ic_settings_error_animated else R.drawable.cloud_ic_settings_animated)

        showCorrectShareButton(isShared)

        rvAppsList.swapAdapter(appsListAdapter, true)
        hintAppListBeingSelectable(!isExpired && isShared)
        tabLayout.getTabAt(1)?.select()
    }

    /**
     * The file tab hides every link control and shows the binary apps adapter. That list is always
     * shown as selectable, and tab 0 is selected.
     */
    private fun onFileTabSelected() {
        tvTitle.setText(R.string.cloud_share_file_description)
        btnSettings.visibility = View.INVISIBLE
        expiredIndicator.visibility = View.INVISIBLE
        hideShareButton()

        val appsListAdapter = appsListForBinaryAdapter
        rvAppsList.swapAdapter(appsListAdapter, true)
        hintAppListBeingSelectable(true)
        tabLayout.getTabAt(0)?.select()
    }

    private fun hideShareButton() {
        btnLink.visibility = View.GONE
        btnCreateLink.visibility = View.GONE
    }

    /**
     * Fills the share template with the name, branded app name, URL, an optional writable line and
     * an optional expiration line. Each optional part becomes an empty string when it does not
     * apply. An expiration of -1 means no expiration line.
     */
    private fun getShareIntentMessage(data: SharingPickerViewModel.ShareDetailModel): String {
        val appName = resources.getString(R.string.cloud_app_name_branded)
        return resources.getString(
            R.string.cloud_sharing_share_url_text,
            data.name,
            appName,
            data.shareUrl,
            if (data.writable == true) {
                getString(R.string.cloud_sharing_share_writable_text)
            } else {
                ""
            },
            if (data.expiration != -1L) {
                getString(
                    R.string.cloud_sharing_share_expiration_text,
                    labelsProvider.getShareExpirationDateText(data.expiration!!)
                )
            } else {
                ""
            }
        )
    }

    /**
     * Dismissing the sheet also finishes the host activity, except during a configuration change,
     * when the activity is kept so the recreated sheet can return.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        if (activity != null && !activity.isChangingConfigurations) {
            activity.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // From share details, result code 2 finishes the activity and any other code refreshes the
        // sharing state. Results for other request codes are only logged.
        when (requestCode) {
            REQUEST_SHARE_DETAILS ->
                if (resultCode == 2) {
                    activity?.finish()
                } else {
                    viewModel.refreshSharingState()
                }
            else -> Timber.w("bad activity result")
        }
    }

    companion object {

        private const val ACCOUNT_ID_KEY = "ACCOUNT_ID_KEY"
        private const val SCREEN_ORIGIN_KEY = "SCREEN_ORIGIN_KEY"
        /**
         * The resource is stored under the key string "RESOURCE_ID".
         */
        private const val RESOURCE_KEY = "RESOURCE_ID"
        private const val REQUEST_SHARE_DETAILS = 17

        /**
         * Packs the account, resource and origin screen into the arguments read back by onCreate.
         */
        fun newInstance(
            accountId: AccountId,
            resource: Resource,
            fileOpenScreen: FileOpenScreen
        ): SharingPickerDialogFragment {
            return SharingPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(RESOURCE_KEY, resource)
                    putParcelable(ACCOUNT_ID_KEY, accountId)
                    putSerializable(SCREEN_ORIGIN_KEY, fileOpenScreen)
                }
            }
        }
    }
}

/**
 * Returns a Lazy that finds the view by id on first access. It runs applyBlock once on the found
 * view and reuses that same view afterwards.
 */
fun <ViewT : View> Fragment.lazyBindView(@IdRes idRes: Int, applyBlock: ((ViewT) -> Unit)? = null): Lazy<ViewT> {
    return lazyUnsynchronized {
        val view: ViewT = requireView().findViewById(idRes)
        if (applyBlock != null) applyBlock(view)
        view
    }
}
