/*
 * Turns successful MailDrop uploads into an HTML fragment. parse renders each upload as a
 * paragraph through parseLink, joins the paragraphs with newlines, and places them under a bold
 * heading and a thin rule. The injected Context supplies the heading and link text from string
 * resources.
 */
package com.meltarix.portal.android.onlinestorage.maildrop

import android.content.Context
import android.text.TextUtils

import com.meltarix.portal.android.maildrop.MailDropHtmlContentParser
import com.meltarix.portal.android.maildrop.MailDropUploadState
import com.meltarix.portal.android.onlinestorage.module.R
import javax.inject.Inject

internal class MailDropHtmlContentParserImpl @Inject constructor(
    private val context: Context
) : MailDropHtmlContentParser {

    private val Context.sharableLink: String
        get() = getString(R.string.cloud_maildrop_sharable_link)

    override fun parse(state: List<MailDropUploadState.Success>): String {
        // With an empty list the links string is empty, but the heading and rule are still
        // returned.
        val links =
            state.joinToString(separator = "\n") {
                parseLink(
                    fileName = it.fileName,
                    fileSize = it.fileSize,
                    sharedUrl = it.sharableUrl
                )
            }

        val boldSharedLink =
            context.getString(R.string.cloud_maildrop_shared_links_block_arg_brand_name, "GMX")

        return """
       <br>
        <strong>$boldSharedLink</strong>
        <hr style="border:none;height:1px;background:#e0e0e0;margin:8px 0;">
        <div>
           $links
        </div>
        """.trimIndent()
    }

    /**
     * The file name is HTML-encoded, so "a&b.txt" shows as "a&amp;b.txt". Every link shows the
     * same resource text.
     */
    private fun parseLink(fileName: String, fileSize: String, sharedUrl: String): String {
        return """
            <p>
            ${TextUtils.htmlEncode(fileName)} ($fileSize)<br>
            <a href="$sharedUrl">${context.sharableLink}</a>
            </p>
        """.trimIndent()
    }
}
