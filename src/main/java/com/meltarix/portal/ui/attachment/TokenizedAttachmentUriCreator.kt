package com.meltarix.portal.ui.attachment

import android.content.Context
import android.net.Uri
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences

/**
 * Gives other apps and the preview screens a content URI for a downloaded attachment, served by
 * the app's attachment provider: content://<package>.attachmentprovider/<attachment row id>/<name>.
 * The provider opens the file by the row id, so the URI does not reveal the file's path.
 */
class TokenizedAttachmentUriCreator @javax.inject.Inject constructor(
    private val context: Context,
    private val application: MailApplication,
    private val preferences: Preferences
) {

    fun provideTokenizedUri(attachment: Attachment): Uri =
        Uri.parse("content://" + context.packageName + ".attachmentprovider")
            .buildUpon()
            .appendPath(attachment.id.toString())
            .appendPath(attachment.name)
            .build()
}
