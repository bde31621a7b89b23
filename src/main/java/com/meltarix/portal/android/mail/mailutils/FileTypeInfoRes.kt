/*
 * Sorts an attachment into one of twelve categories using its MIME type prefix and the extension
 * of its file name. For the chosen category it exposes a label string resource, a large icon
 * drawable resolved from a theme attribute, and a mini icon attribute id. The init block tests the
 * private predicates in a fixed order, and the first match wins. getFileTypeAndSizeText later
 * joins the chosen label with a formatted byte count.
 */
package com.meltarix.portal.android.mail.mailutils

import android.content.Context
import android.text.format.Formatter
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.Locale

@Suppress("TooManyFunctions")
class FileTypeInfoRes(context: Context, private val mimeType: String, fileName: String) {

    /**
     * Drawable id read from the theme attribute of the matched category; init reads only that one
     * delegate, so the other eleven getters never run here.
     */
    @DrawableRes
    val iconRes: Int

    /**
     * Holds a theme attribute id rather than a drawable id, so callers must resolve it against a
     * theme before using it as an icon.
     */
    @AttrRes
    val iconMiniAttrRes: Int

    @StringRes
    val typeRes: Int

    /**
     * True for every category except the final fallback branch.
     */
    val isKnownFormat: Boolean

    /**
     * Each large icon goes through a delegate built with the constructor's context, and init reads
     * only the delegate of the branch it takes.
     */
    private val composeAttachmentFileImageDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileImageDrawable)

    private val composeAttachmentFileVideoDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileVideoDrawable)

    private val composeAttachmentFileTextDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileTextDrawable)

    private val composeAttachmentFilePdfDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFilePdfDrawable)

    private val composeAttachmentFileAudioDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileAudioDrawable)

    private val composeAttachmentFileZipDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileZipDrawable)

    private val composeAttachmentFileCalcDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileCalcDrawable)

    private val composeAttachmentFilePptDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFilePptDrawable)

    private val composeAttachmentFileHtmlDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileHtmlDrawable)

    private val composeAttachmentFileExeDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileExeDrawable)

    private val composeAttachmentFileApkDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileApkDrawable)

    private val composeAttachmentFileDefaultDrawable by
            lazyResolveAttributeRes(context, R.attr.composeAttachmentFileDefaultDrawable)

    /**
     * Mini icon values are stored unresolved and handed out as attribute ids through
     * iconMiniAttrRes.
     */
    private val composeAttachmentFileImageMiniDrawable = R.attr.composeAttachmentFileImageMiniDrawable

    private val composeAttachmentFileVideoMiniDrawable = R.attr.composeAttachmentFileVideoMiniDrawable

    private val composeAttachmentFileTextMiniDrawable = R.attr.composeAttachmentFileTextMiniDrawable

    private val composeAttachmentFilePdfMiniDrawable = R.attr.composeAttachmentFilePdfMiniDrawable

    private val composeAttachmentFileAudioMiniDrawable = R.attr.composeAttachmentFileAudioMiniDrawable

    private val composeAttachmentFileZipMiniDrawable = R.attr.composeAttachmentFileZipMiniDrawable

    private val composeAttachmentFileCalcMiniDrawable = R.attr.composeAttachmentFileCalcMiniDrawable

    private val composeAttachmentFilePptMiniDrawable = R.attr.composeAttachmentFilePptMiniDrawable

    private val composeAttachmentFileHtmlMiniDrawable = R.attr.composeAttachmentFileHtmlMiniDrawable

    private val composeAttachmentFileExeMiniDrawable = R.attr.composeAttachmentFileExeMiniDrawable

    private val composeAttachmentFileApkMiniDrawable = R.attr.composeAttachmentFileApkMiniDrawable

    private val composeAttachmentFileDefaultMiniDrawable = R.attr.composeAttachmentFileDefaultMiniDrawable

    /**
     * Lowercasing with Locale.US keeps extension matching independent of the device locale, where
     * some languages map letters such as "I" differently.
     */
    private val fileNameLowerCase: String = fileName.lowercase(Locale.US)

    init {
        // Branch order decides overlaps: "application/octet-stream" with "Report.PDF" becomes
        // "report.pdf", fails image, video and text, then matches pdf; "text/plain" with
        // "page.html" skips text because of the html check and lands in html.
        if (isImage()) {
            typeRes = R.string.compose_attachment_file_type_image
            iconRes = composeAttachmentFileImageDrawable
            iconMiniAttrRes = composeAttachmentFileImageMiniDrawable
        } else if (isVideo()) {
            typeRes = R.string.compose_attachment_file_type_video
            iconRes = composeAttachmentFileVideoDrawable
            iconMiniAttrRes = composeAttachmentFileVideoMiniDrawable
        } else if (isText()) {
            typeRes = R.string.compose_attachment_file_type_text
            iconRes = composeAttachmentFileTextDrawable
            iconMiniAttrRes = composeAttachmentFileTextMiniDrawable
        } else if (isPdf()) {
            typeRes = R.string.compose_attachment_file_type_pdf
            iconRes = composeAttachmentFilePdfDrawable
            iconMiniAttrRes = composeAttachmentFilePdfMiniDrawable
        } else if (isAudio()) {
            typeRes = R.string.compose_attachment_file_type_audio
            iconRes = composeAttachmentFileAudioDrawable
            iconMiniAttrRes = composeAttachmentFileAudioMiniDrawable
        } else if (isZip()) {
            typeRes = R.string.compose_attachment_file_type_zip
            iconRes = composeAttachmentFileZipDrawable
            iconMiniAttrRes = composeAttachmentFileZipMiniDrawable
        } else if (isCalc()) {
            typeRes = R.string.compose_attachment_file_type_spreadsheet
            iconRes = composeAttachmentFileCalcDrawable
            iconMiniAttrRes = composeAttachmentFileCalcMiniDrawable
        } else if (isPpt()) {
            typeRes = R.string.compose_attachment_file_type_ppt
            iconRes = composeAttachmentFilePptDrawable
            iconMiniAttrRes = composeAttachmentFilePptMiniDrawable
        } else if (isHtml()) {
            typeRes = R.string.compose_attachment_file_type_html
            iconRes = composeAttachmentFileHtmlDrawable
            iconMiniAttrRes = composeAttachmentFileHtmlMiniDrawable
        } else if (isExe()) {
            typeRes = R.string.compose_attachment_file_type_exe
            iconRes = composeAttachmentFileExeDrawable
            iconMiniAttrRes = composeAttachmentFileExeMiniDrawable
        } else if (isApk()) {
            typeRes = R.string.compose_attachment_file_type_apk
            iconRes = composeAttachmentFileApkDrawable
            iconMiniAttrRes = composeAttachmentFileApkMiniDrawable
        } else {
            typeRes = R.string.compose_attachment_file_type_unknown
            iconRes = composeAttachmentFileDefaultDrawable
            iconMiniAttrRes = composeAttachmentFileDefaultMiniDrawable
        }
        // Derived from typeRes, so any new category needs its own string resource distinct from
        // the unknown label.
        isKnownFormat = typeRes != R.string.compose_attachment_file_type_unknown
    }

    /**
     * A null size is shown as zero bytes; the result is the localized type label, a comma and
     * space, then the short size text, for example the image label followed by Formatter's text
     * for the byte count.
     */
    fun getFileTypeAndSizeText(context: Context, sizeInBytes: Long?): String {
        val size = sizeInBytes ?: 0L
        val sizeText = Formatter.formatShortFileSize(context, size)
        return String.format("%s, %s", context.getString(typeRes), sizeText)
    }

    /**
     * Any MIME type starting with "image" qualifies, whatever its subtype and file name.
     */
    private fun isImage(): Boolean =
            mimeType.startsWith("image")

    private fun isVideo(): Boolean =
            mimeType.startsWith("video")

    private fun isAudio(): Boolean =
            mimeType.startsWith("audio")

    /* type docx is application and microsoft word */
    private fun isText(): Boolean {
        return (mimeType.startsWith("text") && !isApplicationHtml(fileNameLowerCase)) ||
               (mimeType.startsWith("application") && isApplicationText(fileNameLowerCase))
    }

    private fun isPdf(): Boolean =
            mimeType.startsWith("application") && isApplicationPdf(fileNameLowerCase)

    private fun isZip(): Boolean =
            mimeType.startsWith("application") && isApplicationZip(fileNameLowerCase)

    /* type xlsx is application but microsoft excel */
    private fun isCalc(): Boolean =
            mimeType.startsWith("application") &&
            isApplicationSpreadsheet(fileNameLowerCase)

    /* type pptx is application but microsoft powerpoint */
    private fun isPpt(): Boolean =
            mimeType.startsWith("application") &&
            isApplicationPpt(fileNameLowerCase)

    private fun isHtml(): Boolean =
            mimeType.startsWith("text") && isApplicationHtml(fileNameLowerCase)

    private fun isExe(): Boolean =
            mimeType.startsWith("application") &&
            isApplicationExecutable(fileNameLowerCase)

    private fun isApk(): Boolean =
            mimeType.startsWith("application") && isApplicationApk(fileNameLowerCase)

    private fun isApplicationText(fileName: String): Boolean = fileName.endsWithAnyOf(arrayOf(
            ".stw", ".sxw", ".sxg", ".kwd", ".doc", ".docm", ".dotx", ".dotm", ".docx", ".odt", ".odm",
            ".ott", ".pages"))

    private fun isApplicationPdf(fileName: String): Boolean = fileName.endsWith(".pdf")

    /**
     * Matching is by ending, so "x.bz2" needs its own entry because it does not end with ".bz",
     * and "x.tar.gz" matches no entry.
     */
    private fun isApplicationZip(fileName: String): Boolean =
            fileName.endsWithAnyOf(arrayOf(".zip", ".7z", ".rar", ".bz", ".bz2"))

    private fun isApplicationSpreadsheet(fileName: String): Boolean = fileName.endsWithAnyOf(arrayOf(
            ".xls", ".xlsx", ".xlam", ".xlsb", ".xltm", ".xlsm", ".xltx", ".sxc", ".stc", ".ods",
            ".ots", ".numbers"))

    private fun isApplicationPpt(fileName: String): Boolean = fileName.endsWithAnyOf(arrayOf(
            ".ppt", ".pptx", ".sldx", ".ppsx", ".potx", ".ppam", ".sldm", ".pptm", ".ppsm",
            ".otp", ".odp", ".sxi", ".sti", ".key"))

    private fun isApplicationHtml(fileName: String): Boolean =
            fileName.endsWithAnyOf(arrayOf(".html", ".htm", ".chm"))

    private fun isApplicationExecutable(fileName: String): Boolean =
            fileName.endsWithAnyOf(arrayOf(".exe", ".dmg", ".ipa"))

    private fun isApplicationApk(fileName: String): Boolean =
            fileName.endsWithAnyOf(arrayOf(".apk"))
}

/**
 * Compares ignoring case by default and returns on the first matching extension; an empty array
 * always yields false.
 */
private fun String.endsWithAnyOf(fileExtensions: Array<String>, ignoreCase: Boolean = true): Boolean {
    for (extension in fileExtensions) {
        if (this.endsWith(extension, ignoreCase)) {
            return true
        }
    }
    return false
}
