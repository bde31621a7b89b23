/*
 * Sets up a name-entry field for renaming or creating an item and rebuilds the full name from it.
 * Files are edited without their extension, which the caller has to append again through
 * getFullName.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment

import android.content.Context
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R

import org.apache.commons.io.FilenameUtils

class ResourceNameUiLogic {

    fun setUiState(
        context: Context?,
        oldName: String?,
        isBrowsable: Boolean,
        nameInputLayout: TextInputLayout,
        nameView: EditText
    ) {
        if (context != null) {
            // The file-name hint is used only when the item is not browsable and already has a
            // name. An item with an empty old name gets the folder-name hint even if it is not
            // browsable. With a null context no hint is set, but the text is still filled in.
            nameInputLayout.hint =
                context.getString(if (!isBrowsable && !StringUtils.isEmpty(oldName))
                    R.string.cloud_dialog_file_name
                else
                    R.string.cloud_dialog_folder_name)
        }
        oldName?.let {
            if (isBrowsable) {
                nameView.setText(it)
            } else {
                // files are edited without their extension
                nameView.setText(FilenameUtils.getBaseName(it))
            }
        }
    }

    /**
     * The extension is appended exactly as given, so it must carry its own dot: "report" + ".pdf"
     * gives "report.pdf".
     */
    fun getFullName(etName: EditText, extension: String): String {
        return etName.text.toString() + extension
    }
}
