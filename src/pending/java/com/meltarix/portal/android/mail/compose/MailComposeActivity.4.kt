package com.meltarix.portal.android.mail.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentAction
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_VIEW_PI
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.emig.DomainRepo
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.Tracker

class MailComposeActivity :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {

    internal lateinit var domainRepo: DomainRepo
    internal lateinit var addressParser: AddressParser
    internal lateinit var attachmentIntentHelper: AttachmentIntentHelper

    private var shouldSyncDraft = true

    private var preserveDraftSyncStateOnNextResume = false

    private lateinit var viewModel: MailComposeViewModel
    override lateinit var composeModulePlugin: ComposeModule.ComposeModulePlugin

    lateinit var deleteDraftDialogPreferences: DeleteDraftDialogPreferences
    internal lateinit var tracker: Tracker
    internal lateinit var composePermissions: ComposeAndroidPermissions
    internal lateinit var outboxSyncModuleAdapter: OutboxSyncModuleAdapter
    internal lateinit var externalUrlLauncher: ExternalUrlLauncher
    internal lateinit var anaDispatcher: AnaDispatcher
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    /**
     * Sequential ordering runs the bounds change first and the fade after it.
     */
    private val inTransition: TransitionSet by lazy {
        TransitionSet()
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            .addTransition(ChangeBounds())
            .addTransition(Fade())
    }

