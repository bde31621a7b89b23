/*
 * Shows a success message once the PGP setup, started with
 * ActivatePGPOnMobileDialogFragment.REQ_PGP_SETUP, reports RESULT_OK, and then leaves this screen.
 * Every call to onActivityResult pops the host's back stack, whatever the request code or result,
 * so the fragment is removed even when setup was cancelled.
 */
package com.meltarix.portal.ui.pgp

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.ui.ColoredSnackbar
import de.alritor.mobile.android.mail.R
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [PGPSetupFinishedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PGPSetupFinishedFragment : Fragment() {

    companion object {
        const val TAG: String = "PGPSetupFinishedFragment"

        @JvmStatic
        fun newInstance(): PGPSetupFinishedFragment {
            return PGPSetupFinishedFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ActivatePGPOnMobileDialogFragment.REQ_PGP_SETUP &&
                resultCode == Activity.RESULT_OK
        ) {
            // trimIndent strips the shared indent and the blank first and last lines, so the text
            // is the first headline line, a newline, then the second.
            val message: String =
                    """
                        ${getString(R.string.pgp_setup_finished_headline_first_line)}
                        ${getString(R.string.pgp_setup_finished_headline_second_line)}
                        """
                            .trimIndent()

            // android.R.id.content is the activity's root content container; activity is null when
            // the fragment is detached, so that case only logs a warning.
            val view: View? = activity?.findViewById(android.R.id.content)
            if (view != null) {
                ColoredSnackbar.make(view, message, Snackbar.LENGTH_LONG).show()
            } else {
                Timber.w("Showing snackbar for PGP-setup-success failed: View to find a parent from is null.")
            }
        }

        (activity as FragmentActivity?)?.supportFragmentManager?.popBackStackImmediate()
    }
}
