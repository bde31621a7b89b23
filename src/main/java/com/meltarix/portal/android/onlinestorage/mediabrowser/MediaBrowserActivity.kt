/*
 * Shows media resources full screen in a swipeable pager, with share and delete buttons in a
 * bottom bar and casting of the current item to a cast device. showBrowserActivity puts the
 * resource list into the DataHelper cache and passes the selected resource, launch source and
 * origin screen as intent extras. onCreate reads these back, first shows only the selected item,
 * and then hands everything to MediaBrowserViewModel. From then on, the view model's LiveData
 * drives the pager contents, the current page, the delete progress dialog, toasts, casting and
 * finishing. Preview fragments can switch an immersive mode through the toolbox callbacks, which
 * hides the toolbar, the bottom bar and the system bars.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.DelayedProgressDialogStarter
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.mediabrowser.cast.GoogleCastSender
import com.meltarix.portal.android.onlinestorage.mediabrowser.image.ImagePreviewFragment
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.ViewPagerSwipeEvent
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment
import com.meltarix.portal.android.onlinestorage.utils.DataHelper
import com.meltarix.portal.android.onlinestorage.utils.DataHelper.DataType
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.utils.ui.ColoredSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * The activity acts as the toolbox and swipe callback target for its preview fragments and as the
 * listener of its own GoogleCastSender.
 */
