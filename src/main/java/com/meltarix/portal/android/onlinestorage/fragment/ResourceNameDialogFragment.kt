/*
 * Shows a dialog that asks for a name, either for a new folder or as the new name of an existing
 * resource. When confirm is pressed it checks the name and posts a ResourceNameDialogResult to an
 * injected event bus under the caller's event tag. The factory methods store the title and tag in
 * the fragment arguments, plus the resource for renames only. onCreateDialog injects dependencies,
 * reads the arguments, inflates and binds the views, then wires the listeners; setupUi needs both
 * earlier steps done first. Whether a resource argument is present decides between a creating
 * result and a renaming result.
 */
package com.meltarix.portal.android.onlinestorage.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ResourceNameUiLogic
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DirectoryEditTextFilter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator

import java.util.Objects

import org.apache.commons.io.FilenameUtils

class ResourceNameDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "ResourceNameDialogFragment"
        private const val ARG_TITLE = "title"
        private const val ARG_OLD_RESOURCE = "old_name"
        private const val ARG_EVENT_TAG = "event_tag"

        /**
         * eventTag is nullable here, but extractArguments reads it with !!, so a null tag throws
         * when the dialog is created.
         */
        fun newRenameInstance(
            context: Context,
            resource: Resource,
            eventTag: String?,
        ): ResourceNameDialogFragment {
            return ResourceNameDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, context.getString(R.string.cloud_rename))
                    putString(ARG_EVENT_TAG, eventTag)
                    putParcelable(ARG_OLD_RESOURCE, resource)
                }
            }
        }

        /**
         * No resource argument is stored, so resourceToRename stays null and confirm produces
         * SuccessCreating.
         */
        fun newCreateFolderInstance(
            context: Context,
            eventTag: String?,
        ): ResourceNameDialogFragment {
            return ResourceNameDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, context.getString(R.string.cloud_enter_folder_name))
                    putString(ARG_EVENT_TAG, eventTag)
                }
            }
        }
    }

    private val resourceNameUiLogic = ResourceNameUiLogic()
    private lateinit var titleText: String
    private var resourceToRename: Resource? = null
    private lateinit var eventTag: String

    /**
     * Public lateinit so the inject call at the start of onCreateDialog can assign it; the confirm
     * listener posts to it.
     */
    lateinit var resourceNameDialogEventBus: ResourceNameDialogEventBus

    private lateinit var title: TextView
    private lateinit var name: EditText
    private lateinit var closeButton: ImageButton
    private lateinit var confirmButton: Button
    private lateinit var nameInputLayout: TextInputLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs first so the event bus is set before any listener can use it.
        ComponentProvider.getApplicationComponent().inject(this)

        extractArguments()

        val inflatedView = inflateView()
        // Binding must follow inflation, and setupUi must follow binding, because setupUi writes
        // to the bound views.
        bindViews(inflatedView)
        setupUi()

        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.Cloud_ThemeOverlay_MaterialAlertDialog_Rounded)
        builder.setView(inflatedView)

        return builder.create()
    }

    private fun bindViews(dialogView: View) {
        title = dialogView.findViewById(R.id.foldername_dialog_title)
        name = dialogView.findViewById(R.id.foldername_textfield)
        closeButton = dialogView.findViewById(R.id.foldername_btn_close)
        confirmButton = dialogView.findViewById(R.id.foldername_dialog_confirm)
        nameInputLayout = dialogView.findViewById(R.id.foldername_edittext_container)
    }

    private fun inflateView(): View {
        val builderInflater = LayoutInflater.from(activity)
        // The root is null because the view is attached later through builder.setView, not to a
        // parent here.
        return builderInflater.inflate(R.layout.cloud_dialog_resource_name, null)
    }

    private fun extractArguments() {
        titleText = requireArguments().getString(ARG_TITLE)!!
        // Null for instances from newCreateFolderInstance.
        resourceToRename = requireArguments().getParcelable(ARG_OLD_RESOURCE) as Resource?
        eventTag = requireArguments().getString(ARG_EVENT_TAG)!!
    }

    private fun setupUi() {
        val directoryEditTextFilter = DirectoryEditTextFilter(activity)
        name.filters = arrayOf<InputFilter>(directoryEditTextFilter)

        title.text = titleText

        closeButton.setOnClickListener { dialog?.cancel() }

        // Copying the var property into a local val lets the later null check smart-cast it, so
        // its fields can be read without !!.
        val resourceToRename = resourceToRename
        // When creating, the name is empty, so the extension found below is also empty.
        val name_to_rename = resourceToRename?.name ?: ""
        // Computed once at setup; every confirm click reuses it. For "report.pdf" it is ".pdf",
        // and for a container it is "".
        val dotAndExtension =
            getExtensionForFileType(name_to_rename, resourceToRename?.isContainer() ?: false)

        confirmButton.setOnClickListener {
            val newName = resourceNameUiLogic.getFullName(name, dotAndExtension)
            val resourceNameError = validateName(newName)

            // A validation error takes priority over both success cases.
            val result = when {
                resourceNameError != null -> ResourceNameDialogResult.Error(resourceNameError)
                this.resourceToRename == null -> ResourceNameDialogResult.SuccessCreating(newName)
                else ->  ResourceNameDialogResult.SuccessRenaming(this.resourceToRename!!, newName)
            }

            resourceNameDialogEventBus.post(eventTag, result)
            // The dialog closes after every confirm, errors included, so the subscriber must
            // handle an Error result.
            dialog?.cancel()
        }
        // Only renames pre-fill the field through setUiState; the create dialog starts with
        // whatever the layout provides.
        if (resourceToRename != null) {
            val browsable =
                ContainerHelper.isBrowsable(resourceToRename.resourceType, resourceToRename.resourceId)
            resourceNameUiLogic.setUiState(
                context,
                name_to_rename,
                browsable,
                nameInputLayout,
                name
            )
        }

        // Enter on key-down is consumed only to hide the keyboard; it does not confirm. Other keys
        // and key-up events return false and pass through.
        name.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                SoftwareKeyboardManager.hideSoftwareKeyboard(activity)
                true
            } else {
                false
            }
        }
    }

    /**
     * Returns null when the name is valid. A name made only of characters up to U+0020 gives
     * NAME_IS_EMPTY, for example "  \t": startPos reaches 3, past endPos 2. For "  a ", the
     * forward scan stops at index 2, the backward scan drops index 3, and the result is "a".
     */
    private fun validateName(theName: String): ResourceNameError? {
        var startPos = 0
        var endPos = theName.length - 1
        var scanningFromEnd = false
        // skip leading and trailing whitespace and control characters
        while (startPos <= endPos) {
            val c = if (scanningFromEnd)
                theName[endPos]
            else
                theName[startPos]

            // Covers the space and the control characters U+0000 to U+001F.
            val isTrimmable = c <= ' '
            if (!scanningFromEnd) {
                if (isTrimmable) {
                    startPos++
                } else {
                    scanningFromEnd = true
                }
            } else {
                if (isTrimmable) {
                    endPos--
                } else {
                    break
                }
            }
        }
        // For an empty input, endPos is -1, the loop is skipped and subSequence(0, 0) yields "".
        val trimmedName = theName.subSequence(startPos, endPos + 1).toString()

        if (trimmedName == "") {
            return ResourceNameError.NAME_IS_EMPTY
        }
        // The Windows-style check runs on the untrimmed name, not on trimmedName.
        val fileNameValidation = WinNameValidator.getFileNameValidation(theName)
        // Any other validation result counts as valid and maps to null.
        return when (fileNameValidation) {
            WinNameValidator.FileNameValidation.INVALID_CHARACTERS -> ResourceNameError.NAME_NOT_VALID
            WinNameValidator.FileNameValidation.TOO_LONG -> ResourceNameError.NAME_TOO_LONG
            else -> null
        }
    }

    private fun getExtensionForFileType(fileName: String, isContainer: Boolean): String {
        // getExtension takes the text after the last dot, so "a.tar.gz" gives "gz" and "README"
        // gives "". The dot is added only when an extension exists.
        var dotAndExtension = if (isContainer) "" else FilenameUtils.getExtension(fileName)
        if (dotAndExtension.isNotEmpty()) {
            dotAndExtension = ".$dotAndExtension"
        }
        return dotAndExtension
    }
}
