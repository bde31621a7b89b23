/*
 * Shows the details of one storage resource: a preview image, an editable description and a column
 * of aspect view holders for date, file info, device, folder, location and sharing. The resource
 * arrives through the fragment arguments and is handed to MediaDetailViewModel. From then on the
 * fragment renders what the view model's LiveData publishes, and it sends taps and text edits back
 * to the view model. The view model answers through more LiveData, which this fragment turns into
 * dialogs, activity launches or snackbars. A resulting resource published by the view model is
 * written both to the hosting activity's result and to the fragment arguments, so it survives
 * recreation. In onViewCreated, views are bound, aspect holders are created and insets are wired
 * before the view model is obtained and observed.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager
import com.meltarix.portal.android.lib.view.create
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.DateAspectViewHolder
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.DeviceInfoAspectViewHolder
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.FileInfoAspectViewHolder
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.FolderAspectViewHolder
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.LocationAspectViewHolder
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.ShareInfoAspectViewHolder
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.glide.CachingGlideUrl
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar

import java.util.Objects

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import timber.log.Timber

class MediaDetailFragment : Fragment() {

    /**
     * Starts as the resource from the arguments and is replaced each time resourceLiveData emits.
     * initViewModel passes whichever value it holds at that moment to initialize.
     */
    private lateinit var resource: Resource
    private lateinit var mediaDetailViewModel: MediaDetailViewModel

    private lateinit var ctrAspects: LinearLayout
    private lateinit var fileInfoAspect: FileInfoAspectViewHolder
    private lateinit var dateAspect: DateAspectViewHolder
    private lateinit var shareDetailAspect: ShareInfoAspectViewHolder
    private lateinit var resourceDescription: EditText
    private lateinit var ivPreview: ImageView
    private lateinit var deviceAspect: DeviceInfoAspectViewHolder
    private lateinit var folderAspectViewHolder: FolderAspectViewHolder
    private lateinit var locationAspect: LocationAspectViewHolder
    private lateinit var fragmentContainer: View
    private lateinit var scrollViewContainer: LinearLayout
    private lateinit var btnHome: ImageView
    /**
     * Updated from every resulting resource in setResultingResource.
     */
    private var parentResourceId: String? = null
    /**
     * Created in initViewHolders as the last child of ctrAspects. Its bottom margin follows the
     * navigation bar inset, so the last aspect can scroll clear of that bar.
     */
    private lateinit var spacerView: View
    /**
     * This injected context, not requireContext(), is used for the package manager lookup and for
     * the rename dialog.
     */
    @Inject
    internal lateinit var context: Context
    @Inject
    internal lateinit var cloudSnackbar: CloudSnackbar
    @Inject
    internal lateinit var developerPreferences: DeveloperPreferences

    @Inject
    internal lateinit var shareExpirityDecider: ShareExpirityDecider

    @Inject
    internal lateinit var networkUtils: NetworkUtils

    @Inject
    internal lateinit var mediaDetailViewModelFactory: MediaDetailViewModelFactory

    @Inject
    internal lateinit var shareLabelsProvider: ShareLabelsProvider

    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    @Inject
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    internal lateinit var hostApi: HostApi

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is set before onCreate and
        // the view callbacks use it.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance always stores this key. A fragment created any other way fails here with a
        // NullPointerException.
        resource = requireArguments().getParcelable<Resource>(RESOURCE_KEY)!!

        // After recreation, this writes the saved resulting resource back to the activity result
        // and the arguments. It does not touch the view model, which does not exist yet at this
        // point.
        if (savedInstanceState != null && savedInstanceState.containsKey(RESULTING_RESOURCE_KEY)) {
            setResultingResource(savedInstanceState.getParcelable<Resource>(RESULTING_RESOURCE_KEY)!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // this is needed to enable menu options
        setHasOptionsMenu(true)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cloud_media_detail_fragment, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The view model is told that share settings finished whatever the result code, so it runs
        // after both cancel and confirm.
        if (requestCode == SHARE_SETTINGS_REQUEST_CODE) {
            mediaDetailViewModel.onShareSettingsCompleted()
        }
        // A move counts only on RESULT_OK. The intent and its EXTRA_MOVE_TARGET string are then
        // required: a missing one throws.
        if (Activity.RESULT_OK == resultCode && MOVE_REQUEST_CODE == requestCode) {
            val moveTarget = data!!.getStringExtra("EXTRA_MOVE_TARGET")!!
            mediaDetailViewModel.onMoveCompleted(moveTarget)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the resulting resource that setResultingResource stored in the arguments into the
        // saved state. It also posts that resource to resourceLiveData, which re-renders it
        // through populateResourceData on the main thread.
        if (arguments != null && arguments?.containsKey(RESULTING_RESOURCE_KEY) == true) {
            val resultingResource: Resource? = arguments?.getParcelable(RESULTING_RESOURCE_KEY)
            outState.putParcelable(RESULTING_RESOURCE_KEY, resultingResource)
            mediaDetailViewModel.resourceLiveData.postValue(resultingResource)
        }
    }

    /**
     * Each holder gets ctrAspects as its container. The click lambdas read mediaDetailViewModel
     * only when tapped, so they work even though the view model is created later in onViewCreated.
     */
    private fun initViewHolders() {
        dateAspect = DateAspectViewHolder(
            layoutInflater,
            ctrAspects
        )
        fileInfoAspect = FileInfoAspectViewHolder(
            layoutInflater,
            ctrAspects,
            View.OnClickListener { mediaDetailViewModel.openRenameDialog() }
        )
        deviceAspect = DeviceInfoAspectViewHolder(layoutInflater, ctrAspects)
        folderAspectViewHolder = FolderAspectViewHolder(
            layoutInflater,
            ctrAspects,
            View.OnClickListener { mediaDetailViewModel.onMoveClicked() },
            View.OnClickListener { mediaDetailViewModel.onLocationClicked() }
        )
        locationAspect = LocationAspectViewHolder(layoutInflater, ctrAspects)
        shareDetailAspect =
            ShareInfoAspectViewHolder(
                layoutInflater,
                ctrAspects,
                clickListener = View.OnClickListener { launchShareSettingsScreen() },
                shareExpirityDecider,
                shareLabelsProvider,
                onlineStorageAccountManager,
                developerPreferences,
                hostApi
            )
        // The spacer gets a generated id and is added after all holders with a 16 dp width and
        // height. It exists only to carry the navigation bar bottom margin set in handleInsets.
        spacerView = View(requireContext()).apply {
            this.id = View.generateViewId()
        }
        val space = DeviceUtils.dpToPx(requireContext(), 16f)
        ctrAspects.addView(spacerView, space, space)
        ctrAspects.requestLayout()
    }

    private fun bindView(view: View) {
        // ctrAspects must be bound here before initViewHolders runs, because every holder is built
        // on it.
        ctrAspects = view.findViewById(R.id.ctrAspects)
        resourceDescription = view.findViewById(R.id.resource_description)
        ivPreview = view.findViewById(R.id.ivPreview)
        fragmentContainer = view.findViewById(R.id.root_of_imagedetail_fragment)
        scrollViewContainer = view.findViewById(R.id.sv_media_details_container)
        btnHome = view.findViewById(R.id.btnHome)
        // The home button goes through the back dispatcher, so it behaves like a system back
        // press, including any registered callbacks.
        btnHome.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    private fun handleInsets() {
        // The inset mask combines system bars and display cutout, so content also avoids notches.
        val systemBarsInsets = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val margin16 = DeviceUtils.dpToPx(requireContext(), 16f)

        // The preview height is fixed at 85 dp plus the top inset, so the image reaches under the
        // status bar. With a top inset of 60 px, the height is the 85 dp pixel value plus 60. The
        // insets are returned unconsumed, so other listeners still receive them.
        @Suppress("MagicNumber")
        ViewCompat.setOnApplyWindowInsetsListener(ivPreview) { view, windowInsetsCompat ->
            val statusBarInsets = windowInsetsCompat.getInsets(systemBarsInsets)
            val imageHeight = DeviceUtils.dpToPx(requireContext(), 85f) + statusBarInsets.top

            (view as? ImageView)?.apply {
                minimumHeight = imageHeight
                maxHeight = imageHeight
            }

            windowInsetsCompat
        }

        // The home button takes left and top margins from the insets, combined with the base built
        // by create(margin16, margin16).
        btnHome.setMarginInsetUpdateListener(
            systemBarsInsets,
            InsetsSides.Left + InsetsSides.Top,
            create(margin16, margin16)
        )

        // The scroll container only avoids side insets such as landscape bars or cutouts. Top and
        // bottom are handled by the preview and the spacer.
        scrollViewContainer.setMarginInsetUpdateListener(
            systemBarsInsets,
            InsetsSides.Horizontal
        )
        // The root gains a bottom margin equal to the keyboard height, so the description field
        // stays above the IME while typing.
        fragmentContainer.setMarginInsetUpdateListener(
            WindowInsetsCompat.Type.ime(),
            InsetsSides.Bottom
        )

        spacerView.setMarginInsetUpdateListener(
            WindowInsetsCompat.Type.navigationBars(),
            InsetsSides.Bottom
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: bindView sets ctrAspects for initViewHolders, which creates spacerView
        // for handleInsets.
        bindView(view)
        initViewHolders()
        handleInsets()

        // populateResourceData calls setText, which also fires this watcher. So each loaded
        // description is reported to onEditedDescription as well, not only edits typed by the
        // user.
        resourceDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editableText: Editable?) {
                // A null Editable is reported as an empty string.
                mediaDetailViewModel.onEditedDescription(editableText?.toString().orEmpty())
            }
        })

        initViewModel()
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes. The observers below use viewLifecycleOwner, so they are removed with the view
        // and added again for each new view.
        mediaDetailViewModel = ViewModelProvider(
            this,
            mediaDetailViewModelFactory
        ).get(MediaDetailViewModel::class.java)

        mediaDetailViewModel.apply {
            locationDataLiveData.observe(viewLifecycleOwner, { locationData ->
                updateLocationView(locationData)
            })

            dateLiveDate.observe(viewLifecycleOwner, dateAspect::update)

            deviceDetailLiveData.observe(viewLifecycleOwner, { deviceInfo ->
                updateDeviceInfo(deviceInfo)
            })

            fileInfoLiveData.observe(viewLifecycleOwner, fileInfoAspect::update)

            parentInfoLiveData.observe(viewLifecycleOwner, folderAspectViewHolder::update)

            resourceLiveData.observe(viewLifecycleOwner, { resource ->
                populateResourceData(resource)
            })

            setResultingResourceLiveData.observe(viewLifecycleOwner, { resource ->
                setResultingResource(resource)
            })

            showMoveDialogLiveData.observe(viewLifecycleOwner, { resource ->
                moveResource(resource)
            })

            openInAllFilesLiveData.observe(viewLifecycleOwner, { resourceId ->
                navigateToAllFiles(resourceId)
            })

            // The rename dialog is shown in the child fragment manager under a fixed tag.
            // "media_detail" is passed to the dialog as its third argument.
            showRenameDialogLiveData.observe(viewLifecycleOwner, { resource ->
                ResourceNameDialogFragment.newRenameInstance(
                    context,
                    resource,
                    "media_detail"
                ).show(childFragmentManager, "ResourceNameDialogFragment")
            })

            renameErrorLiveData.observe(viewLifecycleOwner, { resourceNameError ->
                showRenameError(resourceNameError)
            })

            // Every error is passed to exceptionHelper. activity!! throws if the fragment is
            // detached when an error arrives.
            error.observe(viewLifecycleOwner, { errorInfo ->
                exceptionHelper.handleException(
                    activity!!,
                    requireView(),
                    errorInfo,
                    childFragmentManager
                )
            })

            // initialize runs after every observer is registered. It receives the current resource
            // field, which keeps the last emitted resource when only the view is recreated.
            initialize(resource)
        }
    }

    private fun launchShareSettingsScreen() {
        // The share screen opens only with an active connection; otherwise a snackbar shows
        // instead. The resource sent is resourceLiveData's current value, which is null if nothing
        // has been emitted.
        if (networkUtils.hasActiveNetworkConnection()) {
            ShareDetailActivity.startShareDetailActivityForResult(
                this,
                mediaDetailViewModel.resourceLiveData.value,
                SHARE_SETTINGS_REQUEST_CODE
            )
        } else {
            cloudSnackbar.show(requireView(), R.string.cloud_no_internet_connection)
        }
    }

    private fun moveResource(resourceToMove: ResourceBasic) {
        // The single resource is wrapped in a one-element list, and its parent id is given as the
        // source folder.
        TargetOperationActivity.startActivityForMove(
            this,
            arrayListOf(resourceToMove.toResource()),
            resourceToMove.parentResourceId
        )
    }

    private fun navigateToAllFiles(resourceId: String) {
        // Launches the host launcher with an action and extras that ask it to switch to the online
        // storage tab and open All Files at resourceId. FLAG_ACTIVITY_CLEAR_TOP clears activities
        // above an existing launcher instance.
        startActivity(
            hostApi.getLauncherActivityIntent().apply {
                action = "SWITCH_TO_ONLINE_STORAGE_TAB"
                putExtra(
                    "ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET",
                    "TARGET_ALL_FILES_FRAGMENT"
                )
                putExtra("ALL_FILES_TARGET_FOLDER_ID", resourceId)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        )
    }

    private fun updateDeviceInfo(deviceInfo: DeviceInfo) {
        deviceAspect.update(deviceInfo)
    }

    private fun setResultingResource(resource: Resource) {
        val resultingIntent = Intent()
        resultingIntent.putExtra(RESULTING_RESOURCE_KEY, resource)
        // Every call replaces the activity result with RESULT_OK and the newest resource, so only
        // the last one reaches the caller.
        requireActivity().setResult(Activity.RESULT_OK, resultingIntent)

        // Storing the resource in the arguments bundle is what lets onSaveInstanceState find it
        // again.
        requireArguments().putParcelable(RESULTING_RESOURCE_KEY, resource)
        parentResourceId = resource.parentResourceId
    }

    private fun populateResourceData(resource: Resource) {
        this@MediaDetailFragment.resource = resource
        resourceDescription.setText(resource.description)
        // The cursor goes to the end of the text: a description of "holiday" puts it at 7, and a
        // null description puts it at 0.
        resourceDescription.setSelection(resource.description?.length ?: 0)
        loadNetworkThumbnail(resource)
        shareDetailAspect.update(resource)
    }

    private fun updateLocationView(locationData: LocationData) {
        locationAspect.update(locationData)

        val locationIntent = getLocationIntent(locationData)
        val packageManager = context.packageManager
        // Flags 0 lists every activity that can handle the geo intent. If none resolves, no click
        // listener is set, and any listener set by an earlier location is left unchanged.
        val activities = packageManager.queryIntentActivities(locationIntent, 0)
        // only clickable if some app can show the location
        if (activities.isNotEmpty()) {
            locationAspect.setOnClickListener(
                View.OnClickListener {
                    startActivity(locationIntent)
                },
                true
            )
        }
    }

    private fun getLocationIntent(locationData: LocationData): Intent {
        // The geo URI from GeoIntentUriProvider is opened with ACTION_VIEW, so any installed map
        // app can claim it.
        val geoIntentUriProviderUri = GeoIntentUriProvider.getGeoUri(locationData)
        return Intent(Intent.ACTION_VIEW, geoIntentUriProviderUri)
    }

    private fun showRenameError(resourceNameError: ResourceNameError?) {
        // The keyboard is hidden first so the snackbar is not covered by the IME.
        SoftwareKeyboardManager.hideSoftwareKeyboard(activity)

        when (resourceNameError) {
            ResourceNameError.NAME_IS_EMPTY ->
                cloudSnackbar.show(requireView(), R.string.cloud_error_empty_name_not_allowed)

            ResourceNameError.NAME_NOT_VALID ->
                cloudSnackbar.show(requireView(), R.string.cloud_name_not_valid)

            ResourceNameError.NAME_TOO_LONG ->
                cloudSnackbar.show(requireView(), R.string.cloud_name_too_long)

            else -> Timber.e("Unknown error type: %s", resourceNameError)
        }
    }

    private fun loadNetworkThumbnail(resource: Resource) {
        // THUMBNAIL_SIZE goes both into the URL and into CachingGlideUrl. A null URL is passed to
        // Glide as a null model, so no thumbnail request is made.
        val thumbnailUrl = ThumbnailUtils.buildThumbnailUrl(resource, THUMBNAIL_SIZE)
        Glide
            .with(this)
            .load(
                if (thumbnailUrl == null) {
                    null
                } else {
                    CachingGlideUrl(
                        HeaderProvider(
                            Objects.requireNonNull(requireContext())
                        ),
                        thumbnailUrl,
                        THUMBNAIL_SIZE
                    )
                }
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .override(SIZE_ORIGINAL)
            .dontTransform()
            .into(ivPreview)
    }

    companion object {
        const val TAG = "MediaDetailFragment"
        /**
         * Request codes passed to the share and move screens and matched in onActivityResult.
         */
        private const val SHARE_SETTINGS_REQUEST_CODE = 963
        private const val MOVE_REQUEST_CODE = 104
        /**
         * The requested thumbnail size, in the units ThumbnailUtils and CachingGlideUrl expect.
         */
        private const val THUMBNAIL_SIZE = 1920
        private const val RESOURCE_KEY = "resource"
        private const val RESULTING_RESOURCE_KEY = "resultingResource"

        @JvmStatic
        fun newInstance(resource: Resource): Fragment {
            return MediaDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(RESOURCE_KEY, resource)
                }
            }
        }
    }
}
