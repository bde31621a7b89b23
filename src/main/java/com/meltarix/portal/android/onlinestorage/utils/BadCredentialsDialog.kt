/*
 * Shows a login-failed alert for an account, built from the account id and error type that
 * newInstance stores in the fragment arguments. onCreateDialog injects its dependencies, reads
 * both values back and takes the message text from ErrorMessageHelper. Tapping the login button
 * looks the account up and passes it, with the error type's ordinal, to the host's token-expired
 * event.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class BadCredentialsDialog : DialogFragment() {

    @Inject
    lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    lateinit var hostApi: HostApi

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before the button can be tapped, because onClickPositiveButton uses both
        // injected fields.
        ComponentProvider.getApplicationComponent().inject(this)
        val accountId = arguments?.getParcelable<AccountId>(KEY_ACCOUNT_ID)
        // The cast is to a non-null type, so arguments missing KEY_ERROR_CODE throw here rather
        // than yielding null.
        val errorType = arguments?.getSerializable(KEY_ERROR_CODE) as ErrorType
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.alert_title_login_failed)
        // The !! throws NullPointerException if the helper has no message for this error type.
        builder.setMessage(ErrorMessageHelper.getErrorMessage(errorType)!!)
        builder.setPositiveButton(R.string.cloud_txt_login) { _, _ ->
            accountId?.let {
                onClickPositiveButton(it, errorType)
            }
        }
        return builder.create()
    }

    private fun onClickPositiveButton(accountId: AccountId, errorCode: ErrorType) {
        val account = onlineStorageAccountManager.getAccount(accountId)
        // An id no longer known to the account manager sends nothing to the host.
        if (account != null) {
            // The host receives the enum position, so reordering ErrorType constants changes the
            // number it gets.
            hostApi.moduleAccountEvents.onTokenExpired(
                requireActivity(),
                account.toHostAccount(),
                errorCode.ordinal
            )
        }
    }

    companion object {
        const val TAG: String = "BadCredentialsAlertDialog"
        const val KEY_ACCOUNT_ID: String = "KEY_ACCOUNT_ID"
        const val KEY_ERROR_CODE: String = "KEY_ERROR_CODE"

        @JvmStatic
        fun newInstance(accountId: AccountId, errorCode: ErrorType): BadCredentialsDialog {
            val fragment = BadCredentialsDialog()
            val arguments = Bundle()
            arguments.putParcelable(KEY_ACCOUNT_ID, accountId)
            arguments.putSerializable(KEY_ERROR_CODE, errorCode)
            fragment.arguments = arguments
            return fragment
        }
    }
}
