/*
 * Builds a launch intent from IntentData's action with a fixed mode plus account and endpoint
 * extras, and returns the reply intent only when the launched activity finishes with RESULT_OK.
 */
package com.meltarix.portal.android.mail.compose.attachment.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class PickFileFromCloudActivityContract : ActivityResultContract<IntentData, Intent?>() {

    /**
     * Extras go under the private key constants, so the receiving activity must read these exact
     * strings; the Account travels as a Parcelable extra.
     */
    override fun createIntent(context: Context, input: IntentData): Intent {
        return Intent(input.action).apply {
            putExtra(
                KEY_MODE,
                MODE_COMPOSE_ADD_ATTACHMENT_FROM_CLOUD
            )
            putExtra(
                KEY_ACCOUNT_ID,
                input.accountUuid
            )
            putExtra(
                KEY_ANDROID_ACCOUNT,
                input.account
            )
            putExtra(
                KEY_CONTEXT_ENDPOINT,
                input.contextEndpoint
            )
        }
    }

    /**
     * A cancel or any other code yields null, as does RESULT_OK without data, so callers must
     * handle null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return if (resultCode == Activity.RESULT_OK) intent else null
    }

    companion object {
        private const val KEY_MODE = "key_mode"
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_ANDROID_ACCOUNT = "key_android_account"
        private const val KEY_CONTEXT_ENDPOINT = "key_context_endpoint"
        /**
         * Sent as an Int extra under KEY_MODE.
         */
        private const val MODE_COMPOSE_ADD_ATTACHMENT_FROM_CLOUD = 666
    }
}
