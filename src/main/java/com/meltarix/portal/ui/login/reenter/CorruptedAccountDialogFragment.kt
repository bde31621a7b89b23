/*
 * Shows a dialog the user cannot dismiss, telling them an account is corrupted and offering only a
 * delete button. newInstance puts the account id into the arguments, onCreate injects dependencies
 * and reads that id back, and onCreateDialog looks the account up through Preferences to show its
 * email. The button runs onPositiveButtonClicked, which logs a breadcrumb and then asks
 * AccountRemover to remove the account by uuid on the injected dispatcher.
 */
package com.meltarix.portal.ui.login.reenter

import android.app.Dialog
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CorruptedAccountDialogFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var coroutineContext: CoroutineDispatcher

    @Inject
    lateinit var crashManager: CrashManager

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var accountRemover: AccountRemover

    /**
     * Stays 0 if the arguments lack EXTRA_ACCOUNT_ID; the default given to getLong only applies
     * when the key holds a value that is not a long.
     */
    private var accountId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onCreateDialog reads preferences, and the fragment lifecycle calls
        // onCreate first.
        ComponentProvider.getApplicationComponent().inject(this)

        if (requireArguments().containsKey(EXTRA_ACCOUNT_ID)) {
            accountId = requireArguments().getLong(EXTRA_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID)
        }

        SoftwareKeyboardManager.hideSoftwareKeyboard(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the styled dialog cannot be built, so the plain base dialog is
        // returned.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setTitle(requireActivity().getString(R.string.remove_corrupted_account_dialog_title))
        // The !! throws if no account matches accountId, for example when it stayed 0 or the
        // account is already gone.
        builder.setMessage(
            requireActivity().getString(
                R.string.remove_corrupted_account_dialog_text,
                preferences.getAccount(accountId)!!.email,
            ),
        )
        builder.setPositiveButton(requireActivity().getString(R.string.reenter_password_dialog_button_delete)) { _, _ ->
            onPositiveButtonClicked()
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Builder, dialog and fragment flags are all set; the fragment's flag matters because
        // DialogFragment applies its own cancelable setting to the dialog it shows.
        isCancelable = false
        // user can't dismiss the dialog by any means
        dialog.onBackPressedDispatcher.addCallback(this, true) {
            // do nothing, dialog shouldn't be dismissed
        }
        return dialog
    }

    private fun getAccount(): Account? {
        return preferences.getAccount(accountId)
    }

    /**
     * Does nothing if the account or its uuid is missing. The coroutine runs in a new scope on the
     * injected dispatcher, so it is not cancelled when the dialog closes or the fragment is
     * destroyed.
     */
    fun onPositiveButtonClicked() {
        getAccount()?.let { account ->
            account.uuid?.let { uuid ->
                CoroutineScope(coroutineContext).launch {
                    // The breadcrumb is logged before removal, so a crash inside removeAccount
                    // still has this step in its trail.
                    addBreadcrumb(
                        crashManager = crashManager,
                        breadcrumb = GenericBreadcrumb(
                            type = Type.USER,
                            message = "Corrupted account dialog: Initiate remove account",
                            category = "AMAIL-32406",
                        ),
                    )
                    accountRemover.removeAccount(uuid)
                }
            }
        }
    }

    companion object {
        const val EXTRA_ACCOUNT_ID = "Extra_Account_ID"

        /**
         * Only the account id is stored, so the dialog reads the account again from Preferences
         * when it is created.
         */
        fun newInstance(account: Account): DialogFragment {
            return CorruptedAccountDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(EXTRA_ACCOUNT_ID, account.id)
                }
            }
        }

        const val CORRUPTED_ACCOUNT_TAG = "CorruptedAccountDialogFragment"
    }
}
