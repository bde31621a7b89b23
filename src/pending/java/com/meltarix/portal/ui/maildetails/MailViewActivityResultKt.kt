/*
 * putAsActivityResult stores the account id and folder under two extras with code 6903;
 * getResultFromActivityResult rebuilds them only for that code and non-null data, else null.
 */
@file:JvmName("MailViewActivityResultKt")

package com.meltarix.portal.ui.maildetails

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.meltarix.portal.model.Folder

fun putAsActivityResult(result: MailViewActivityResult, activity: Activity?) {
    activity?.let {
        val intent = Intent().apply {
            putExtra("SmartViewAccountId", result.accountId)
            putExtra("SmartViewFolder", result.folder)
        }
        // The reader matches on this same code, 6903.
        it.setResult(6903, intent)
    }
}

fun getResultFromActivityResult(resultCode: Int, data: Intent?): MailViewActivityResult? {
    var result: MailViewActivityResult? = null
    if (resultCode == 6903 && data != null) {
        val accountId = data.getLongExtra("SmartViewAccountId", -333L)
        // A missing folder extra throws, while a missing account id yields -333L.
        val folder = requireNotNull(data.getParcelableExtra<Parcelable>("SmartViewFolder")) as Folder
        result = MailViewActivityResult(accountId, folder)
    }

    return result
}
