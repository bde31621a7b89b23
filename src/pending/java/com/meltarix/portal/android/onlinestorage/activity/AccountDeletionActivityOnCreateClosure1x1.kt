/*
 * Supplies the Compose content for AccountDeletionActivity by rendering AccountDeletionScreen with
 * the deletion URL and three callbacks, each of which sets the activity result and finishes the
 * activity.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable

internal class AccountDeletionActivityOnCreateClosure1x1(
    private val activity: AccountDeletionActivity,
    private val accountDeletionUrl: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The with block makes setResult, finish and startActivity resolve against the captured
        // activity.
        with(activity) {
            AccountDeletionScreen(
                accountDeletionUrl,
                {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                },
                {
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                { address ->
                    try {
                        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(address)))
                    } catch (e: ActivityNotFoundException) {
                        // No app can handle the send-to intent; close the screen as cancelled.
                    }
                    // The result is cancelled whether or not the send-to activity started.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                },
            )
        }
    }
}
