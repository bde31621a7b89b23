/*
 * Shows a mail's attachments as swipeable full-screen pages in a ViewPager2, one
 * AttachmentPreviewFragment per attachment, under a toolbar that shows the current file's name and
 * size. onCreate reads the account, mail, selected attachment and inline-image CID from the intent
 * extras, with the selected id overridden by saved state. It then asks the view model to load
 * either all attachments or only the one matching the CID. The observed list becomes the adapter's
 * data and moves the pager to the selected attachment, and each page change updates
 * selectedAttachmentId and the toolbar text and tracks the swipe direction. Photo tap and zoom
 * callbacks from the pages toggle the toolbar, the Compose bottom bar and pager swiping together.
 */
package com.meltarix.portal.ui.attachment.preview

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.GradientProtection
import androidx.core.view.insets.ProtectionLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.AffectedFilesInfoFactory
import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mimeutils.MimeUtility
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.InsetsSides
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.setPaddingInsetUpdateListener
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory
import de.alritor.mobile.android.mail.R
import javax.inject.Inject
import timber.log.Timber

/**
 * This class shows all attachment previews as a gallery
 */
class AttachmentGalleryActivity : AppCompatActivity(), ViewPagerUserInteractionCallback {

    /**
     * Intent extra keys are read in onCreate; CURRENT_ATTACHMENT_ID is used only in the
     * saved-instance bundle, so a recreated activity reopens on the page last shown rather than
     * the one first requested.
     */
    companion object {
        const val ATTACHMENT_ID_KEY = "selected_attachment_id"
        const val ACCOUNT_ID_KEY = "account_id"
        const val MAIL_ID_KEY = "mail_id"
        const val ATTACHMENT_CID_KEY = "selected_attachment_cid"
        const val ENCRYPTED_MAIL = "is_mail_encrypted"
        private const val CURRENT_ATTACHMENT_ID = "current_attachment_id"
    }

    @Inject
    lateinit var viewModelFactory: AttachmentViewModelFactory

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var cloudPlugin: CloudPlugin

