/*
 * Shows one email attachment full-screen: an image thumbnail loaded by Glide into a zoomable
 * PhotoView, PDF pages in a ViewPager2 fed by AttachmentPdfAdapter, or a file-type icon with an
 * open button when neither applies. Most of the work is done by AttachmentPreviewViewModel. Menu
 * items, bottom-bar clicks and password entry call into it, and its LiveData events come back
 * through the observers in createObservers. Those observers open chooser intents, show snackbars,
 * start the cloud-save activity or load the PDF. Zoom and tap gestures on the image and on PDF
 * pages go to the host activity through ViewPagerUserInteractionCallback, so it can lock or unlock
 * its own paging. The current PDF page, a pending print request and the last attachment snackbar
 * are written to saved state and restored in onCreate and onViewCreated.
 */
package com.meltarix.portal.ui.attachment.preview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.print.PrintJob
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.meltarix.portal.android.onlinestorage.widget.scrollbar.CustomScrollerViewProvider
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import com.meltarix.portal.android.mail.mailutils.FileTypeInfoRes
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsAffectedFilesBuilder
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mimeutils.MimeUtility
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.cloud.SlimErrorType
import com.meltarix.portal.cloud.SmartDriveActivityHelper
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailview.ui.MailViewAttachmentSnackbar
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory
import com.meltarix.portal.ui.attachment.preview.print.PdfDocumentAdapter
import com.meltarix.portal.ui.maildetails.FolderManagerOpener
import com.meltarix.portal.util.viewmodel.EventObserver
import kotlin.LazyThreadSafetyMode.NONE
import timber.log.Timber
import java.io.File

/**
 * Fragment hosting a preview of an attachment.
 */
class AttachmentPreviewFragment : Fragment(), PdfPasswordEntered, AttachmentBottomBarClickListener {
    /**
     * Filled by the application component in onAttach, so none of these may be read before that.
     * viewModel below reads viewModelFactory lazily on first access.
     */
    lateinit var viewModelFactory: AttachmentViewModelFactory
    lateinit var commandFactory: CommandFactory
    lateinit var trackerHelper: Tracker
    lateinit var crashManager: CrashManager
    lateinit var folderManagerOpener: FolderManagerOpener

    private val viewModel: AttachmentPreviewViewModel by viewModels { viewModelFactory }

    /**
     * Used as the title of the save-to-cloud menu item whenever that item is visible.
     */
    private var saveToCloudText: String? = null

    /**
     * Makes fragmentMadeVisible run only on the first options-menu build of this instance, not on
     * every later menu invalidation.
     */
    private var hasBeenVisible = false

    lateinit var featureManager: FeatureManager
    /**
     * Page to show once the PDF is loaded. It is restored from saved state in onCreate and applied
     * in the cached-PDF observer.
     */
    private var currentPdfPage: Int = 0

    /**
     * Set once a password is entered in onPasswordEntered. While it is true, printPdf only shows a
     * snackbar instead of printing.
     */
    private var isPdfFilePasswordProtected = false

    /**
     * Each view is looked up on first access and then cached, so the first access must come after
     * the view exists. lazy(NONE) skips synchronization, so access is expected only from the main
     * thread.
     */
    private val attachmentImageView: PhotoView? by lazy(NONE)  { view?.findViewById(R.id.attachment_preview_image_view) }
    private val fileNameTextView: TextView? by lazy(NONE)  { view?.findViewById(R.id.attachment_unsupported_textview) }
    private val openFileButton: TextView? by lazy(NONE)  { view?.findViewById(R.id.attachment_unsupported_button) }
    private val unsupportedThumbnailViewGroup: ViewGroup? by lazy(NONE)  { view?.findViewById(R.id.attachment_preview_image_no_thumb) }
    private val imageTypeImageView: ImageView? by lazy(NONE)  { view?.findViewById(R.id.attachment_preview_image_view_fallback) }
    private val pdfView: ViewPager2? by lazy(NONE)  { view?.findViewById(R.id.pdfView) }
    private val pdfDownloadProgressView: View? by lazy(NONE)  { view?.findViewById(R.id.pdf_download_progress) }

    /**
     * The last job handed to PrintManager. Its state decides in onSaveInstanceState whether
     * printing is requested again after recreation.
     */
    private var printJob: PrintJob? = null

