package com.meltarix.portal.android.mail.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.SaveToCloudEvent
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialog
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialogState
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.model.Address
import kotlinx.coroutines.launch
import timber.log.Timber

class MailComposeActivity :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {

    lateinit var viewModel: MailComposeViewModel

    // Receives the folder chosen in the cloud folder picker
    private val cloudFolderPickerActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // The MIME type is read from the attachment stored before the picker was launched,
                // because the picker result only carries the chosen folder.
                val attachmentMimeType = viewModel.getAttachmentMimeType(viewModel.attachmentToBeSaved)
                val intent =
                    composeModulePlugin.getSaveToCloudFileManipulationIntent(activityResult.data, attachmentMimeType)
                // If the plugin supplies an intent, the file is handed to that activity. Otherwise
                // the view model saves the attachment directly into the folder from the result
                // data.
                if (intent != null) {
                    startActivity(intent)
                } else {
                    viewModel.saveAttachmentToCloud(activityResult.data)
                }
            } else {
                // Any result other than RESULT_OK, including a cancel, shows the error snackbar.
                ColoredSnackbar.make(
                    getComposeScrollView(),
                    R.string.compose_error_start_outlook_activity,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

    private fun listenForInAppPurchaseActivityLaunch() =
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the activity drops below STARTED and
            // restarts it on the next start. This way launches are not handled while the activity
            // is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInAppPurchaseActivityLaunch(this@MailComposeActivity)
            }
        }

    private fun listenForInAppPurchaseActivityLaunchErrors() =
        lifecycleScope.launch {
            // Errors are collected under the same STARTED-bound scope as the launches, so both
            // stop and resume together.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInAppPurchaseActivityLaunchErrors(this@MailComposeActivity)
            }
        }

    /**
     * Handles a loading attachment state result.
     */
    private fun handleAttachmentStateResult(attachmentState: AttachmentState) = when (attachmentState) {
        AttachmentState.ADDED -> Toast.makeText(applicationContext, R.string.compose_attachment_added, Toast.LENGTH_LONG)
            .show()
        // The attachment is added without any visible feedback.
        AttachmentState.ADDED_SILENT -> {}
        AttachmentState.DOWNLOAD_ERROR -> ColoredSnackbar.make(
            getComposeScrollView(),
            R.string.compose_download_attachment_error,
            Snackbar.LENGTH_SHORT
        ).show()
        AttachmentState.DELETE_ERROR -> ColoredSnackbar.make(
            getComposeScrollView(),
            R.string.compose_delete_attachment_error,
            Snackbar.LENGTH_SHORT
        ).show()
        AttachmentState.ALREADY_EXIST ->
            ColoredSnackbar.make(
                getComposeScrollView(),
                R.string.compose_attachment_already_exists,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.NOT_ENOUGH_SPACE ->
            ColoredSnackbar.make(
                getComposeScrollView(),
                R.string.compose_attachment_not_enough_space,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.FILE_NOT_FOUND ->
            ColoredSnackbar.make(
                getComposeScrollView(),
                R.string.compose_attachment_file_not_found,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.SURREPTITIOUS_FILE ->
            ColoredSnackbar.make(
                getComposeScrollView(),
                R.string.compose_attachment_surrepticious_file,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.COPYING_ERROR -> ColoredSnackbar.make(
            getComposeScrollView(),
            R.string.compose_attachment_copying_error,
            Snackbar.LENGTH_SHORT
        ).show()
    }.run { /*this is always exhaustive*/ }

    private fun finishComposeActivityObserver(): (Boolean) -> Unit = { finish ->
        if (finish) {
            // A true value leaves the screen through the up-navigation path. A false value does
            // nothing.
            onSupportNavigateUp()
        }
    }

    private fun hasCopyingAttachmentsErrorHandler(copyingAttachments: Int) {
        // The count picks the plural form, for example 1 gives the singular string and 3 gives the
        // plural one.
        val message = resources.getQuantityString(
            R.plurals.compose_error_attachment_still_copying,
            copyingAttachments
        )
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    @Suppress("LongMethod")
    private fun showMaildropDialog() {
        getDialogBoxComposable().apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so the flow
            // collectors inside stop with the activity.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            val activity = this@MailComposeActivity
            setContent {
                val mailDropState by viewModel.mailDropStateFlow.collectAsStateWithLifecycle()
                val isPremiumActiveState =
                    viewModel.premiumLookAndFeelFlow.collectAsStateWithLifecycle()

                // A null dialogState renders nothing, which is how a dismissed dialog disappears.
                mailDropState.dialogState?.apply {
                    LooksTheme {
                        when (this) {
                            is MailDropDialogState.MailDropDialog -> MailDropDialog(
                                mailDropSize = mailDropSize,
                                isPremiumActive = isPremiumActiveState.value,
                                onAddToDraftClicked = {
                                    viewModel.onMailDropLearnMoreDialogDismissed()
                                    when (viewModel.addMaildropHintToDraft()) {
                                        // The snackbar text reports whether the maildrop hint was
                                        // written into the draft. Both branches share the show()
                                        // below.
                                        true -> ColoredSnackbar.make(
                                            activity.getComposeScrollView(),
                                            R.string.maildrop_hint_added,
                                            Snackbar.LENGTH_LONG
                                        )
                                        false -> ColoredSnackbar.make(
                                            activity.getComposeScrollView(),
                                            R.string.error_generic_text,
                                            Snackbar.LENGTH_LONG
                                        )
                                    }.show()
                                },
                                onEnterLinkClicked = {
                                    viewModel.onMailDropLearnMoreDialogDismissed()
                                    appInfo.navigateToMaildropPremiumApp()
                                },
                                onGetPremiumNowClicked = {
                                    viewModel.onMailDropLearnMoreDialogDismissed()
                                    appInfo.navigateToGmxPremiumWebApp()
                                },
                                isExpired = isExpired,
                                getPremiumForLinkExpires = isPremiumActiveState.value.and(linkExpires != null),
                                onDismissRequest = {
                                    viewModel.onMailDropLearnMoreDialogDismissed()
                                }
                            )
                            is MailDropDialogState.ExpirationDialog -> MailDropExpirationDialog(
                                onOkButton = {
                                    viewModel.onMailDropLearnMoreDialogDismissed()
                                }
                            )
                            is MailDropDialogState.ErrorSnackbar -> {}
                        }
                    }
                }
            }
        }
    }

    private fun handleSaveToCloudEvent(event: SaveToCloudEvent) {
        when (event) {
            is SaveToCloudEvent.MoveCanceledSnackbar ->
                ColoredSnackbar.make(
                    getComposeScrollView(),
                    R.string.compose_attachment_move_canceled_snackbar,
                    Snackbar.LENGTH_LONG
                ).show()
            is SaveToCloudEvent.MoveSavedFileSnackbar -> {
                // The snackbar duration comes from the event, converted to whole milliseconds as
                // an Int for Snackbar.
                ColoredSnackbar.make(
                    getComposeScrollView(),
                    R.string.compose_attachment_file_saved_message,
                    event.duration.inWholeMilliseconds.toInt()
                ).setAction(R.string.compose_attachment_move_file_action) {
                    viewModel.onMoveToFolderClicked(event.attachment, event.saveToCloudId)
                }.show()
            }

            is SaveToCloudEvent.MoveSuccessSnackbar ->
                ColoredSnackbar.make(
                    getComposeScrollView(),
                    R.string.compose_attachment_file_moved_snackbar,
                    Snackbar.LENGTH_LONG
                )
                    .show()

            is SaveToCloudEvent.SaveToCloudSnackbar -> ColoredSnackbar.make(
                getComposeScrollView(),
                R.string.compose_attachment_save_message,
                event.duration.inWholeMilliseconds.toInt()
            ).setAction(R.string.compose_attachment_save_action) {
                viewModel.onSaveToCloudRequested(event.attachment)
            }.show()

            is SaveToCloudEvent.StartMoveToFolderActivity -> {
                // The attachment's local URI goes to the folder picker. Its result is handled by
                // cloudFolderPickerActivityLauncher above.
                val intent = composeModulePlugin.getSaveToCloudFolderIntent(event.attachment.localUri)
                cloudFolderPickerActivityLauncher.launch(intent)
            }
        }
    }

    private fun handleErrorState(errorState: MailComposeViewModel.ErrorState) {
        when (errorState) {
            MailComposeViewModel.ErrorState.NO_IDENTITY -> {
                Toast.makeText(applicationContext, R.string.compose_error_no_identity, Toast.LENGTH_SHORT).show()
            }
            // NO_ERROR is only logged and shows nothing to the user.
            MailComposeViewModel.ErrorState.NO_ERROR -> Timber.d("handleErrorState called with NO_ERROR")
            MailComposeViewModel.ErrorState.NO_INTERNET ->
                ColoredSnackbar.make(
                    getComposeScrollView(),
                    R.string.no_internet_connection, Snackbar.LENGTH_LONG
                ).show()
            MailComposeViewModel.ErrorState.LENGTHY_SUBJECT ->
                getSubjectEditText().run {
                    // The error is shown on the subject field itself rather than as a toast.
                    error = getString(R.string.compose_subject_error_length)
                }
        }
    }

    override fun selectedAddress(address: Address, requestCode: Int) {
        viewModel.postAddresses(requestCode, address)
    }

    /**
     * Switching accounts drops the remote attachments. The identity is updated first, and the
     * user's current input is then saved back so typed text survives the switch.
     */
    override fun changeAccountAndDiscardAttachments(composeIdentity: ComposeIdentity) {
        viewModel.onIdentityUpdated(composeIdentity)
        viewModel.setFromIdentity(composeIdentity)
        viewModel.discardRemoteAttachments()
        saveUserInputToViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.compose_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up is routed through the back dispatcher, so any registered back callbacks also
                // run for the toolbar arrow.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            R.id.menu_send -> {
                // Pending typed text is turned into recipient chips first, so createUiUserInput
                // sees every recipient. Without this, an address still being typed would be left
                // out of the mail.
                forceChipification()
                // Nothing is sent when the sender list is empty. The item still returns true, so
                // the tap counts as handled.
                if (!fromViewSpinnerAdapter.isEmpty) {
                    viewModel.sendMail(createUiUserInput())
                }
                true
            }
            R.id.menu_add_attachment -> {
                showAttachmentsBottomSheetDialog()
                true
            }
            // Reuses the dialog already registered under this tag, or builds a new one. takeUnless
            // skips show() while it is added or visible, so repeated taps never stack a second
            // sheet or call show() on a fragment that is already added.
            R.id.menu_open_overflow -> {
                (supportFragmentManager.findFragmentByTag("OverflowMenuBottomSheetDialog")
                    ?: OverflowMenuBottomSheetDialog())
                    .takeUnless { it.isVisible || it.isAdded }
                    ?.let {
                        // The keyboard is hidden before the sheet opens so the sheet is not drawn
                        // behind the soft input.
                        dismissKeyboard()
                        // The cast is needed because findFragmentByTag returns a plain Fragment.
                        // Only OverflowMenuBottomSheetDialog is ever shown under this tag here.
                        it as OverflowMenuBottomSheetDialog
                    }
                    ?.show(supportFragmentManager, "OverflowMenuBottomSheetDialog")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun dismissKeyboard() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when it is taking input. A null focus token passes null to
        // hideSoftInputFromWindow.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }
}