    /**
     * These lookups run once and cache their result, so they must first be read after
     * setContentView in onCreate.
     */
    internal val viewPager: ViewPager2 by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.attachment_preview_fragment_pager)
    }

    private val toolbar: MaterialToolbar by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.toolbar) }

    private val bottomActionBar: ComposeView by lazyBindView(R.id.attachment_browser_bottom_action_bar)

    /**
     * Observable Compose state that the tap and zoom callbacks set together with the toolbar's
     * visibility; it stays false until setUpBottomActionBar sets it from the app brand.
     */
    internal val bottomActionBarVisibility = mutableStateOf(false)

    /**
     * The injected factory is the factory producer here, so the view model must not be read before
     * inject in onCreate has set viewModelFactory.
     */
    val viewModel: AttachmentGalleryViewModel by ViewModelLazy(
        AttachmentGalleryViewModel::class,
        AttachmentGalleryActivitySpecialInlinedViewModelsDefaultClosure2(this),
        { viewModelFactory },
        AttachmentGalleryActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    /**
     * Id of the page to show: seeded from the extras, replaced by saved state, then updated on
     * each page selection so it can be saved and used to find the page again after the list is
     * reloaded.
     */
    private var selectedAttachmentId: Long = 0L

    /**
     * Backing list for the adapter and for every position lookup; it is replaced as a whole when
     * the view model publishes a non-empty list.
     */
    private var attachments: List<Attachment> = ArrayList()

    private var accountId: Long = AccountTypes.ACCOUNT_ID_INVALID

    private var mailId: Long = -1L

    /**
     * Stays -1 until the first page selection, so that selection records a position without
     * reporting a swipe.
     */
    private var previousPage = -1

    private var isMailEncrypted: Boolean = false

    /**
     * Empty means all attachments are loaded; a non-empty CID makes initViewModel load only the
     * attachment with this CID.
     */
    private var selectedInlineImageCid: String = ""

    private var adapter: AttachmentGalleryViewPagerAdapter = AttachmentGalleryViewPagerAdapter()

    val bottomActionListener: AttachmentBottomBarClickListener by lazy {
        AttachmentGalleryActivityBottomActionListenerClosure2x1(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the view model, the tracker and the tracking calls
        // later in this method all use injected fields.
        ComponentProvider.getApplicationComponent().inject(this)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(scrim = Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(scrim = Color.TRANSPARENT)
        )
        val window: Window = window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // From API 30 content may extend into the cutout on every edge; earlier versions fall back
        // to short edges only.
        val displayCutoutMode: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        if (window.attributes.layoutInDisplayCutoutMode != displayCutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = displayCutoutMode
            // Reassigning the attributes object is what makes the window apply the changed cutout
            // mode; changing the field alone is not picked up.
            window.attributes = window.attributes
        }
        // Turns off the system contrast scrim so the transparent bars set above stay transparent;
        // these setters exist only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.activity_attachment_gallery)

        // Makes insets dispatch to all children consistently on older API levels, before the
        // toolbar inset listener is installed.
        findViewById<View?>(R.id.image_browser_root)?.let { ViewGroupCompat.installCompatInsetsDispatch(it) }

        installStatusBarProtection(R.id.image_browser_root)

        // getLong and getBoolean return 0 and false for missing keys, so a missing account or mail
        // id becomes 0 rather than the defaults declared above.
        intent?.extras?.let {
            accountId = it.getLong(ACCOUNT_ID_KEY)
            mailId = it.getLong(MAIL_ID_KEY)
            selectedAttachmentId = it.getLong(ATTACHMENT_ID_KEY)
            isMailEncrypted = it.getBoolean(ENCRYPTED_MAIL)
            selectedInlineImageCid = it.getString(ATTACHMENT_CID_KEY, "")
        }

        // Saved state wins over the intent, so rotation keeps the page the user had swiped to.
        savedInstanceState?.let {
            selectedAttachmentId = it.getLong(CURRENT_ATTACHMENT_ID)
        }

        // Keeps the title, selected id and swipe tracking in step with the visible page; position
        // is an index into attachments, the same list the adapter reads.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val attachment = attachments[position]
                Timber.d("onPageSelected: %s", attachment)
                setActionBarText(attachment)
                selectedAttachmentId = attachment.attachmentId
                trackSwipe(position)
            }
        })

        viewPager.adapter = adapter

        // setupToolbar runs before initViewModel so that supportActionBar exists when loaded data
        // sets the title.
        setupToolbar()
        initViewModel()
        setUpBottomActionBar()
        logScreenViewEvent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the attachment id rather than the position, so the page can be found again even if
        // the reloaded list changes order.
        outState.putLong(CURRENT_ATTACHMENT_ID, selectedAttachmentId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Linear search by id. An id not in the list, such as 0 when no extra was given, falls back to
     * the first page; for example, ids [7, 9, 12] give 1 for 9 and 0 for 5.
     */
    private fun getPositionForAttachmentId(
        attachmentId: Long
    ): Int {
        val position = attachments.indexOfFirst {
            it.attachmentId == attachmentId
        }

        // check for error case where the attachment can't be found in the list
        return if (position >= 0) position else 0
    }

    /**
     * Logs a more-menu tap that carries the current page's file info, then a menu exposure event,
     * before the default handling.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        logTapOnMoreMenuUserActionEvent()
        logMoreMenuExposeEvent()
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Every item selection is tracked, but only the Up/home item is handled, by closing the
     * activity; other items return false for default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        trackerHelper.callTracker(accountId, MailTrackerSections.TOOLBAR_MENU_CLICKED)
        val itemId = item.itemId
        return if (itemId == android.R.id.home) {
            finish()
            true
        } else {
            false
        }
    }

    private fun initViewModel() {
        // An empty list means nothing can be shown, so a toast appears and the gallery closes.
        // Otherwise the adapter is refreshed, the pager jumps to the page for
        // selectedAttachmentId, and the title is set directly, because setting currentItem to the
        // page already shown does not fire onPageSelected.
        viewModel.attachmentsLiveData.observe(this) { attachmentsList ->
            if (attachmentsList.isEmpty()) {
                Toast.makeText(applicationContext, R.string.msgAttachmentsCouldNotBeLoaded, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                attachments = attachmentsList
                adapter.notifyDataSetChanged()
                val position = getPositionForAttachmentId(selectedAttachmentId)
                if (position >= 0) {
                    viewPager.currentItem = position
                    setActionBarText(attachments[position])
                }
            }
        }

        // getContentIfNotHandled yields each action only once, so a redelivered event does not
        // repeat the save. The fragment is found by the tag FragmentStateAdapter gives it, "f"
        // plus the item id, which equals the position with default ids; if no such fragment is
        // attached, nothing happens.
        viewModel.attachmentGalleryActionEvents.observe(this) { event ->
            if (event.getContentIfNotHandled() == AttachmentGalleryAction.SaveCurrentAttachmentToCloud) {
                (supportFragmentManager.findFragmentByTag("f${viewPager.currentItem}") as? AttachmentPreviewFragment)?.let {
                    viewModel.onCurrentAttachmentSaveToCloudStarted()
                    it.onSaveToCloudClicked()
                }
            }
        }

        // Both ids are handed to the view model before loading starts below.
        viewModel.setMailId(mailId)
        viewModel.setAccountId(accountId)

        if (selectedInlineImageCid.isEmpty()) {
            viewModel.loadAttachments()
        } else {
            viewModel.loadAttachment(selectedInlineImageCid)
        }
    }

    fun requestSaveToCloud() = viewModel.requestSaveToCloud()

    /**
     * Chooses the brand-specific save-to-cloud label from the account's brand value. It returns
     * null when the account is not found or its brand matches none of the listed values, and each
     * preview fragment receives the result as is.
     */
    fun getSaveToCloudStringResource(accountId: Long): String? {
        return viewModel.getAccount(accountId)?.run {
            val gmx = (brand == 5 || brand == 6)
            val webDe = brand == 1
            val mailCom = brand == 2

            when {
                gmx -> return@run getString(R.string.attachment_dialog_save_smartdrive_GMX)
                webDe -> return@run getString(R.string.attachment_dialog_save_smartdrive_WEBDE)
                mailCom -> return@run getString(R.string.attachment_dialog_save_smartdrive_mailcom)
                else -> return@run null
            }
        }
    }

    override fun onPhotoTapped(scale: Float) {
        // Reacts only when the photo is at about its unscaled size (scale below 1.01), so taps on
        // a zoomed photo do not toggle the bars. The new state is the inverse of
        // bottomActionBarVisibility and is applied to both the toolbar and the bottom bar.
        if (scale < 1.01) {
            val toolbarShown = !bottomActionBarVisibility.value
            val anim = if (toolbarShown) {
                AnimationUtils.loadAnimation(this, R.anim.slide_in_fade_in_animation)
            } else {
                AnimationUtils.loadAnimation(this, R.anim.slide_out_fade_out_animation)
            }
            toolbar.visibility = if (toolbarShown) VISIBLE else GONE
            toolbar.startAnimation(anim)
            bottomActionBarVisibility.value = toolbarShown
            viewPager.isUserInputEnabled = true
        }
    }

    override fun onPhotoScaledUp() {
        // Zooming in hides both bars and locks pager swipes, so horizontal drags pan the photo
        // instead of changing page; the toolbar animates only if it was showing.
        if (toolbar.visibility == VISIBLE) {
            toolbar.visibility = GONE
            toolbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_fade_out_animation))
        }
        bottomActionBarVisibility.value = false
        viewPager.isUserInputEnabled = false
    }

    override fun onPhotoScaledDown(enableVerticalScroll: Boolean) {
        // Reverses onPhotoScaledUp: both bars show and swiping works again, and the toolbar
        // animates only when it was hidden.
        if (toolbar.visibility != VISIBLE) {
            toolbar.visibility = VISIBLE
            toolbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_fade_in_animation))
        }
        bottomActionBarVisibility.value = true
        viewPager.isUserInputEnabled = true
    }

    private fun trackSwipe(position: Int) {
        // Compares with the last selected page: a higher position counts as next, a lower or equal
        // one as previous. For example, 2 then 3 logs next, and 3 then 1 logs previous.
        if (previousPage >= 0) {
            if (previousPage < position) {
                trackerHelper.callTracker(accountId, MailTrackerSections.ATTACHMENT_PREVIEW_EVENT_NEXT)
            } else {
                trackerHelper.callTracker(accountId, MailTrackerSections.ATTACHMENT_PREVIEW_EVENT_PREVIOUS)
            }
        }
        previousPage = position
    }

    /**
     * Reads attachments live, so replacing the list needs notifyDataSetChanged, as initViewModel
     * does. Each page gets its attachment and the save-to-cloud label for that attachment's
     * account.
     */
    private inner class AttachmentGalleryViewPagerAdapter : FragmentStateAdapter(supportFragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment = AttachmentPreviewFragment.newInstance(
            attachments[position],
            getSaveToCloudStringResource(attachments[position].accountId),
        )

        override fun getItemCount(): Int = attachments.size
    }

    private fun setupToolbar() {
        // The toolbar pads itself by the top and side insets of the system bars and cutout, and
        // consumes those insets.
        toolbar.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Top + InsetsSides.Horizontal,
            shouldConsumeInsets = true
        )
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Set actionbar title and subtitle to the file name and the file size
     *
     * @param attachment the attachment the user is looking at
     */
    private fun setActionBarText(attachment: Attachment) {
        val actionBar = supportActionBar

        actionBar?.apply {
            title = attachment.name
            // The size is treated as bytes and formatted into a readable size string.
            subtitle = DigitalStorageFormatter.format(attachment.size.toStorageSize(DigitalStorageUnit.BYTES))
        }
    }

    private fun setUpBottomActionBar() {
        // On the ONE_AND_ONE brand the bottom bar view is hidden, its state is false and no
        // Compose content is set; every other brand gets the themed bar.
        val isOneAndOne = AppBrand.of(this) == AppBrand.ONE_AND_ONE
        bottomActionBar.isVisible = !isOneAndOne
        bottomActionBarVisibility.value = !isOneAndOne

        if (!isOneAndOne) {
            bottomActionBar.setContent {
                LooksTheme { AttachmentGalleryActivitySetUpBottomActionBarClosure1x1(this@AttachmentGalleryActivity)() }
            }
        }
    }

    private fun logTapOnMoreMenuUserActionEvent() {
        trackerHelper.callTracker(
            accountId,
            MailTrackerSections.MORE_MENU_TAP,
            listOf(getAffectedFileInfoExtra(), MailTrackerSections.moreMenuTapExtra)
        )
    }

    /**
     * Describes the attachment on the current pager page for tracking: a MIME type looked up from
     * its name's extension, plus its name and size.
     */
    private fun getAffectedFileInfoExtra(): AffectedFilesInfo {
        return AffectedFilesInfoFactory.createAffectedFilesInfo(
            AffectedFilesInfoFactory.createFileInfoRepresentationData(
                MimeUtility.getMimeTypeByExtension(attachments[viewPager.currentItem].name),
                true,
                attachments[viewPager.currentItem].name,
                attachments[viewPager.currentItem].size
            )
        )
    }

    private fun logMoreMenuExposeEvent() {
        trackerHelper.callTracker(accountId, MailTrackerSections.MORE_MENU_EXPOSE)
    }

    /**
     * Logs a bottom bar tap with the current file's info and a tap interaction whose component
     * path and action come from the caller.
     */
    internal fun logOptionsItemTapUserAction(componentPath: String, userAction: String) {
        trackerHelper.callTracker(
            accountId,
            MailTrackerSections.BOTTOM_MENU_TAP,
            listOf(
                getAffectedFileInfoExtra(),
                UserInteractionInfo(
                    componentPath = componentPath,
                    eventType = "tap",
                    userAction = userAction,
                    componentName = "file"
                )
            )
        )
    }

    /**
     * Turns swiping back on after onPhotoScaledUp has disabled it.
     */
    fun enableViewPagerScroll() {
        viewPager.isUserInputEnabled = true
    }

    /**
     * Runs in every onCreate, so the event is logged again whenever the activity is recreated.
     */
    private fun logScreenViewEvent() {
        trackerHelper.callTracker(
            accountId,
            MailTrackerSections.ATTACHMENT_PREVIEW_PI,
            listOf(EventType("load"))

        )
    }

    /**
     * Draws a top gradient in the toolbar colour at 0.8 alpha behind the transparent status bar;
     * returns null and does nothing when no view has that id.
     */
    private fun installStatusBarProtection(
        @IdRes resId: Int
    ): Unit? = findViewById<ProtectionLayout?>(resId)?.run {
        val protections = listOf(
            GradientProtection(
                WindowInsetsCompat.Side.TOP,
                ContextCompat.getColor(this@AttachmentGalleryActivity, R.color.attachment_gallery_toolbar_color)
            ).apply {
                alpha = 0.8f
            }
        )
        setProtections(protections)
    }
}
