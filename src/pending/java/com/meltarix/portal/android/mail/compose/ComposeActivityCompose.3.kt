package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.mail.compose.helper.RecipientQueryExtender
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_BCC_FOCUS
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_CC_FOCUS
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PCL_ACTION_START
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PCL_DISMISS
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.util.dpToPx
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute

@SuppressLint("InflateParams")
class ComposeActivityCompose :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener,
    RemoveRecipientDialogFragment.Listener,
    PublicKeysImportDialogFragment.Listener,
    PrivateKeyPasswordHandler,
    OnEncryptionTaskListener,
    DecryptMailTaskFragment.Listener,
    AskForAttachmentDownloadDialogFragment.Listener {

    /**
     * The view model must be assigned before initUi runs, because the listeners set up there call
     * it.
     */
    lateinit var viewModel: ComposeViewModelCompose

    // Reacts to the sender identity chosen in the "from" spinner
    private val fromSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    private lateinit var recipientQueryExtender: RecipientQueryExtender

    private fun initUi() {
        fromSpinner.adapter = fromViewSpinnerAdapter
        // This one button controls both the cc and bcc fields, through toggleBccVisible.
        expandCcBccImageButton.setOnClickListener {
            viewModel.toggleBccVisible()
        }

        emigView.setPositiveButtonOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.e-mail-made-in-germany.de/")
                )
            )
            tracker.callTracker(
                accountId,
                COMPOSE_CLICK_PCL_ACTION_START,
                "campaign=emig"
            )
        }
        emigView.setNegativeButtonOnClickListener {
            // The banner is hidden locally first, and the view model is also told to stop showing
            // it, so dismissal is not just a visual change.
            showEmigBanner(false)
            viewModel.stopDisplayingEmigBanner()
            tracker.callTracker(
                accountId,
                COMPOSE_CLICK_PCL_DISMISS,
                "campaign=emig"
            )
        }

        // The query extender is created only here, so initUi must run before anything reads
        // recipientQueryExtender, or the lateinit access throws.
        recipientQueryExtender = RecipientQueryExtender(this, domainRepo)

        // Each edit to the subject re-runs the view model's length check on the whole subject
        // text; afterTextChanged is used so the check sees the final content.
        subjectEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable becomes the string "null" here, so the check never receives
                    // null.
                    viewModel.checkSubjectLength(s.toString())
                }
            }
        )

        toEditText.addTextChangedListener(toEditTextTextWatcher)
        ccEditText.addTextChangedListener(ccEditTextTextWatcher)
        // Focus tracking fires only on gaining focus, not on losing it.
        ccEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tracker.callTracker(accountId, COMPOSE_CLICK_CC_FOCUS)
            }
        }
        bccEditText.addTextChangedListener(bccEditTextTextWatcher)
        bccEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tracker.callTracker(accountId, COMPOSE_CLICK_BCC_FOCUS)
            }
        }

        // The three recipient fields share the same setup; the text watchers and focus tracking
        // above are attached per field.
        initRecipientField(toEditText)
        initRecipientField(ccEditText)
        initRecipientField(bccEditText)

        // All three add-contact buttons share one handler, which receives the clicked View.
        addRecipientToButton.setOnClickListener(::onAddContactClick)
        addRecipientCcButton.setOnClickListener(::onAddContactClick)
        addRecipientBccButton.setOnClickListener(::onAddContactClick)

        encryptionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEncryptionSettingToggle(isChecked)
        }

        // The listener is attached after the adapter is set on the spinner.
        fromSpinner.onItemSelectedListener = fromSpinnerSelectedListener
        subjectEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Consuming IME_ACTION_NEXT and returning true stops the default focus search, so
                // focus goes straight to the body editor with the caret at its start. Other
                // actions return false and keep their default handling.
                bodyEditor.requestFocusAndMoveCaretToStartPosition()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // adjust height
        val padding = 7
        bodyEditor.apply {
            // A height of 120 dp is converted to pixels for the current screen density.
            setEditorHeight(dpToPx(120))
            // adjust colors
            setEditorBackgroundColor(
                resolveColorAttribute(
                    this@ComposeActivityCompose,
                    R.attr.colorSurface
                )
            )
            setEditorFontColor(
                resolveColorAttribute(
                    this@ComposeActivityCompose,
                    R.attr.editTextColor
                )
            )
            // add padding
            setPadding(dpToPx(padding), dpToPx(padding), dpToPx(padding), dpToPx(9))
        }

        composeAttachmentsView.setUp()
        toggleRichTextPanel.setOnClickListener {
            composeRichTextPanel.toggleVisibility()
            // The selected state flips on every click, so it stays in step with the panel only if
            // the panel starts hidden and the toggle starts unselected.
            toggleRichTextPanel.isSelected = !toggleRichTextPanel.isSelected
        }
    }
}
