package com.meltarix.portal.mailview.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.ui.AttachmentSaveStatus
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.AttachmentRecyclerViewAdapterWrapper
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData
import com.meltarix.portal.mailview.model.MailViewSaveToFileIconState
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import com.meltarix.portal.util.viewmodel.Event
import com.meltarix.portal.util.viewmodel.EventObserver
import java.io.File

class MailViewFragment :
    Fragment(),
    ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
    ChooseFolderDialogFragment.OnFolderChosenInterface,
    UnsubscribeNewsletterConsentCallback,
    MenuItem.OnMenuItemClickListener,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
    SmartInboxHeaderCallback {

    private lateinit var webView: MessageWebView
    @JvmField
    var context: Context? = null
    private var mailBodyShown = false
    private var fragmentVisible = false
    private var folder: Folder? = null
    private var attachmentsSeparator: View? = null
    private var pgaMailIdForTrack = -1L
    private var attachmentsAdapterWrapper: AttachmentRecyclerViewAdapterWrapper? = null
    private var attachmentRecyclerView: RecyclerView? = null
    internal lateinit var austriaLevyExitUpsellLauncher: ActivityResultLauncher<Intent>
    @JvmField
    var folderManagerOpener: FolderManagerOpener? = null

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val hitTestResult = webView.hitTestResult
        val hitResultExtra = hitTestResult.extra
        // No menu is built for a null or empty hit extra, so every handler below can rely on a
        // non-empty string.
        if (!hitResultExtra.isNullOrEmpty()) {
            if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_context_menu, menu)
                // File URIs cannot be opened in an external browser, so that entry is hidden while
                // copy and share stay available.
                if (mailViewWebHelper.isFileUri(hitResultExtra)) {
                    menu.findItem(R.id.item_open_in_browser).isVisible = false
                }
                // The header shows the sanitized form, the same one copied to the clipboard,
                // rather than the raw hit extra.
                menu.setHeaderTitle(mailViewWebHelper.sanitizeHitResultUri(hitResultExtra))
                menu.findItem(R.id.item_open_in_browser).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_copy_url).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_share_link).setOnMenuItemClickListener(this)
            } else if (hitTestResult.type == WebView.HitTestResult.EMAIL_TYPE) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_email_context_menu, menu)
                menu.setHeaderTitle(hitResultExtra)
                menu.findItem(R.id.item_copy_mail).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_send_mail).setOnMenuItemClickListener(this)
            } else if (hitTestResult.type == WebView.HitTestResult.PHONE_TYPE) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_tel_context_menu, menu)
                menu.setHeaderTitle(hitResultExtra)
                menu.findItem(R.id.item_copy_tel).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_call).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_add_contact).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_send_message).setOnMenuItemClickListener(this)
            } else if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE && hitResultExtra.startsWith("content://")) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_inline_image_menu, menu)
                menu.findItem(R.id.item_open_inline_image_in_preview).setOnMenuItemClickListener(this)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The hit test is read again at click time instead of being kept from menu creation. The
        // action is skipped if the WebView no longer reports an extra.
        val hitResultExtra = webView.hitTestResult.extra
        if (hitResultExtra != null && !TextUtils.isEmpty(hitResultExtra)) {
            executeLongPressAction(item, hitResultExtra)
        }
        // Always reports the click as consumed, even when no action ran.
        return true
    }

    private fun openAttachmentGalleryForInlineImage(contentUri: Uri) {
        val context = requireContext()
        startActivity(
            moduleAdapter.getAttachmentGalleryForInlineImageIntent(
                context,
                mailViewModel.mailId,
                mailViewModel.accountId,
                contentUri.lastPathSegment
            )
        )
    }

    private fun openExtraInBrowser(hitResultExtra: String) {
        // A false return means the URL could not be opened, and the user sees an error snackbar.
        if (!mailViewWebHelper.openNonTargetUrl(hitResultExtra)) {
            showLongSnackBar(R.string.error_open_file_uri)
        }
    }

    private fun copyExtraToClipboard(hitResultExtra: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "mail_clip_data",
            mailViewWebHelper.sanitizeHitResultUri(hitResultExtra)
        )
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    override fun onLabelClicked(folder: Folder) {
        // currentMail must already be loaded when a label is clicked. The !! throws otherwise.
        val accountId = mailViewModel.currentMail!!.accountId
        // The chosen account and folder are set as the activity result before navigating, so the
        // caller can read them even if the up navigation only finishes this activity.
        putAsActivityResult(MailViewActivityResult(accountId, folder), activity)
        // Go back to the parent mail list, opened on the chosen folder
        val startIntent = createParentActivityIntent(folder, accountId)!!
        // Navigates up within the current task only when the system says the task need not be
        // recreated and this activity is not the task root. Otherwise, a fresh back stack is built
        // from the parent's declared hierarchy so that Back does not leave the app.
        if (!requireActivity().shouldUpRecreateTask(startIntent) && !requireActivity().isTaskRoot) {
            requireActivity().navigateUpTo(startIntent)
        } else {
            TaskStackBuilder.create(requireActivity())
                .addNextIntentWithParentStack(startIntent)
                .startActivities()
        }
    }

    private fun createParentActivityIntent(folder: Folder, accountId: Long): Intent? {
        val upIntent = requireActivity().parentActivityIntent
        if (upIntent != null) {
            upIntent.putExtra("MailListFragment.AccountId", accountId)
            upIntent.putExtra("MailListFragment.Folder", folder)
            // The parent list is expected to read the account id and folder from these extras
            // under ACTION_VIEW. The keys must match the ones MailListFragment reads.
            upIntent.action = Intent.ACTION_VIEW
            upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return upIntent
        }
        return null
    }

    internal fun onItemClicked(attachmentId: Long, accountId: Long, mailId: Long) {
        val context = requireContext()
        startActivity(
            moduleAdapter.getAttachmentGalleryForInlineImageIntent(
                context,
                mailId,
                accountId,
                attachmentId
            )
        )
    }

    internal fun onSaveToFileClicked(attachmentId: Long, position: Int) {
        // A true result means the write permission is missing. The attachment id and position are
        // parked in the view model so the save can resume in onRequestPermissionsResult after the
        // user answers.
        if (checkPermissionWriteStorage()) {
            mailViewModel.pendingAttachmentDetails =
                PendingAttachmentDetail(attachmentId, position)
            requestWriteStoragePermission()
        } else {
            mailViewModel.saveAttachmentOnDevice(
                attachmentId,
                position
            )
        }
    }

    /**
     * Returns true when a permission request is needed, not when it is granted. From Android Q on,
     * this is always false and the save goes straight to the view model.
     */
    private fun checkPermissionWriteStorage() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED

    private fun requestWriteStoragePermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showStoragePermissionRequestSnackbar()
        } else {
            // The request code 1 must match the check in onRequestPermissionsResult and the code
            // used from the rationale snackbar action.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    private fun showStoragePermissionRequestSnackbar() {
        showSnackbar(
            StringValue.of(R.string.mailview_store_attachment_permission_rational),
            SnackbarDuration.Short,
            SnackbarUiAction(StringValue.of(android.R.string.ok)) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked, since request code 1 always asks for the single
        // WRITE_EXTERNAL_STORAGE permission. An empty result array (the request was cancelled)
        // counts as not denied, so a pending save may still be retried.
        val permissionsDenied = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED
        if (requestCode == 1) {
            if (permissionsDenied) {
                handlePermissionDenied()
            } else if (mailViewModel.pendingAttachmentDetails != null && mailViewModel.pendingAttachmentDetails!!.attachmentId >= 0) {
                //Fire saving attachment only if corresponding user action occurred before
                onSaveToFileClicked(
                    mailViewModel.pendingAttachmentDetails!!.attachmentId,
                    mailViewModel.pendingAttachmentDetails!!.position
                )
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSaveToCloudClicked(
        attachmentId: Long,
        attachmentUri: String?,
        attachmentName: String?,
        temporaryUri: String?,
        position: Int
    ) {
        trackTapSaveToCloud(attachmentId)
        mailViewModel.onSaveToCloudClicked(attachmentId, attachmentUri, attachmentName, temporaryUri)
    }

    internal fun handleSaveAttachmentToFileStatus(attachmentStatusAndPosition: AttachmentStatusAndPosition?): Unit? {
        // Returns null for a null input and Unit once handled, so callers can tell whether
        // anything was processed.
        attachmentStatusAndPosition ?: return null
        val state = when (attachmentStatusAndPosition.statusWrapper.attachmentSaveStatus) {
            AttachmentSaveStatus.IN_PROGRESS -> MailViewSaveToFileIconState.DOWNLOADING
            AttachmentSaveStatus.SUCCESS -> MailViewSaveToFileIconState.SUCCESS
            AttachmentSaveStatus.FAILURE -> MailViewSaveToFileIconState.ERROR
        }
        // A status can arrive before the attachment list was set up. The adapter is then built
        // from the current attachments value, which must be non-null at this point.
        if (attachmentsAdapterWrapper == null) {
            val attachmentsList = mailViewModel.attachmentsLiveData.value
            setupAttachmentRecyclerView(attachmentsList!!)
        }
        attachmentsAdapterWrapper!!.updateItem(attachmentStatusAndPosition.position, state)
        val stringResourceId = attachmentStatusAndPosition.statusWrapper.stringResourceId
        val filename = attachmentStatusAndPosition.statusWrapper.filename
        // A status with the resource id -1 or an empty filename updates only the icon state and
        // shows no snackbar.
        if (stringResourceId != -1 && !StringUtils.isEmpty(filename)) {
            val message = getString(stringResourceId, filename)
            val filepath = attachmentStatusAndPosition.statusWrapper.filepath
            showSnackbar(
                StringValue.of(message),
                SnackbarDuration.Long,
                SnackbarUiAction(StringValue.of(R.string.snackbar_action_attachment_downloaded)) {
                    // Tapping the action does nothing when no file path was reported.
                    filepath?.let {
                        trackOpenLocalFolder()
                        launchExternalFolder(it)
                    }
                }
            )
        }
        return Unit
    }

    private fun trackOpenLocalFolder() {
        mailViewModel.trackMailAction(
            MailViewTrackerSections.ATTACHMENT_LIST_SAVED_LOCAL_FOLDER_OPEN,
            null,
            listOf(
                UserInteractionInfo("maildetail.attachment.open-folder", action = "tap")
            )
        )
    }

    private fun handlePermissionDenied() {
        // Without a view, no snackbar is shown, so a denial that arrives after the view is
        // destroyed is ignored.
        if (view != null) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionRequestSnackbar()
            } else {
                showSnackbar(
                    StringValue.of(R.string.mailview_store_attachment_permission_not_granted_goto_settings),
                    SnackbarDuration.Short
                )
            }
        }
    }

    private fun launchExternalFolder(downloadFolderPath: String) {
        // Ensures exactly one trailing separator. For example, "/sdcard/Download/" and
        // "/sdcard/Download" both become "/sdcard/Download/".
        val pathWithTrailingSeparator =
            downloadFolderPath.removeSuffix(File.separator) + File.separator
        val folder = File(pathWithTrailingSeparator)
        // folderManagerOpener must be assigned before any saved-attachment snackbar action is
        // tapped. The !! throws otherwise.
        folderManagerOpener!!.openFolderManager(folder)
    }

    internal fun displayAttachmentErrorMessage(@StringRes errorMessageResource: Int) {
        Toast.makeText(context, getString(errorMessageResource), Toast.LENGTH_LONG).show()
    }

    internal fun openSaveToCloudDialog(attachmentSaveToCloudEvent: AttachmentSaveToCloudEventData) {
        moduleAdapter.startSmartDriveActivityInInsertMode(
            this,
            attachmentSaveToCloudEvent
        )
    }

    private fun updateAttachmentRecyclerviewVisibility(hasAttachments: Boolean) {
        val visibility = if (attachmentsAdapterWrapper != null && hasAttachments) View.VISIBLE else View.GONE
        attachmentRecyclerView!!.visibility = visibility
        attachmentsSeparator!!.visibility = visibility
    }

    internal fun showLongSnackBar(@StringRes stringRes: Int) {
        // Snackbars are suppressed while the fragment is not visible. Despite the name, the
        // duration is Short.
        if (fragmentVisible) {
            showSnackbar(StringValue.of(stringRes), SnackbarDuration.Short)
        }
    }

    private fun <T> LiveData<Event<T>>.observeEvent(handler: (T) -> Unit) {
        // Observation is bound to viewLifecycleOwner, so it is silently skipped when called before
        // the view exists or after it is destroyed.
        if (isAdded && view != null) {
            observe(
                viewLifecycleOwner,
                EventObserver<T> { handler(it) }
            )
        }
    }

    private fun showSnackbar(
        message: StringValue,
        duration: SnackbarDuration,
        snackbarUiAction: SnackbarUiAction? = null
    ) {
        // Snackbars are routed through the view model state instead of being shown directly, so
        // the state outlives this view.
        mailViewModel.handleSnackbar(
            MailViewSnackbarState.Show(message, snackbarUiAction, duration)
        )
    }

    /*
    * Remove the smart header ad fragment of the current mail if it was added.
    */
    fun deleteSmartHeaderAdFragmentIfExist() {
        // Nothing is done when there is no current mail or no fragment under the sender-based tag.
        val mailSenderId = mailViewModel.currentMail?.mailSenderId ?: return
        val smartViewFragment =
            childFragmentManager.findFragmentByTag(getSmartHeaderAdFragmentTag(mailSenderId))
                ?: return
        // commitNow removes the fragment synchronously, so a later lookup with the same tag no
        // longer finds it.
        childFragmentManager.beginTransaction().remove(smartViewFragment).commitNow()
    }

    internal fun initializeAustriaLevyExitUpsellLauncher() {
        // registerForActivityResult must be called before the fragment is created. This method
        // therefore has to run early in the lifecycle, and the launcher stays unusable until it
        // has.
        austriaLevyExitUpsellLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            mailViewModel.onCloudAccessUpsellFinished()
        }
    }

    interface MailViewFragmentCallback {
        fun onMailLoaded(
            hasAttachment: Boolean,
            mailId: Long,
            accountId: Long,
            isNma: Boolean,
            mailType: String,
            isUnsubscribeableNewsletter: Boolean
        )

        fun isMailSelected(mail: Mail): Boolean
    }

    companion object {
        const val KEY_MAIL_ID_TAG = "MailViewFragment.MailId"
        const val KEY_ACCOUNT_ID_TAG = "MailViewFragment.AccountId"
        const val KEY_MAIL_BODY_SHOWN_TAG = "MailViewFragment.MailBodyShown"
        const val KEY_MAIL_FOLDER_TAG = "MailViewFragment.folderOpened"
        const val KEY_ORIGIN_FOLDER_TAG = "MailViewFragment.folderOrigin"
        const val KEY_MAIL_ID_FOR_TRACK_TAG = "MailViewFragment.pgaMailIdForTrack"

        fun newInstance(
            mail: Mail,
            mailBodyShown: Boolean,
            folder: Folder,
            folderOrigin: OpenedFrom,
            pgaMailIdForTrack: Long
        ): MailViewFragment {
            val mailViewFragment = MailViewFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_MAIL_ID_TAG, mail.id)
            bundle.putLong(KEY_ACCOUNT_ID_TAG, mail.accountId)
            bundle.putBoolean(KEY_MAIL_BODY_SHOWN_TAG, mailBodyShown)
            bundle.putParcelable(KEY_MAIL_FOLDER_TAG, folder)
            // The origin is stored as its integer value and has to be mapped back to OpenedFrom
            // when read.
            bundle.putInt(KEY_ORIGIN_FOLDER_TAG, folderOrigin.value)
            // A value of -1 matches the field default when no tracking id applies.
            bundle.putLong(KEY_MAIL_ID_FOR_TRACK_TAG, pgaMailIdForTrack)
            mailViewFragment.arguments = bundle
            return mailViewFragment
        }

        private fun getSmartViewFragmentTag(mailUid: String): String {
            return "SMART_VIEW_FRAGMENT_TAG_" + mailUid
        }

        private fun getSmartHeaderAdFragmentTag(mailUid: String): String {
            return "SMART_HEADER_AD_TAG_" + mailUid
        }
    }
}