    /**
     * Holds the type, file path and message of the shown snackbar, which onSaveInstanceState
     * persists.
     */
    private val mailViewAttachmentSnackbar = MailViewAttachmentSnackbar()

    companion object {
        // Scale at or above which a photo or PDF page counts as zoomed in. For example, 1.0 counts
        // as scaled down and 1.5 as scaled up.
        const val ATTACHMENT_SCALE_UP_THRESHOLD = 1.01

        private const val ARG_ATTACHMENT = "attachment"
        private const val ARG_SAVE_TO_CLOUD_WORDING = "save_to_cloud_text"
        private const val STATE_PDF_CURRENT_PAGE = "currentPdfPage"
        private const val STATE_SHOULD_PRINT_PDF = "printPdf"

        private const val MISSING_REQUIRED_HOST_IMPLEMENTATION_MESSAGE = "Ensure that the host of the " +
                "AttachmentPreviewFragment implements the ViewPagerUserInteractionEnabler"

        // The attachment argument is mandatory. onCreate unwraps it with !!, so a fragment created
        // without an attachment argument crashes on creation.
        @JvmStatic
        fun newInstance(attachment: Attachment, saveToCloudWording: String?): AttachmentPreviewFragment {

            val fragment = AttachmentPreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_ATTACHMENT, attachment)
            bundle.putString(ARG_SAVE_TO_CLOUD_WORDING, saveToCloudWording)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before any injected field or viewModel is used. onCreate, which reads
        // viewModel, comes after onAttach.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, which also triggers the first download.
        setHasOptionsMenu(true)

        arguments?.run {
            // This first access creates the view model through the injected factory, so injection
            // in onAttach must already have happened.
            viewModel.attachment = getParcelable(ARG_ATTACHMENT)!!
            saveToCloudText = getString(ARG_SAVE_TO_CLOUD_WORDING)
        }

        currentPdfPage = savedInstanceState?.getInt(STATE_PDF_CURRENT_PAGE, 0) ?: 0

        // Reopens a print dialog that was open before recreation. viewModels keeps the view model
        // across configuration changes, so the cached PDF may still be available. If it is not,
        // printPdf catches the failure.
        if (savedInstanceState?.getBoolean(STATE_SHOULD_PRINT_PDF) == true) {
            printPdf()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager adapter has to exist before the observers run, because the cached-PDF observer
        // only loads pages into an AttachmentPdfAdapter found on the pager.
        configurePdfView()
        configurePhotoView()
        createObservers()

        (savedInstanceState?.getSerializable("attachment_snackbar_type") as? MailViewAttachmentSnackbar.Type)?.let { type ->
            (savedInstanceState?.getString("attachment_snackbar_action_filepath")).also { path ->
                (savedInstanceState?.getString("attachment_snackbar_message"))?.let { message ->
                    attachmentImageView!!.run {
                        // Restores the snackbar saved by onSaveInstanceState. Type and message
                        // must both be present, while the action path may be null. Download
                        // snackbars get the same 6000 duration as fresh ones in
                        // attachmentDownloadSuccess; other types get LENGTH_LONG.
                        mailViewAttachmentSnackbar.showSnackbar(
                            ColoredSnackbar.make(this, message, if (type == MailViewAttachmentSnackbar.Type.ATTACHMENT_DOWNLOAD) {
                                6000
                            } else {
                                Snackbar.LENGTH_LONG
                            }),
                            message,
                            path,
                            type,
                            R.string.snackbar_action_attachment_downloaded,
                            { filepath ->
                                trackOpenLocalFolder()
                                launchExternalFolder(filepath)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.attachment_preview_options, menu)

        // fragmentMadeVisible starts downloads, so it is tied to the first menu build rather than
        // to onCreate. Later invalidateOptionsMenu calls from the observers do not restart it.
        if (!hasBeenVisible) {
            fragmentMadeVisible()
            hasBeenVisible = true
        }

        // Save to cloud is hidden for the one AppBrand value checked here. For every other brand
        // it is shown with the wording passed in the arguments.
        val isVisible = AppBrand.of(requireContext()) != AppBrand.ONE_AND_ONE

        val saveToCloudAction: MenuItem? = menu.findItem(R.id.save_to_cloud_attachment_action)
        saveToCloudAction?.run {
            if (isVisible) {
                title = saveToCloudText
            }
            setVisible(isVisible)
        }

        // Print is made visible only once a renderer has been cached. The cached-PDF observer
        // calls invalidateOptionsMenu, so this check runs again after loading.
        if (viewModel.isPdfPreviewSupported()) {
            if (viewModel.pdfAttachmentDownloadedToCache.value?.peekContent() != null) {
                menu.findItem(R.id.print_attachment_action)?.run {
                    setVisible(true)
                }
            }
        }
    }

    /**
     * A PDF downloads its own file, while other types with PDF preview support download a preview
     * instead. Both show the spinner, which is hidden again when a cached PDF arrives or the
     * fallback view is shown.
     */
    private fun fragmentMadeVisible() {
        if (viewModel.isPdf()) {
            pdfDownloadProgressView?.visibility = View.VISIBLE
            viewModel.startPdfDownload()
        } else if (viewModel.isPdfPreviewSupported()) {
            pdfDownloadProgressView?.visibility = View.VISIBLE
            viewModel.startPdfPreviewDownload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_attachment_preview, container, false)
    }

    override fun onStart() {
        super.onStart()

        // A thumbnail takes priority: the view model is asked for its URI, and the
        // attachmentThumbnailUri observer loads it. Without a thumbnail, only types with no PDF
        // preview get the fallback view here; the others wait for the download started from the
        // menu.
        when {
            viewModel.hasThumbnailImage() -> viewModel.getAttachmentThumbnailUri()
            !viewModel.isPdfPreviewSupported() -> initUnsupportedView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 777 is handled here. RESULT_OK shows the upload success message and
        // tracks the chosen folder type, while result code 1 carries an error code in the extras.
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                // Tracked as foldername=<type>, or null when no folder type was returned.
                logAttachmentSavedToCloudExpose(data?.getStringExtra("key_folder_type")?.let {
                    "foldername=$it"
                })

                attachmentImageView!!.run {
                    getString(R.string.tus_upload_ok).let { message ->
                        mailViewAttachmentSnackbar.showSnackbar(
                            ColoredSnackbar.make(this, message, Snackbar.LENGTH_LONG),
                            message,
                            null,
                            MailViewAttachmentSnackbar.Type.ATTACHMENT_UPLOAD
                        )
                    }
                }
            } else if (resultCode == 1) {
                attachmentImageView!!.run {
                    // data must be present for this result code. A missing error extra defaults to
                    // 0 before it is mapped through SlimErrorType.fromInt and
                    // getCloudErrorMessage.
                    getCloudErrorMessage(SlimErrorType.fromInt(data!!.getIntExtra("key_result_error", 0))).let { messageResourceId ->
                        ColoredSnackbar.make(this, messageResourceId, Snackbar.LENGTH_LONG).show()
                    }
                }
                Timber.e("Error while uploading attachment to cloud")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Open and share show the progress dialog first, and the attachmentUserEvent observer hides it
     * when the view model answers. Returning true marks the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.open_attachment_action -> {
            showDownloadProgress()
            logOptionsMenuItemTapUserAction("save-dialog.open-attachment", "open")
            viewModel.openAttachment()
            true
        }
        R.id.share_attachment_action -> {
            showDownloadProgress()
            logOptionsMenuItemTapUserAction("save-dialog.share", "share")
            viewModel.shareAttachment()
            true
        }
        R.id.save_to_cloud_attachment_action -> {
            logOptionsMenuItemTapUserAction("save-dialog.save-to-cloud", "upload")
            // A gallery host handles save to cloud itself. Otherwise the view model answers
            // through attachmentSaveToCloudEvent, whose observer starts the SmartDrive activity
            // with this fragment as caller.
            activity.let {
                if (it is AttachmentGalleryActivity) {
                    it.requestSaveToCloud()
                } else {
                    viewModel.saveOnSmartDrive()
                }
            }
            true
        }
        R.id.print_attachment_action -> {
            logOptionsMenuItemTapUserAction("save-dialog.print", "print")
            printPdf()
            true
        }
        R.id.download_attachment_action -> {
            logOptionsMenuItemTapUserAction("save-dialog.save-on-device", "download")
            // checkPermissionWriteStorage is true only when a permission request is needed. In
            // that case the download is not started in this branch and false is returned. For
            // example, API 28 without the grant asks for permission, while API 29 and up go
            // straight to the download.
            if (checkPermissionWriteStorage()) {
                requestWriteStoragePermission()
                false
            } else {
                showDownloadProgress()
                viewModel.startAttachmentDownloadCommand()
                true
            }
        }
        else -> false
    }

    /**
     * Sends one options-menu tap with the file's name, its size and a MIME type guessed from its
     * extension, plus the component path and user action passed in.
     */
    private fun logOptionsMenuItemTapUserAction(componentPath: String, userAction: String) {
        trackerHelper.callTracker(
            viewModel.attachment.accountId,
            MailTrackerSections.OPTIONS_MENU_ITEM_TAP,
            listOf(
                AnalyticsAffectedFilesBuilder().apply {
                    file(
                        viewModel.attachment.name,
                        true,
                        viewModel.attachment.size,
                        MimeUtility.getMimeTypeByExtension(viewModel.attachment.name)
                    )
                }.build(),
                UserInteractionInfo(
                    componentPath = componentPath,
                    eventType = "tap",
                    userAction = userAction,
                    componentName = "file"
                )
            )
        )
    }

    private fun configurePdfView() {
        // Gestures inside PDF pages lock the pager's own swipe while zoomed, then forward to the
        // host through the fragment's private methods of the same names.
        val callback = object : ViewPagerUserInteractionCallback {
            override fun onPhotoScaledUp() {
                pdfView?.isUserInputEnabled = false
                this@AttachmentPreviewFragment.onPhotoScaledUp()
            }

            override fun onPhotoScaledDown(enableVerticalScroll: Boolean) {
                // Unlike the image path, here the adapter decides whether the pager may scroll
                // again. The host is still told true.
                pdfView?.isUserInputEnabled = enableVerticalScroll
                this@AttachmentPreviewFragment.onPhotoScaledDown()
            }

            override fun onPhotoTapped(scale: Float) {
                // A tap while zoomed changes nothing. For example, scale 1.5 returns here, while
                // 1.0 re-enables pager input and notifies the host.
                if (scale >= ATTACHMENT_SCALE_UP_THRESHOLD) {
                    return
                }
                pdfView?.isUserInputEnabled = true
                this@AttachmentPreviewFragment.onPhotoTapped(scale)
            }
        }
        pdfView?.adapter = AttachmentPdfAdapter(callback, this.lifecycleScope)
        // Stays hidden until the cached-PDF observer has loaded pages.
        pdfView?.visibility = View.GONE

        // ViewPager2 keeps its pages in an internal RecyclerView, which the fast scroller is attached to
        val recyclerView = pdfView?.getChildAt(0)
        // If the first child is not a RecyclerView, the fast scroller cannot be wired. The problem
        // is then reported as a handled crash and the scroll bar is hidden.
        if (recyclerView is RecyclerView) {
            val fastScroller: FastScroller? = view?.findViewById(R.id.drag_scroll_bar)
            fastScroller?.run {
                setViewProvider(CustomScrollerViewProvider(bubbleView = R.layout.attachment_scroll_bubble_view_big))
                setRecyclerView(recyclerView)
                // The cast expects ViewPager2's internal layout manager to be a
                // LinearLayoutManager. Dragging the scroll bar unlocks paging both here and in the
                // host.
                setLinearLayoutManager(recyclerView.layoutManager as LinearLayoutManager)
                addScrollerListener { _ -> enableViewPagerScroll() }
            }
        } else {
            crashManager.submitHandledCrash(
                RuntimeException("Cannot find RecyclerView of ViewPager2"),
                "Probably API of ViewPager2 has changed. Disabled fast scroll."
            )
            view?.findViewById<View>(R.id.drag_scroll_bar)?.visibility = View.GONE
        }
    }

    /**
     * Retries the PDF download with the password. The flag set here keeps printPdf from printing
     * afterwards.
     */
    override fun onPasswordEntered(password: String) {
        isPdfFilePasswordProtected = true
        viewModel.pdfPassword = password
        pdfDownloadProgressView?.visibility = View.VISIBLE
        viewModel.startPdfDownload()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each stops receiving updates when the view
     * is destroyed.
     */
    private fun createObservers() {
        viewModel.apply {
            attachmentThumbnailUri.observe(viewLifecycleOwner) { uri ->
                attachmentImageView?.run {
                    visibility = View.VISIBLE
                    // Loads the URI into the zoomable image with a progress placeholder, scaled to
                    // fit.
                    Glide.with(this@AttachmentPreviewFragment)
                        .load(uri)
                        .placeholder(R.drawable.ic_attachment_gallery_progress)
                        .fitCenter()
                        .into(this)
                }
            }

            // The view model's answer to open or share: the progress dialog is removed, the menu
            // is rebuilt, and the file is handed to another app through a chooser.
            attachmentUserEvent.observe(viewLifecycleOwner, EventObserver { event ->
                hideProgress()
                requireActivity().invalidateOptionsMenu()
                val intent: Intent
                when (event) {
                    is AttachmentOpenEvent -> {
                        intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.setDataAndType(event.uri, event.contentType)
                        // The read grant lets the chosen app read event.uri.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    is AttachmentShareEvent -> {
                        intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_STREAM, event.uri)
                        intent.putExtra(Intent.EXTRA_SUBJECT, event.filename)
                        intent.type = event.contentType
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    else -> throw IllegalStateException("Not allowed")
                }
                // Any failure to start the chooser is only logged, so the user sees nothing in
                // that case.
                val chooserIntent = Intent.createChooser(intent, null)
                try {
                    startActivity(chooserIntent)
                } catch (exception: Exception) {
                    Timber.e(exception, "Did not find activity for %s", event)
                }
            })

            errorMessageLiveData.observe(viewLifecycleOwner, EventObserver { messageStringId ->
                hideProgress()
                // Needs the view, because the snackbar is anchored to the image view.
                ColoredSnackbar.make(attachmentImageView!!, messageStringId, Snackbar.LENGTH_LONG).show()
            })

            attachmentDownloadSuccess.observe(viewLifecycleOwner, EventObserver { attachmentStatusWrapper ->
                hideProgress()
                val filename = attachmentStatusWrapper.filename
                // A stringResourceId of -1 or a null filename means no snackbar is shown.
                // Otherwise the message is the string formatted with the filename, and its action
                // opens the download folder.
                if (attachmentStatusWrapper.stringResourceId != -1 && filename != null) {
                    val messageText = getString(attachmentStatusWrapper.stringResourceId, filename)
                    mailViewAttachmentSnackbar.showSnackbar(
                        ColoredSnackbar.make(attachmentImageView!!, messageText, 6000),
                        messageText,
                        attachmentStatusWrapper.filepath,
                        MailViewAttachmentSnackbar.Type.ATTACHMENT_DOWNLOAD,
                        R.string.snackbar_action_attachment_downloaded,
                        { filepath ->
                            trackOpenLocalFolder()
                            launchExternalFolder(filepath)
                        }
                    )
                }
            })

            attachmentSaveToCloudEvent.observe(viewLifecycleOwner, EventObserver { event ->
                SmartDriveActivityHelper.startSmartDriveActivityInInsertMode(
                    this@AttachmentPreviewFragment,
                    event.smartDriveCredentials,
                    event.attachmentName,
                    event.attachmentId,
                    event.attachmentUri
                )
            })

            // Switches to the file-type icon whenever the view model asks for it.
            showFallbackIconLiveData.observe(viewLifecycleOwner, EventObserver {
                Timber.d("unsupportedTypeErrorLiveData")
                initUnsupportedView()
            })

            // Order matters: pages are loaded before setCurrentItem, because ViewPager2 ignores
            // the jump while its adapter is empty and clamps an out-of-range page to the last one.
            // false skips the scroll animation, and invalidateOptionsMenu lets the print item
            // appear.
            pdfAttachmentDownloadedToCache.observe(viewLifecycleOwner, EventObserver { pdfPagesRenderer ->
                requireActivity().invalidateOptionsMenu()
                pdfView?.visibility = View.VISIBLE
                (pdfView?.adapter as? AttachmentPdfAdapter)?.loadPdf(pdfPagesRenderer)
                pdfView?.setCurrentItem(currentPdfPage, false)
                pdfDownloadProgressView?.visibility = View.GONE
            })
        }
    }

    /**
     * Used both for types without a preview and when the password prompt is cancelled. The open
     * button follows the same path as the menu's open action.
     */
    private fun initUnsupportedView() {
        pdfDownloadProgressView?.visibility = View.GONE
        unsupportedThumbnailViewGroup?.visibility = View.VISIBLE
        attachmentImageView?.visibility = View.GONE

        openFileButton?.setOnClickListener {
            showDownloadProgress()
            viewModel.openAttachment()
        }

        val fileTypeInfoRes = FileTypeInfoRes(requireContext(), viewModel.attachment.contentType, viewModel.attachment.name)

        fileNameTextView?.setText(viewModel.attachment.name)
        val unsupportedIconPlaceholderDrawable = ContextCompat.getDrawable(requireContext(), fileTypeInfoRes.iconRes)

        // mutate gives this drawable its own state, so tinting it grey does not tint other users
        // of the same resource.
        val wrappedDrawable = unsupportedIconPlaceholderDrawable?.mutate()
        if (wrappedDrawable != null) {
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(requireContext(), R.color.general_grey_C_L45)
            )

            imageTypeImageView?.setImageDrawable(wrappedDrawable)
        }
    }

    /**
     * Without a password the PDF cannot be shown, so the pager is hidden and the file-type
     * fallback appears.
     */
    override fun onPasswordCanceled() {
        pdfView?.visibility = View.GONE
        initUnsupportedView()
    }

    private fun logAttachmentSavedToCloudExpose(folderName: String?) {
        trackerHelper.callTracker(
            viewModel.attachment.accountId,
            MailTrackerSections.ATTACHMENT_PREVIEW_EVENT_SAVED_CLOUD,
            folderName
        )
    }

    /**
     * True means a request is needed, which happens only below API 29 and only when
     * WRITE_EXTERNAL_STORAGE is not granted.
     */
    private fun checkPermissionWriteStorage(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Prints the cached PDF file through PrintManager with default attributes and keeps the job
     * for onSaveInstanceState. Password-protected PDFs are refused with a snackbar instead.
     */
    private fun printPdf() {
        if (!isPdfFilePasswordProtected) {
            try {
                val printManager: PrintManager =
                    requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager

                // Throws when no PDF has been cached. Like the null-file check below, the catch
                // turns this into a log entry and, when the view exists, a snackbar.
                val pdfPagesRenderer =
                    viewModel.pdfAttachmentDownloadedToCache.value!!.peekContent()

                val pdfFile = pdfPagesRenderer.pdfFile

                if (pdfFile == null) {
                    throw IllegalStateException("The PDF File must not be null when attempting to print")
                }

                val attachmentName = viewModel.attachment.name

                printJob = printManager.print(
                    attachmentName,
                    PdfDocumentAdapter(pdfFile, requireContext(), attachmentName),
                    null
                )
            } catch (exception: Exception) {
                Timber.e(exception, "failed to print, this should not happen")
                view?.run {
                    ColoredSnackbar.make(this, R.string.message_pdf_print_generic_error, Snackbar.LENGTH_LONG).show()
                }
            }

        } else {
            view?.run {
                ColoredSnackbar.make(this, R.string.message_pdf_print_password_protected, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun requestWriteStoragePermission() {
        // After an earlier denial, the reason is shown first and the request only follows the OK
        // action. Both paths use request code 1.
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showStoragePermissionRequestSnackbar()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    private fun showStoragePermissionRequestSnackbar() {
        view?.run {
            ColoredSnackbar.make(
                this,
                R.string.mailview_store_attachment_permission_rational,
                Snackbar.LENGTH_LONG
            ).setAction(android.R.string.ok) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }.show()
        }
    }

    private fun showDownloadProgress() {
        // The shared tag keeps at most one progress dialog and lets hideProgress find it.
        if (childFragmentManager.findFragmentByTag("progressdialog") == null) {
            childFragmentManager.let { fragmentManager ->
                val dialogFragment = ProgressDialogFragment.newInstance(R.string.attachment_preview_progress_dialog_title)
                dialogFragment.show(fragmentManager, "progressdialog")
            }
        }
    }

    private fun hideProgress() {
        childFragmentManager.run {
            findFragmentByTag("progressdialog")?.let {
                // commit is asynchronous, so the dialog is removed once the transaction runs.
                // Nothing happens when no dialog is shown.
                beginTransaction().remove(it).commit()
            }
        }
    }

    /**
     * Tracks the tap on the snackbar action that opens the download folder.
     */
    internal fun trackOpenLocalFolder() {
        trackerHelper.submitPixel(
            viewModel.attachment.accountId,
            MailTrackerSections.ATTACHMENT_PREVIEW_SAVED_LOCAL_FOLDER_OPEN,
            null,
            listOf(
                UserInteractionInfo(
                    componentPath = "maildetail.attachment.open-folder",
                    eventType = "tap"
                )
            )
        )
    }

    /**
     * Snackbar action for downloaded files, reached both from fresh download snackbars and from
     * those restored in onViewCreated.
     */
    internal fun launchExternalFolder(downloadFolderPath: String) {
        var path: String = downloadFolderPath
        if (!path.endsWith(File.separator)) {
            path += File.separator
        }
        val mFile = File(path)
        folderManagerOpener.openFolderManager(mFile)
    }

    /**
     * Called while the fast scroller is dragged, so both this pager and the host's pager accept
     * input again.
     */
    private fun enableViewPagerScroll() {
        pdfView?.isUserInputEnabled = true
        (activity as? AttachmentGalleryActivity)?.enableViewPagerScroll()
    }

    private fun configurePhotoView() {
        attachmentImageView?.run {
            // On every scale change, a scale of 1.01 or more tells the host the photo is zoomed.
            // For example, 1.005 still counts as scaled down.
            setOnScaleChangeListener { _, _, _ ->
                if (attachmentImageView!!.scale >= ATTACHMENT_SCALE_UP_THRESHOLD) {
                    onPhotoScaledUp()
                } else {
                    onPhotoScaledDown()
                }
            }
            // The host receives the current scale with each tap.
            setOnPhotoTapListener { _, _, _ ->
                onPhotoTapped(attachmentImageView!!.scale)
            }
        }
    }

    /**
     * Maps upload error types to message strings. Any type not listed falls back to the general
     * transfer error.
     */
    @StringRes
    private fun getCloudErrorMessage(slimErrorType: SlimErrorType) = when (slimErrorType) {
        SlimErrorType.FILE_NAME_CONFLICT -> R.string.tus_upload_error_file_exists
        SlimErrorType.QUOTA_EXCEEDED -> R.string.tus_upload_error_insufficient_storage
        SlimErrorType.NAME_NOT_VALID -> R.string.tus_upload_error_filename_not_valid
        SlimErrorType.NAME_TOO_LONG -> R.string.tus_upload_error_filename_too_long
        SlimErrorType.NETWORK -> com.meltarix.android.loginlogic.R.string.alert_text_connection_unsuccessful
        else -> R.string.tus_upload_error_transfer_general
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate; 0 is stored when the pager is missing.
        outState.putInt(STATE_PDF_CURRENT_PAGE, pdfView?.currentItem ?: 0)
        printJob?.let {
            // Printing is re-requested after recreation only when the job had not yet started,
            // been queued, been cancelled, completed or failed. That is the state where the system
            // print dialog was still open, so a finished or abandoned job is never printed twice.
            // The flag is only written when a job was created at all.
            outState.putBoolean(STATE_SHOULD_PRINT_PDF, !it.isStarted && !it.isQueued && !it.isCancelled && !it.isCompleted && !it.isFailed)
        }
        // Read back in onViewCreated to show the same snackbar again.
        outState.putSerializable("attachment_snackbar_type",  mailViewAttachmentSnackbar.type)
        outState.putString("attachment_snackbar_action_filepath", mailViewAttachmentSnackbar.filePath)
        outState.putString("attachment_snackbar_message", mailViewAttachmentSnackbar.message)
    }

    /**
     * Each of these three methods needs the host activity to implement
     * ViewPagerUserInteractionCallback. Otherwise the event is dropped and only an error is
     * logged. onPhotoScaledDown always passes true to the host.
     */
    private fun onPhotoScaledDown() {
        (activity as? ViewPagerUserInteractionCallback)?.onPhotoScaledDown(true) ?: run {
            Timber.e(MISSING_REQUIRED_HOST_IMPLEMENTATION_MESSAGE)
        }
    }

    private fun onPhotoScaledUp() {
        (activity as? ViewPagerUserInteractionCallback)?.onPhotoScaledUp() ?: run {
            Timber.e(MISSING_REQUIRED_HOST_IMPLEMENTATION_MESSAGE)
        }
    }

    private fun onPhotoTapped(scale: Float) {
        (activity as? ViewPagerUserInteractionCallback)?.onPhotoTapped(scale) ?: run {
            Timber.e(MISSING_REQUIRED_HOST_IMPLEMENTATION_MESSAGE)
        }
    }

    /**
     * Bottom-bar share follows the menu's share path but without tracking.
     */
    override fun onShareClicked() {
        showDownloadProgress()
        viewModel.shareAttachment()
    }

    /**
     * Goes straight to the view model, without the gallery-host delegation used by the menu
     * action.
     */
    override fun onSaveToCloudClicked() {
        viewModel.saveOnSmartDrive()
    }
}
