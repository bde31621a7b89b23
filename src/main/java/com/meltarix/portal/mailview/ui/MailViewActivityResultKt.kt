@file:JvmName("MailViewActivityResultKt")

package com.meltarix.portal.mailview.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.model.Folder

/**
 * A null activity is skipped silently, so no result is set.
 */
fun putAsActivityResult(result: MailViewActivityResult, activity: Activity?) {
    activity?.let {
        it.setResult(
            SMART_INBOX_CATEGORY_CLICK_RESULT_CODE,
            Intent().apply {
                putExtra("SmartViewAccountId", result.accountId)
                putExtra("SmartViewFolder", result.folder)
            }
        )
    }
}

/**
 * Returns the smart inbox result based on {@param resultCode}, or null if it doesn't match
 */
fun getResultFromActivityResult(resultCode: Int, data: Intent?): MailViewActivityResult? {
    // Any other result code, or a missing intent, means the result was not produced by
    // putAsActivityResult, so null is returned.
    if (resultCode == SMART_INBOX_CATEGORY_CLICK_RESULT_CODE && data != null) {
        // A missing account id yields ACCOUNT_ID_INVALID rather than failing; only the folder is
        // treated as required.
        val accountId = data.getLongExtra("SmartViewAccountId", AccountTypes.ACCOUNT_ID_INVALID)
        val folder = data.getParcelableExtra<Parcelable>("SmartViewFolder")
        if (folder != null) {
            return MailViewActivityResult(accountId, folder as Folder)
        }
        // A matching result code without a folder extra throws IllegalStateException instead of
        // returning null.
        error("Required value was null.")
    }
    return null
}

/**
 * Activity result code set when the user clicked a smart inbox category.
 */
private const val SMART_INBOX_CATEGORY_CLICK_RESULT_CODE = 6903