    /**
     * Rows and drop-down items use different layouts.
     */
    private val fromViewSpinnerAdapter by lazyUnsync {
        ArrayAdapter<ComposeIdentity>(
            this,
            R.layout.compose_activity_fromspinner
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.compose_activity_fromspinner_dropdown_item)
        }
    }

    override fun getAccountId() = viewModel.mailData.accountId

    /**
     * If the from address exists in the spinner adapter, we set it, if not we don't care.
     */
    private fun MailComposeActivity.selectFromIdentity(identity: ComposeIdentity) {
        val position = fromViewSpinnerAdapter.getPosition(identity)
        // getPosition returns -1 when the identity is not in the adapter; in that case neither the
        // selection nor the suggestion source changes.
        if (position >= 0) {
            fromSpinner.setSelection(position)
            // Suggestions follow the account of the selected identity.
            addSuggestionRetriever(identity.accountId)
        }
    }

    private val toAddressesObserver by lazyUnsync {
        getAddressObserverFor(toEditText, toEditTextTextWatcher)
    }

    private val ccAddressesObserver by lazyUnsync {
        getAddressObserverFor(ccEditText, ccEditTextTextWatcher)
    }

    private val bccAddressesObserver by lazyUnsync {
        getAddressObserverFor(bccEditText, bccEditTextTextWatcher)
    }

    private fun getAddressObserverFor(
        editText: EditText,
        editTextTextWatcher: ComposeRecipientEditTextTextWatcher
    ): Observer<String> {
        return Observer { s: String ->
            // We only call the set text on the edittext if there are data set that does not
            // equal the actual text in the edittext.
            if (s != editText.text.toString()) {
                // The watcher is switched off while the text is rebuilt, so clearing and appending
                // parsed addresses is not reported back as user input; it is switched on again
                // afterwards with a delay.
                editTextTextWatcher.isEnabled = false
                editText.setText(null)

                // The string is split into single addresses and each is appended in its formatted
                // form; an empty string leaves the field empty.
                addressParser.parseUnencoded(s).forEach {
                    editText.append(addressParser.parseToString(it))
                }
                enableTextWatcherDelayed(editTextTextWatcher)
            }
        }
    }

    private fun MailComposeActivity.setSubject(mailSubject: String) {
        subjectEditText.setText(mailSubject)
        // Places the cursor at the end of the subject.
        subjectEditText.setSelection(mailSubject.length)
    }

    private fun MailComposeActivity.applyPriority(priority: ComposeMailPriority) {
        when (priority) {
            ComposeMailPriority.HIGH -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_high)
                priorityImageView.visibility = View.VISIBLE
            }
            ComposeMailPriority.NORMAL -> {
                // INVISIBLE rather than GONE keeps the space of the icon, so the layout does not
                // shift when the priority changes.
                priorityImageView.visibility = View.INVISIBLE
            }
            ComposeMailPriority.LOW -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_low)
                priorityImageView.visibility = View.VISIBLE
            }
        }
    }

    private fun MailComposeActivity.handleMoveToFolderResult(result: ActivityResult) {
        // Any result code other than RESULT_OK, including a cancel, counts as failure.
        viewModel.onMoveToFolderResult(result.resultCode == Activity.RESULT_OK)
    }

    private fun MailComposeActivity.addSmartDriveAttachment(intent: Intent?) {
        intent?.run {
            // Missing extras become an empty string or a size of 0 instead of null; a null intent
            // adds nothing.
            val name = getStringExtra("key_result_name") ?: ""
            val resourceKey = getStringExtra("key_result_resource_key") ?: ""
            val fileSize = getLongExtra("key_result_file_size", 0L)
            val thumbnailUrl = getStringExtra("key_result_thumbnail_url") ?: ""

            viewModel.addSmartDriveAttachment(name, resourceKey, fileSize, thumbnailUrl)
        }
    }

    private fun MailComposeActivity.copyAttachmentsFromPhotos(uris: List<Uri>) {
        // An empty selection, such as a cancelled picker, makes no call into the view model.
        if (uris.isEmpty()) return
        viewModel.copyLocalAttachments(uris, AttachmentAction.ADD_PHOTO)
    }

    private fun MailComposeActivity.copyAttachmentsFromFiles(uris: List<Uri>) {
        if (uris.isEmpty()) return
        viewModel.copyLocalAttachments(uris, AttachmentAction.ADD_FILE)
    }

    override fun onResume() {
        super.onResume()
        // A resume right after a flow that set this flag keeps the current shouldSyncDraft for one
        // cycle; every other resume resets it to true, so onPause syncs the draft by default.
        if (preserveDraftSyncStateOnNextResume) {
            preserveDraftSyncStateOnNextResume = false
        } else {
            shouldSyncDraft = true
        }
        val isAccountAvailable = composeModulePlugin.isAccountAvailable()
        // Auto-save is turned off before finishing, so the onPause that follows finish() does not
        // store a draft for an account that is no longer available.
        if (!isAccountAvailable) {
            viewModel.setAutoSave(false)
            startActivity(composeModulePlugin.createLoginScreenIntent(this))
            finish()
        } else {
            viewModel.setAutoSave(true)
        }
        composeModulePlugin.showPinLockIfNeeded(this)

        // Track compose view
        tracker.callTracker(getAccountId(), COMPOSE_VIEW_PI)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current HTML body is pushed into the view model here so that it outlives the
        // recreation of the activity.
        viewModel.emitMailBody(bodyEditor.getHtmlContent())
    }

    override fun onPause() {
        super.onPause()
        // Skipped on rotation and other configuration changes, because the activity is recreated
        // rather than left, so a save there would only duplicate work.
        if (viewModel.shouldAutoSave() && !this.isChangingConfigurations) {
            saveDraft(syncDraft = shouldSyncDraft)
        }
    }

    fun <I : Any?, O : Any?> registerForActivityResultRequireAccount(
        activityResultContract: ActivityResultContract<I, O>,
        activityResultBlock: (O) -> Unit
    ): ActivityResultLauncher<I> = registerForActivityResult(activityResultContract) {
        // Results that arrive after the account became unavailable are dropped without calling the
        // block.
        if (composeModulePlugin.isAccountAvailable()) {
            activityResultBlock.invoke(it)
        }
    }

    fun onContactPickResult(uri: Uri?, requestCode: Int) {
        // A null uri, such as a cancelled pick, is ignored.
        uri?.let { contactUri ->
            viewModel.extractContactFromUri(requestCode, contactUri)
        }
    }
}
