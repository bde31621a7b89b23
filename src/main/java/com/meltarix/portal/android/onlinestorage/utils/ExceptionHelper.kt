/*
 * Turns a failure into feedback for the user. handleException silently logs requests whose root
 * cause is an InterruptedIOException, sends a SmartDriveException through showErrorMsg to a
 * message chosen by its ErrorType, and shows a generic message for any other throwable. Each
 * message goes to the caller's showSnackbar callback when one is given, and otherwise to
 * CloudSnackbar anchored on rootView. Bad-credential errors go through
 * showBadCredentialErrorMessage instead: the host is told the token expired, or a dialog is shown
 * through the FragmentManager.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import androidx.fragment.app.FragmentManager
import com.google.common.base.Throwables
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import java.io.InterruptedIOException
import timber.log.Timber

/**
 * Holds the snackbar presenter, the account manager that supplies the selected account, and the
 * host API used for expired-token events.
 */
@Suppress("ReturnCount", "TooManyFunction")
class ExceptionHelper(
    private val cloudSnackbar: CloudSnackbar,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val hostApi: HostApi,
) {

    /**
     * JvmOverloads gives Java callers overloads that leave out the trailing defaulted parameters;
     * a null exception does nothing.
     */
    @JvmOverloads
    fun handleException(
        activity: Activity,
        rootView: View,
        exception: Throwable?,
        fragmentManager: FragmentManager? = null,
        persisted: Boolean = false,
        showSnackbar: ((String, String?, SnackbarDuration, () -> Unit) -> Unit)? = null
    ) {
        if (exception != null) {
            // Worked out before the type checks, so a non-SmartDrive exception always gets the
            // UNKNOWN message.
            val exceptionMsg = this.getErrorMessageFromException(exception)
            // getRootCause follows the cause chain to its innermost throwable, so
            // SocketTimeoutException, a subclass of InterruptedIOException, is also only logged.
            // Because this check comes first, a SmartDriveException whose root cause was
            // interrupted shows nothing.
            val rootException = Throwables.getRootCause(exception)
            if (rootException is InterruptedIOException) {
                Timber.w(exception, "Request interrupted")
                return
            } else if (exception is SmartDriveException) {
                this.showErrorMsg(
                    activity,
                    rootView,
                    exception.type,
                    fragmentManager,
                    showSnackbar = showSnackbar
                )
                return
            }

            // On the callback path the resource id is resolved to text here, the duration is
            // always Short, the action is a no-op, and persisted is not used.
            if (showSnackbar != null) {
                activity.resources.getString(exceptionMsg).let {
                    showSnackbar(it, null, SnackbarDuration.Short) {}
                }
            } else {
                this.cloudSnackbar.show(
                    SnackbarModel.Builder()
                        .view(rootView)
                        .text(exceptionMsg)
                        .persistent(persisted)
                        .build()
                )
            }
        }
    }

    /**
     * The accountId default is read from the account manager on each call, so it reflects
     * whichever account is selected at that moment.
     */
    private fun showErrorMsg(
        activity: Activity,
        rootView: View,
        errorCode: ErrorType,
        fragmentManager: FragmentManager?,
        accountId: AccountId? = this.onlineStorageAccountManager.selectedAccountId,
        showSnackbar: ((String, String?, SnackbarDuration, () -> Unit) -> Unit)? = null
    ) {
        when (errorCode) {
            ErrorType.GENERAL_ROAMING_NOT_ALLOWED ->
                this.showRoamingNotAllowedErrorMessage(rootView, showSnackbar)

            // With no fragmentManager this case shows nothing at all, not even a snackbar.
            ErrorType.GENERAL_BAD_CREDENTIALS ->
                fragmentManager?.let {
                    this.showBadCredentialErrorMessage(
                        activity,
                        errorCode,
                        accountId,
                        it
                    )
                }

            ErrorType.NETWORK_RESPONSE_INSUFFICIENT_STORAGE ->
                this.showInsuficentStorageErrorMessage(activity, rootView, errorCode, showSnackbar)

            ErrorType.GENERAL_NETWORK_CONNECTION_ERROR ->
                this.showNetworkConnectionErrorMessage(rootView, errorCode, showSnackbar)

            else ->
                if (showSnackbar != null) {
                    val text = rootView.resources.getString(
                        ErrorMessageHelper.getErrorMessage(errorCode)
                    )

                    showSnackbar(text, null, SnackbarDuration.Short) {}
                } else {
                    this.cloudSnackbar.show(
                        SnackbarModel.Builder()
                            .view(rootView)
                            .text(ErrorMessageHelper.getErrorMessage(errorCode))
                            .build()
                    )
                }
        }
    }

    private fun showNetworkConnectionErrorMessage(
        rootView: View,
        errorCode: ErrorType,
        showSnackbar: ((String, String?, SnackbarDuration, () -> Unit) -> Unit)? = null
    ) {
        if (showSnackbar != null) {
            val text = rootView
                .resources
                .getString(ErrorMessageHelper.getErrorMessage(errorCode))

            val actionLabel = rootView
                .resources
                .getString(R.string.cloud_settings_title)

            showSnackbar(
                text,
                actionLabel,
                SnackbarDuration.Short
            ) {
                // The action opens the device's Wi-Fi settings, which is also the intent used on
                // the CloudSnackbar path below.
                rootView.context.startActivity(NetworkUtils.wifiSettingsIntent)
            }
        } else {
            this.cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(rootView)
                    .text(ErrorMessageHelper.getErrorMessage(errorCode))
                    .actionLabel(rootView.resources.getString(R.string.cloud_settings_title))
                    .intent(NetworkUtils.wifiSettingsIntent)
                    .build()
            )
        }
    }

    private fun showInsuficentStorageErrorMessage(
        activity: Activity,
        rootView: View,
        errorCode: ErrorType,
        showSnackbar: ((String, String?, SnackbarDuration, () -> Unit) -> Unit)? = null
    ) {
        // Built once so that both paths open the same account info screen.
        val intent = Intent(activity, AccountInfoActivity::class.java)

        if (showSnackbar != null) {
            val text = activity.resources
                .getString(ErrorMessageHelper.getErrorMessage(errorCode))
            // The settings title is reused as the action label even though the action opens the
            // account info screen.
            val actionLabel = activity.resources.getString(R.string.cloud_settings_title)

            showSnackbar(
                text,
                actionLabel,
                SnackbarDuration.Short
            ) {
                activity.startActivity(intent)
            }
        } else {
            // persistent(false) here, unlike the generic path, ignores the caller's persisted
            // flag.
            this.cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(rootView)
                    .text(ErrorMessageHelper.getErrorMessage(errorCode))
                    .intent(intent)
                    .actionLabel(R.string.cloud_settings_title)
                    .persistent(false)
                    .build()
            )
        }
    }

    private fun showRoamingNotAllowedErrorMessage(
        rootView: View,
        showSnackbar: ((String, String?, SnackbarDuration, () -> Unit) -> Unit)? = null
    ) {
        if (showSnackbar != null) {
            // Uses a fixed roaming string instead of the ErrorType mapping, because the caller
            // passes no error code.
            val text = rootView.resources.getString(R.string.cloud_dialog_roaming_text)
            val actionLabel = rootView.resources.getString(R.string.cloud_settings_title)

            showSnackbar(
                text,
                actionLabel,
                SnackbarDuration.Short
            ) {
                rootView.context.startActivity(NetworkUtils.wifiSettingsIntent)
            }
        } else {
            this.cloudSnackbar.show(
                SnackbarModel.Builder()
                    .view(rootView)
                    .text(R.string.cloud_dialog_roaming_text)
                    .intent(NetworkUtils.wifiSettingsIntent)
                    .actionLabel(R.string.cloud_settings_title)
                    .build()
            )
        }
    }

    /**
     * Returns a string resource id: the id mapped from the SmartDriveException's type, or the
     * UNKNOWN mapping for any other throwable.
     */
    @StringRes
    private fun getErrorMessageFromException(exception: Throwable): Int = when (exception) {
        is SmartDriveException ->
            ErrorMessageHelper.getErrorMessage(exception.type)

        else -> ErrorMessageHelper.getErrorMessage(ErrorType.UNKNOWN)
    }.toInt()

    private fun showBadCredentialErrorMessage(
        activity: Activity,
        errorMessage: ErrorType,
        accountId: AccountId?,
        manager: FragmentManager
    ) {
        // In an all-in-one host with the cloud tab selected, the host handles the expired token
        // and no dialog is shown. The ErrorType ordinal is passed as the error code.
        if (this.hostApi.isAllInOne && HostHelper.isCloudTabSelected(activity)) {
            // If the account id is null or resolves to no account, the let block is skipped and
            // nothing is reported.
            this.onlineStorageAccountManager.getAccount(accountId)?.let {
                this.hostApi.getModuleAccountEvents().onTokenExpired(
                    activity,
                    it.toHostAccount(),
                    errorMessage.ordinal
                )
            }
        } else {
            // The tag lookup stops a second dialog from stacking when several bad-credential
            // errors arrive before the first one is dismissed.
            if (manager.findFragmentByTag("BadCredentialsAlertDialog") == null) {
                // With no account id, dialog is null and nothing is shown.
                val dialog = if (accountId != null) {
                    BadCredentialsDialog.newInstance(accountId, errorMessage)
                } else {
                    null
                }
                dialog?.show(manager, "BadCredentialsAlertDialog")
            }
        }
    }
}
