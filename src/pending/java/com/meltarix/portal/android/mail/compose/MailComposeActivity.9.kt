package com.meltarix.portal.android.mail.compose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.chips.RecipientEntry
import com.meltarix.portal.android.mail.compose.attachment.cloud.PickFileFromCloudActivityContract
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import kotlinx.coroutines.launch

class MailComposeActivity : AppCompatActivity(),
    RecipientEditTextCallback, ChooseEmailAddressDialog.AddressChosenInterface, AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted, DeleteDraftDialogFragment.Listener, AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {

    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    internal lateinit var viewModel: MailComposeViewModel

    private lateinit var austriaLevyExitUpsellLauncher: ActivityResultLauncher<Intent>
    private val cloudPickerActivityLauncher = registerForActivityResultRequireAccount(PickFileFromCloudActivityContract()) { url ->
        handleCloudPickerResult(this, url)
    }

    private var preserveDraftSyncStateOnNextResume: Boolean = false

    private var shouldSyncDraft: Boolean = true

    override fun isSaveAsDraftVisible(): Boolean = true

    class UiUserInput(
        val fromIdentity: ComposeIdentity?,
        val toAddresses: List<ComposeRecipient>,
        val ccAddresses: List<ComposeRecipient>,
        val bccAddresses: List<ComposeRecipient>,
        val subject: String,
        val bodyText: String
    )

    data class ComposeRecipient(val to: String, val isGroup: Boolean = false)

    private fun extractToAddress(): List<ComposeRecipient> =
        if (isFeedbackEmail) {
            listOf(ComposeRecipient(toEditText.text.toString()))
        } else {
            // Entries the address parser rejects map to null and are silently dropped from the
            // list.
            toEditText.allRecipients.mapNotNull { it.toComposeRecipient() }
        }

    override fun isActiveReadReceipt(): Boolean {
        return viewModel.readReceipt
    }

    override fun getMailPriority(): ComposeMailPriority {
        // Throws if the priority LiveData has not emitted a value yet, so the view model must set
        // it before this is queried.
        return viewModel.priorityComposeLiveData.value!!
    }

    override fun onSetReadReceipt(isActive: Boolean) {
        // The passed flag is ignored; each call inverts the stored value, so two calls in a row
        // restore the original state.
        viewModel.readReceipt = !viewModel.readReceipt
    }

    override fun onSetMailPriority(newPriority: ComposeMailPriority) {
        viewModel.priority = newPriority
    }

    override fun onClickDelete() {
        showDeleteDialog()
    }

    override fun onClickSaveDraft() {
        saveDraft(shouldFinishActivity = true)
    }

    private fun showDeleteDialog() {
        // When the preference says to skip confirmation, the draft is deleted at once without
        // showing a dialog.
        run { deleteDraftDialogPreferences.showDeleteDraftDialog }
            .takeIf { it }
            ?.let {
                DeleteDraftDialogFragment.newInstance().show(
                    supportFragmentManager,
                    "DeleteDraftDialogFragment"
                )
            } ?: run { viewModel.deleteDraft() }
    }

    /**
     * Moving focus away from the recipient fields makes them turn pending text into chips before
     * their contents are read.
     */
    private fun forceChipification(): Boolean {
        return subjectEditText.requestFocus()
    }

    override fun deleteDraft() {
        viewModel.deleteDraft()
    }

    private fun saveDraft(shouldFinishActivity: Boolean = false, shouldSync: Boolean = true) {
        viewModel.saveDraft(createUiUserInput(), shouldFinishActivity, shouldSync)
    }

    private fun setErrorState(recipientView: RecipientEditTextView, errorMessageId: Int) {
        recipientView.error = getString(errorMessageId)
        recipientView.requestFocus()
    }

    /**
     * The watcher is enabled only after 400 ms, so edits made while the screen is being filled in
     * are not reported; nothing happens if the activity is already finishing.
     */
    private fun enableTextWatcherDelayed(textWatcher: ComposeRecipientEditTextTextWatcher) {
        window.decorView.postDelayed(
            {
                if (!isFinishing) {
                    textWatcher.enabled = true
                }
            },
            400L
        )
    }

    private fun createUiUserInput(): UiUserInput {
        // The body is read as HTML, so formatting is kept in the saved draft.
        val htmlContent = bodyEditor.htmlContent
        val selectedComposeIdentity = getSelectedComposeIdentity()
        val toAddress = extractToAddress()
        val ccAddress: List<ComposeRecipient> =
            ccEditText.allRecipients
                .mapNotNull { it.toComposeRecipient() }
        val bccAddress =
            bccEditText.allRecipients
                .mapNotNull { it.toComposeRecipient() }
        val subject = subjectEditText.text.toString()
        return UiUserInput(
            selectedComposeIdentity,
            toAddress,
            ccAddress,
            bccAddress,
            subject,
            htmlContent
        )
    }

    /**
     * Unlike createUiUserInput, this builds nothing while the identity adapter is empty, and
     * leaves any earlier input in the view model untouched.
     */
    private fun saveUserInputToViewModel() {
        val htmlContent = bodyEditor.htmlContent

        val userInput = if (fromViewSpinnerAdapter.isEmpty) {
            null
        } else {
            val selectedComposeIdentity = getSelectedComposeIdentity()
            val toAddress = extractToAddress()
            val ccAddress =
                ccEditText.allRecipients
                    .mapNotNull { it.toComposeRecipient() }
            val bccAddress =
                bccEditText.allRecipients
                    .mapNotNull { it.toComposeRecipient() }
            val subject = subjectEditText.text.toString()
            UiUserInput(
                selectedComposeIdentity,
                toAddress,
                ccAddress,
                bccAddress,
                subject,
                htmlContent
            )
        }

        userInput?.let {
            viewModel.uiUserInput = userInput
        }
    }

    /**
     * A position of -1 (nothing selected) yields null instead of a lookup.
     */
    private fun getSelectedComposeIdentity(): ComposeIdentity? {
        return fromSpinner.selectedItemPosition
            .takeIf { it >= 0 && fromViewSpinnerAdapter.count >= it }
            ?.let { fromViewSpinnerAdapter.getItem(it) }
    }

    private fun launchCloudPicker(preserveDraftSyncStateOnNextResume: Boolean) {
        // Opening an external picker pauses the activity; this flag tells the draft-sync logic not
        // to sync while the user is away.
        shouldSyncDraft = false
        tracker.callTracker(
            accountId,
            COMPOSE_CLICK_ATTACHMENT_ADD,
            listOf(
                UserInteractionInfo(
                    "mail-compose.header.upload-cloud",
                    null,
                    null,
                    null,
                    null,
                    "tap"
                )
            )
        )
        // The flag is stored before launching, so it is already set when the activity resumes with
        // the picker result.
        this.preserveDraftSyncStateOnNextResume = preserveDraftSyncStateOnNextResume

        val cloudPickerIntentData =
            composeModulePlugin.getIntentDataForPickFileFromCloudActivityContract(
                viewModel.getAccountIdOrDefault()
            )
        cloudPickerActivityLauncher.launch(cloudPickerIntentData)
    }

    private fun handleCloudAttachmentLaunchAction(action: CloudAttachmentLaunchAction) {
        when (action) {
            is CloudAttachmentLaunchAction.CloudPicker ->
                launchCloudPicker(action.preserveDraftSyncStateOnNextResume)
            is CloudAttachmentLaunchAction.AustriaLevyExitUpsell -> {
                // Draft sync is suppressed here too, because leaving for the upsell screen is not
                // an exit from composing.
                shouldSyncDraft = false
                austriaLevyExitUpsellLauncher.launch(action.intent)
            }
        }
    }

    private fun navigateToProvisionScreen() {
        // The intent is created inside a coroutine, so createIntent may suspend; a null intent
        // means there is nothing to navigate to.
        lifecycleScope.launch {
            val navigationIntent = navigationFactory.createIntent(this@MailComposeActivity)

            navigationIntent?.let { intent ->
                startActivity(intent)
            }
        }
    }

    private val isFeedbackEmail: Boolean
        get() {
            // Without a launch intent or the extra, this counts as a normal compose mail.
            return intent?.getBooleanExtra("is_extended_feedback", false) ?: false
        }

    /**
     * A null destination or display name is passed as an empty string, so the parser always
     * receives both arguments.
     */
    private fun RecipientEntry.toComposeRecipient(): ComposeRecipient? = addressParser
        .parseToString(destination ?: "", displayName ?: "")
        ?.let { parsedString ->
            // Groups keep their raw destination instead of the parsed address
            ComposeRecipient(
                if (isGroup) destination else parsedString,
                isGroup
            )
        }

    companion object
}
