package com.meltarix.portal.android.onlinestorage.shares.picker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.picker.PickerItem.AppItem
import com.meltarix.portal.android.onlinestorage.utils.FileUtils

object PickerItemActivityLauncher {

    fun launchActivityForSharingLink(context: Context, pickerItem: AppItem, shareMessage: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // An explicit component sends the intent straight to the picked activity, with no system
        // chooser.
        intent.component = ComponentName(pickerItem.packageName, pickerItem.className)
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        context.startActivity(intent)
    }

    /**
     * Sharing with only the special app.
     *
     * @param context         - context used to start the activity.
     * @param componentName   - component info for the specific activity from the external app.
     * @param resource        - resource info for the entity we share.
     * @param accountId       - account id.
     */
    fun launchActivityForFileExport(context: Context, componentName: ComponentName, resource: Resource, accountId: AccountId) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = resource.mimeType
        intent.component = componentName
        // A content URI is shared rather than a file path, so access is governed by the grant
        // flag.
        val uri = FileUtils.buildContentUriForResource(context, accountId, resource)
        // Without this grant the receiving app cannot open the content URI and reading the stream
        // fails.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(intent)
    }
}
