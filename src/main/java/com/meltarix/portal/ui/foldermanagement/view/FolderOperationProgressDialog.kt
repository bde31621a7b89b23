/*
 * Shows a progress dialog with a title and a message that the user cannot cancel. newInstance
 * stores both strings in the argument bundle, onCreate reads them back, and onCreateView applies
 * them to the dialog and the inflated layout. The fragment must therefore be created through
 * newInstance.
 */
package com.meltarix.portal.ui.foldermanagement.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltarix.portal.android.mail.dialog.AbstractDialogFragment
import com.meltarix.portal.mail.R

private const val EXTRA_PROGRESS_TITLE: String = "progressTitle"
private const val EXTRA_PROGRESS_TEXT: String = "progressText"

class FolderOperationProgressDialog : AbstractDialogFragment() {
    private lateinit var progressTitle: String
    private lateinit var progressText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the values from the arguments lets them survive the fragment being recreated. If
        // either key is missing, this line throws.
        progressTitle = requireArguments().getString(EXTRA_PROGRESS_TITLE)!!
        progressText = requireArguments().getString(EXTRA_PROGRESS_TEXT)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.progressbar_with_text_right, container)

        dialog?.setTitle(progressTitle)
        val text: TextView = view.findViewById(R.id.txtMessage)
        text.text = progressText
        // Together with isCancelable set in newInstance, this stops both back presses and taps
        // outside from dismissing the dialog.
        dialog?.setCanceledOnTouchOutside(false)

        return view
    }

    companion object {
        const val TAG: String = "FolderOperationProgressDialog"
        fun newInstance(progressTitle: String, progressText: String): FolderOperationProgressDialog {
            return FolderOperationProgressDialog().apply {
                val args = Bundle()
                args.putString(EXTRA_PROGRESS_TITLE, progressTitle)
                args.putString(EXTRA_PROGRESS_TEXT, progressText)
                arguments = args
                isCancelable = false
            }
        }
    }
}
