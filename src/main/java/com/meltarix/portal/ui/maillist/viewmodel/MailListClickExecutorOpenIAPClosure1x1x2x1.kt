/*
 * Handles an error thrown while opening the in-app purchase flow. The one launch failure it checks
 * for is shown to the user as a short toast, and any other throwable is only logged as a warning.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import android.widget.Toast

import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure

import de.alritor.mobile.android.mail.R

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class MailListClickExecutorOpenIAPClosure1x1x2x1(
    private val e: Throwable,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused, so only the error's type decides the outcome.
        when (e) {
            is IapLaunchFailure.ObfuscatedUuidNotAvailable -> {
                Toast.makeText(
                    activity.applicationContext,
                    R.string.iap_error_user_id_empty,
                    Toast.LENGTH_SHORT,
                ).show()
            }

            else -> Timber.w(e)
        }
    }
}
