/*
 * Base dialog fragment that is retained across configuration changes and drops its dialog's
 * dismiss listener before its view is destroyed.
 */
package com.meltarix.portal.android.mail.dialog

import androidx.fragment.app.DialogFragment

open class AbstractDialogFragment : DialogFragment() {

    init {
        retainInstance = true
    }

    override fun onDestroyView() {
        if (dialog != null && retainInstance) {
            dialog!!.setOnDismissListener(null)
        }
        super.onDestroyView()
    }
}