class MediaBrowserActivity : BaseActivity(), MediaPreviewBaseFragment.ToolboxActions,
    ImagePreviewFragment.ViewPagerSwipeEnabler, GoogleCastSender.GoogleCastSenderListener {

    /**
     * Lays content out behind the status and navigation bars but keeps them shown. showSystemUI
     * writes exactly this value, which clears the hide flags set by hideSystemUI.
     */
    private val FULLSCREEN_LAYOUT_FLAGS =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    @Inject
    internal lateinit var timelineAlteredEventBus: TimelineAlteredEventBus

    @Inject
    internal lateinit var hostApi: HostApi

    @Inject
    internal lateinit var resourceRepository: ResourceRepository

    @Inject
    internal lateinit var downloadUrlRepository: DownloadUrlRepository

    @Inject
    internal lateinit var exceptionHelper: ExceptionHelper

    @Inject
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    internal lateinit var oovPreviewCommunicator: OOVPreviewRepository

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    /**
     * Created in onCreate on the root view. The delete button consults it before deleting.
     */
    private lateinit var connectionChecker: InternetConnectionChecker

    private lateinit var adapter: MediaBrowserAdapter

    /**
     * Read from the intent on every create. It decides whether this is an external share, which
     * has no bottom bar and no menu.
     */
    private lateinit var fileOpenScreen: FileOpenScreen
    /**
     * Restored from saved state in preference to the intent, then saved again in
     * onSaveInstanceState. It is passed along with each delete.
     */
    private lateinit var launchSource: MediaLaunchSource

    private lateinit var castSender: GoogleCastSender

    /**
     * Created on first access, which happens in onCreate after injection. ViewModelProvider keeps
     * the same instance across configuration changes.
     */
    private val viewModel: MediaBrowserViewModel by lazy {
        ViewModelProvider(this, MediaBrowserActivityViewModelFactory(this))[MediaBrowserViewModel::class.java]
    }

    /**
     * Lazy, so the fragment manager is only touched once the delete progress flag first changes.
     */
    private val delayedProgressDialogStarter: DelayedProgressDialogStarter by lazy {
        DelayedProgressDialogStarter(supportFragmentManager)
    }

    enum class MediaLaunchSource {
        TIMELINE, RESOURCES, TRASH
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything below that uses injected fields, such as
        // getAccountId or exceptionHelper.
        ComponentProvider.getApplicationComponent().inject(this)

        // A dark style with a transparent scrim draws both bars transparent with light icons over
        // the media.
        val systemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        enableEdgeToEdge(systemBarStyle, systemBarStyle)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // From R, content may extend into the cutout on every edge. Older versions only allow the
        // short edges.
        val layoutInDisplayCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        if (window.attributes.layoutInDisplayCutoutMode != layoutInDisplayCutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
            // Mutating the returned LayoutParams alone does not reach the window; reassigning them
            // applies the change. This only happens when the mode actually differs.
            window.attributes = window.attributes
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without this, the system could draw a contrast scrim behind the transparent bars.
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.cloud_activity_imagebrowser)
        // Lets insets reach child views in the same way on all API levels, so the bottom bar's
        // padding listener below receives them.
        findViewById<View?>(R.id.image_browser_root)?.let { ViewGroupCompat.installCompatInsetsDispatch(it) }

        connectionChecker = InternetConnectionChecker(root)

        // A missing extra yields 0.
        val cachedPreviewSize = intent.getIntExtra(KEY_CACHED_PREVIEW_SIZE, 0)
        // This extra is required: a missing value fails the non-null cast.
        fileOpenScreen = intent.getSerializableExtra(KEY_SCREEN_ORIGIN) as FileOpenScreen

        launchSource =
            (savedInstanceState?.getSerializable(KEY_LAUNCH_SRC) ?: intent.getSerializableExtra(KEY_LAUNCH_SRC)) as MediaLaunchSource

        // After recreation, the saved item is the page that was on screen, so the pager reopens
        // there. Without saved state, the intent extra must be present or the !! throws.
        val selectedResource: ResourceBasic =
            savedInstanceState?.getParcelable(KEY_SELECTED_RESOURCE) ?: intent.getParcelableExtra(
                KEY_SELECTED_RESOURCE
            )!!

        // The list stored by showBrowserActivity. It falls back to the selected resource alone if
        // the cache has no entry.
        val resourcesFromProcessCache: List<ResourceBasic> = getResourcesFromProcessCache(intent)

        castSender = GoogleCastSender(this, this)

        adapter = MediaBrowserAdapter(supportFragmentManager, getAccountId(), cachedPreviewSize)
        viewPager.adapter = adapter
        // Shows the selected item at once, so a page is visible before the view model publishes
        // the full list.
        adapter.updateItems(listOf(selectedResource))
        viewPager.addOnPageChangeListener(onPageChangeListener)

        viewModel.initialize(selectedResource, resourcesFromProcessCache)

        // An empty list finishes the activity instead of showing an empty pager.
        viewModel.resources.observe(this) { resources -> updateAdapter(resources) }
        viewModel.deleteProgressDialog.observe(this) { showProgress ->
            if (showProgress) {
                // Inside this lambda, resources is the activity's Resources object, not a resource
                // list.
                delayedProgressDialogStarter.showDelayed(resources)
            } else {
                delayedProgressDialogStarter.cancel()
            }
        }
        viewModel.exception.observe(this) { exception ->
            exceptionHelper.handleException(this, root, exception, supportFragmentManager)
        }
        viewModel.alertMessage.observe(this) { messageRes ->
            val message = if (messageRes == R.plurals.cloud_info_files_deleted) {
                resources.getQuantityString(R.plurals.cloud_info_files_deleted, 1)
            } else {
                resources.getString(messageRes)
            }
            StyledToast.make(this, message, Toast.LENGTH_SHORT).show()
        }
        // A null resource would fail the !!. castItem ignores the request while no cast session is
        // connected.
        viewModel.castResource.observe(this) { resource -> castItem(resource!!) }
        // Jumps to the page without animation. A null index would fail the !!.
        viewModel.viewPagerPageChanger.observe(this) { index ->
            viewPager.setCurrentItem(index!!, false)
            if (index == 0) {
                // This is needed as call to onPageSelected isn't called in this case
                viewModel.onPageSelected(index)
            }
        }
        // Fires when the deleted item was the only one left.
        viewModel.lastItemDeleted.observe(this) { finish() }

        // Runs in the activity's lifecycle scope, so the collector is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            MediaBrowserActivityShareV2Collector(viewModel, this@MediaBrowserActivity).invoke(this)
        }

        workaroundForAndroidThemeBug()
        setBottomBarActions()

        // Pads the bottom bar by the bottom system bar inset, so its buttons stay clear of the
        // navigation bar while drawing edge to edge.
        bottombar?.let { bottomBar ->
            bottomBar.setPaddingInsetUpdateListener(
                WindowInsetsCompat.Type.systemBars(),
                InsetsSides.Bottom,
            )
        }
    }

    /**
     * This non-null lazy lookup must not run before setContentView, or findViewById returns null
     * and the access fails.
     */
    private val viewPager: MediaViewPager by lazy { findViewById(R.id.image_pager) }

    /**
     * Nullable, so every use goes through a safe call and tolerates a layout without a toolbar.
     */
    private val toolbar: Toolbar? by lazy {
        findViewById(R.id.toolbar)
    }

    private val bottombar: View? by lazy {
        findViewById(R.id.cloud_image_browser_bottom_bar)
    }

    /**
     * Anchor for snackbars, exception handling and the connection checker.
     */
    private val root: View by lazy {
        findViewById(R.id.image_browser_root)
    }

    private val buttonShare: View by lazy {
        findViewById(R.id.cloud_button_share)
    }

    private val buttonDelete: View by lazy {
        findViewById(R.id.cloud_button_delete)
    }

    /**
     * An empty list means nothing is left to show, so the activity closes. Otherwise the adapter
     * gets the full new list.
     */
    private fun updateAdapter(newResources: List<ResourceBasic>) {
        if (newResources.isEmpty()) {
            finish()
        } else {
            adapter.updateItems(newResources)
        }
    }

    /**
     * True when the accessibility service explores the screen by touch. In that case the toolbox
     * must stay visible.
     */
    private fun isTouchExplorationEnabled(): Boolean {
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        return accessibilityManager.isTouchExplorationEnabled
    }

    /**
     * Two request codes are handled independently. For RESOURCE_CHANGED_CODE, the changed resource
     * is taken from the result data whatever the result code, and ignored if absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RESOURCE_CHANGED_CODE && data != null) {
            val resource = data.getParcelableExtra<Resource>("resultingResource")
            if (resource != null) {
                viewModel.onResourceChanged(resource)
            }
        }

        // Every other result code, including a cancelled picker, posts a timeline change.
        if (requestCode == QUICK_SHARE_DIALOG_REQUEST_CODE) {
            // result code 5 signals a failed quick share
            if (resultCode != 5) {
                timelineAlteredEventBus.post()
            } else {
                ColoredSnackbar.make(root, getString(R.string.cloud_quick_share_failed), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Clears the title so only navigation and menu items show, and starts with the toolbar, system
     * bars and bottom bar visible.
     */
    override fun setupToolbar() {
        super.setupToolbar()

        toolbar?.title = null

        showToolbox()
    }

    /**
     * Hides the action bar, puts the system bars into immersive mode and removes the bottom bar
     * from layout.
     */
    private fun hideToolbox() {
        supportActionBar?.hide()
        hideSystemUI()
        bottombar?.visibility = View.GONE
    }

    /**
     * External shares never get the bottom bar back, even when the toolbox is shown.
     */
    private fun showBottomBar() {
        when (isExternalShare) {
            true -> return
            false -> bottombar?.visibility = View.VISIBLE
        }
    }

    /**
     * For external shares, the bar is hidden and no click listeners are attached.
     */
    private fun setBottomBarActions() {
        if (isExternalShare) {
            bottombar?.visibility = View.GONE
            return
        }
        buttonShare.setOnClickListener {
            // Assumes the view model has already published a value; a null value fails the cast.
            val isSharingEnabled = viewModel.shareV2EnabledState.value as Boolean
            if (isSharingEnabled) {
                // With sharing v2, a settings dialog opens over the activity. Otherwise the picker
                // activity opens, and its result comes back to onActivityResult under
                // QUICK_SHARE_DIALOG_REQUEST_CODE.
                ShareGeneralSettingsFragment.newInstance(
                    viewModel.getCurrentResource().toResource(),
                    fileOpenScreen,
                ).show(
                    supportFragmentManager,
                    ShareGeneralSettingsFragment.TAG,
                )
            } else {
                SharingPickerActivity.start(
                    activity = this@MediaBrowserActivity,
                    resource = viewModel.getCurrentResource().toResource(),
                    screenOrigin = fileOpenScreen,
                    requestCode = QUICK_SHARE_DIALOG_REQUEST_CODE,
                )
            }
        }

        buttonDelete.setOnClickListener {
            // Deletion only runs when the connection check returns true.
            if (connectionChecker.performConnectionStateCheckAndShowSnackbar()) {
                viewModel.deleteCurrentItem(launchSource)
            }
        }
    }

    /**
     * Applies the theme's light status bar and light navigation bar attributes as system UI visibility flags.
     */
    private fun workaroundForAndroidThemeBug() {
        setThemeAttribute(android.R.attr.windowLightStatusBar, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        setThemeAttribute(android.R.attr.windowLightNavigationBar, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }

    /**
     * Reads one boolean theme attribute, defaulting to false, and sets or clears only the matching
     * flag, leaving the other visibility flags intact. For example, with windowLightStatusBar true
     * and current flags 0, the result is just SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    private fun setThemeAttribute(attributeId: Int, correspondingFlag: Int) {
        val typedArray = obtainStyledAttributes(intArrayOf(attributeId))
        val isLightBar = typedArray.getBoolean(0, false)
        // The TypedArray is recycled right after the single value is read.
        typedArray.recycle()
        val systemUiVisibility = window.decorView.systemUiVisibility
        val newFlags = if (isLightBar) {
            systemUiVisibility or correspondingFlag
        } else {
            systemUiVisibility and correspondingFlag.inv()
        }
        window.decorView.systemUiVisibility = newFlags
    }

    /**
     * Requires an action bar, or the !! throws. If the toolbox was hidden when state was saved,
     * toggling from the visible state set up earlier hides it again. A missing key defaults to
     * visible.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState != null) {
            val isToolboxVisible = savedInstanceState.getBoolean(KEY_TOOLBAR_VISIBLE, true)
            if (!isToolboxVisible) {
                toggleImmersiveMode()
            }
        }
    }

    /**
     * External shares get no options menu. Otherwise the menu carries the cast route button.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return when (isExternalShare) {
            true -> false
            false -> {
                menuInflater.inflate(R.menu.cloud_menu_image_browser, menu)
                CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_router_menu_item)
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // EventBus rejects registering a subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        castSender.resume()
    }

    /**
     * Rebuilds the options menu, which re-runs onCreateOptionsMenu.
     */
    override fun invalidateMenu() {
        supportInvalidateOptionsMenu()
    }

    /**
     * Once a session connects, the view model publishes the current item through castResource,
     * which then reaches castItem.
     */
    override fun connected() {
        viewModel.castCurrentResource()
    }

    private fun castItem(item: ResourceBasic) {
        if (castSender.isConnected) {
            castSender.castItem(item.toResource())
        }
    }

    /**
     * Returns the list that showBrowserActivity cached. Without a cache entry, it returns a
     * one-item list with the selected resource from the intent, or an empty list if that extra is
     * missing too.
     */
    private fun getResourcesFromProcessCache(intent: Intent): List<ResourceBasic> {
        var resources = DataHelper.getResources(DataType.IMAGE_BROWSER)

        if (resources == null) {
            val resource = intent.getParcelableExtra<ResourceBasic>(KEY_SELECTED_RESOURCE)
            resources = if (resource != null) {
                listOf(resource)
            } else {
                ArrayList()
            }
        }

        return resources
    }

    override fun enableSwipe() {
        viewPager.setSwipeEnabled(true)
    }

    override fun disableSwipe() {
        viewPager.setSwipeEnabled(false)
    }

    /**
     * State is saved only when an action bar exists. getOrNull skips the selected item if the list
     * is not yet published or the page index lies outside it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        supportActionBar?.let {
            val isToolboxVisible = it.isShowing
            outState.putBoolean(KEY_TOOLBAR_VISIBLE, isToolboxVisible)
            outState.putSerializable(KEY_LAUNCH_SRC, launchSource)
            viewModel.resources.value?.getOrNull(viewPager.currentItem)?.let { basicResource ->
                outState.putParcelable(KEY_SELECTED_RESOURCE, basicResource)
            }
        }
    }

    override fun isToolboxVisible(): Boolean {
        return supportActionBar?.isShowing == true
    }

    /**
     * A visible toolbox enters immersive mode, and a hidden one leaves it.
     */
    override fun toggleImmersiveMode() {
        onRequestImmersiveMode(isToolboxVisible())
    }

    /**
     * True hides the toolbox, false shows it.
     */
    override fun onRequestImmersiveMode(enterImmersive: Boolean) {
        setToolboxVisibility(!enterImmersive)
    }

    private fun setToolboxVisibility(visible: Boolean) {
        // While touch exploration is active, the toolbox keeps its current visibility in both
        // directions.
        if (isTouchExplorationEnabled()) {
            Timber.i("accessibility: touch exploration is active: it is prohibited to hide the toolbox")
            return
        }

        if (visible) {
            showToolbox()
        } else {
            hideToolbox()
        }
    }

    private fun showToolbox() {
        supportActionBar?.show()
        showSystemUI()
        showBottomBar()
    }

    /**
     * Unregistering here means download events are only handled between onResume and onPause. The
     * cached list is dropped only when the activity is finishing, so a recreated instance can
     * still read it.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        castSender.pause()

        if (isFinishing) {
            DataHelper.removeResources(DataType.IMAGE_BROWSER)
        }
    }

    /**
     * Delivered on the main thread. It exports the downloaded resource for the selected account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(downloadFinishedEvent: DownloadProgressDialogFragment.DownloadFinishedEvent) {
        FileUtils.exportFile(this, getAccountId(), downloadFinishedEvent.resource)
    }

    /**
     * Replaces the whole flag value, so the light bar flags set from the theme are dropped as
     * well. The layout flags keep content positioned as it was while the bars are hidden.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    private fun showSystemUI() {
        // Also replaces the whole value, dropping the hide flags and any light bar flags.
        window.decorView.systemUiVisibility = FULLSCREEN_LAYOUT_FLAGS
    }

    /**
     * True only when the origin screen is EXTERNAL_SHARES.
     */
    private val isExternalShare: Boolean
        get() = fileOpenScreen == FileOpenScreen.EXTERNAL_SHARES

    private val onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //leave empty
        }

        override fun onPageSelected(position: Int) {
            // Also reached for index 0 through the page changer observer, because the pager does
            // not report that case.
            viewModel.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Publishes every scroll state change on the default EventBus as a
            // ViewPagerSwipeEvent.
            EventBus.getDefault().post(ViewPagerSwipeEvent(state))
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the sticky event, so subscribers that register later do not receive a stale
        // selection.
        EventBus.getDefault().removeStickyEvent(PreviewFragmentSelectedEvent::class.java)
    }

    override fun onDestroy() {
        // Frees Glide's in-memory image cache before the activity goes away.
        Glide.get(this).clearMemory()
        super.onDestroy()
    }

    /**
     * Requires a selected account; without one, the !! throws.
     */
    private fun getAccountId(): AccountId = onlineStorageAccountManager.selectedAccountId!!

    companion object {

        private const val KEY_CACHED_PREVIEW_SIZE = "KEY_CACHED_PREVIEW_SIZE"
        private const val KEY_SELECTED_RESOURCE = "KEY_SELECTED_RESOURCE"
        private const val KEY_TOOLBAR_VISIBLE = "KEY_TOOLBAR_VISIBLE"
        private const val KEY_SCREEN_ORIGIN = "KEY_SCREEN_ORIGIN"
        private const val KEY_LAUNCH_SRC = "KEY_LAUNCH_SRC"

        /**
         * Request code checked in onActivityResult for a changed resource.
         */
        const val RESOURCE_CHANGED_CODE: Int = 9657

        /**
         * Request code given to the sharing picker and checked in onActivityResult.
         */
        const val QUICK_SHARE_DIALOG_REQUEST_CODE = 981

        @JvmStatic
        fun isGallerySupportedFile(mimeType: String): Boolean {
            return MimeUtils.isImage(mimeType) || MimeUtils.isVideo(mimeType) || MimeUtils.isAudio(mimeType)
        }

        /**
         * The list travels through the DataHelper cache instead of the intent, as a fresh
         * ArrayList copy. Only the selected resource and small values go into extras. SINGLE_TOP
         * reuses an instance already on top instead of stacking a second one.
         */
        fun showBrowserActivity(
            activity: Activity,
            cachedPreviewSize: Int,
            resources: List<ResourceBasic>,
            selectedResource: Resource,
            mediaLaunchSource: MediaLaunchSource,
            fileOpenScreen: FileOpenScreen,
        ) {
            val intent = Intent(activity, MediaBrowserActivity::class.java)
            intent.putExtra(KEY_CACHED_PREVIEW_SIZE, cachedPreviewSize)
            DataHelper.putResources(DataType.IMAGE_BROWSER, ArrayList(resources))
            intent.putExtra(KEY_SELECTED_RESOURCE, selectedResource)
            intent.putExtra(KEY_SCREEN_ORIGIN, fileOpenScreen)
            intent.putExtra(KEY_LAUNCH_SRC, mediaLaunchSource)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }
}
