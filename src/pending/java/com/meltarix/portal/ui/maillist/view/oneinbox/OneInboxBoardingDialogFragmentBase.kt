/*
 * Base for the One Inbox boarding dialogs. It shows a non-cancelable alert dialog built from a
 * layout the subclass supplies, and passes the button press on to the subclass. onCreate injects
 * the preferences and tracker first. onCreateDialog then reads the account UUID from the
 * arguments, looks up the account, inflates the layout and wires the button. Callers must put
 * ACCOUNT_UUID in the arguments before showing the dialog, or account stays null.
 */
package com.meltarix.portal.ui.maillist.view.oneinbox

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.ui.utils.applyLooksTint
import de.alritor.mobile.android.mail.R
import javax.inject.Inject

abstract class OneInboxBoardingDialogFragmentBase : DialogFragment() {
    protected var accountUUID: String? = null
    protected var account: Account? = null

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var trackerHelper: Tracker

    abstract val layoutResource: Int

    abstract fun onButtonClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateDialog, so preferences and trackerHelper are normally set by
        // the time the account is looked up and the button is pressed.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments or no ACCOUNT_UUID entry, both accountUUID and account stay null and
        // the dialog still shows.
        arguments?.let {
            it.getString(ACCOUNT_UUID)?.let { uuid ->
                accountUUID = uuid
                // The account is only resolved once injection has happened
                if (::preferences.isInitialized) {
                    account = preferences.getAccount(uuid)
                }
            }
        }
        val dialogView = LayoutInflater.from(context).inflate(layoutResource, null).apply {
            // The dialog is dismissed before the subclass callback runs. Because the dialog is not
            // cancelable, a layout without this button gives the user no way to close it.
            findViewById<Button>(R.id.one_inbox_boarding_button)?.setOnClickListener {
                dialog?.dismiss()
                onButtonClicked()
            }
            findViewById<LottieAnimationView>(R.id.one_inbox_boarding_dialog_icon)?.apply {
                applyLooksTint(this)
                visibility =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }

        isCancelable = false

        return AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
            .apply {
                window?.setBackgroundDrawableResource(R.drawable.background_corner_16)
            }
    }

    companion object {
        const val ACCOUNT_UUID = "ACCOUNT_UUID"
    }
}
