/*
 * newInstance puts the account uuid into the fragment's arguments. onCreate injects the
 * dependencies and reads the uuid back, and this must happen before onCreateDialog uses
 * accountManager. The dialog shows the account's email, and its delete button records a user
 * breadcrumb and then removes the account on a coroutine started with the injected dispatcher.
 */
package com.meltarix.portal.ui.login.reenter

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tells the user that signing in to an account failed and offers to remove that account; the
 * account is looked up by its uuid through the AccountManager.
 */
class LoginFailedDialogFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var accountRemover: AccountRemover

    @Inject
    lateinit var coroutineContext: CoroutineDispatcher

    @Inject
    lateinit var crashManager: CrashManager

    /**
     * This is null when the arguments lack the key; in that case the email is empty and deleting
     * does nothing.
     */
    private var accountUuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        // requireArguments throws when the fragment was created without arguments, so the fragment
        // must be built through newInstance.
        accountUuid = requireArguments().getString(EXTRA_ACCOUNT_UUID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        // A failing account lookup is caught and, like a missing uuid, leaves an empty email in
        // the message.
        val email = accountUuid?.let { runCatching { accountManager.getAccount(it).email }.getOrNull() }.orEmpty()
        return MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.login_failed_dialog_title)
            .setMessage(getString(R.string.login_failed_dialog_text, email))
            .setPositiveButton(R.string.reenter_password_dialog_button_delete) { _, _ -> onRemoveAccountClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun onRemoveAccountClicked() {
        val uuid = accountUuid ?: return
        // This scope has its own job and is not tied to the fragment, so the removal goes on after
        // the dialog closes.
        CoroutineScope(coroutineContext).launch {
            // The breadcrumb is recorded before the removal starts, so it is present even if
            // removing fails.
            addBreadcrumb(
                crashManager = crashManager,
                breadcrumb = GenericBreadcrumb(
                    type = Type.USER,
                    message = "Login failed dialog: Initiate remove account",
                    category = "login",
                ),
            )
            accountRemover.removeAccount(uuid)
        }
    }

    companion object {
        const val EXTRA_ACCOUNT_UUID = "Extra_Account_UUID"
        const val LOGIN_FAILED_TAG = "LoginFailedDialogFragment"

        fun newInstance(accountUuid: String): DialogFragment {
            return LoginFailedDialogFragment().apply {
                arguments = Bundle().apply { putString(EXTRA_ACCOUNT_UUID, accountUuid) }
            }
        }
    }
}
