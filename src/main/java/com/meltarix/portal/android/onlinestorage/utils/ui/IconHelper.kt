/*
 * Picks drawable resources for folders and files. A folder's icon depends on a feature flag, on
 * whether it is a shared moments folder, and on whether it is the trash system folder with trash
 * enabled for the account. A file's icon comes from MIME type prefixes and extension regexes
 * tested in a fixed priority order, with a generic file icon as the fallback.
 */
package com.meltarix.portal.android.onlinestorage.utils.ui

import androidx.annotation.DrawableRes

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract.SystemFolder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

class IconHelper(
    val onlineStorageAccountManager: OnlineStorageAccountManager
) {
    /**
     * Each pattern needs at least one character before the dot, no '?' anywhere, and the extension
     * at the very end; (?i) makes the extension case-insensitive, so 'photo.JPG' matches but
     * 'photo.jpg?x=1' does not.
     */
    private val regexImage =
        Regex("([^?]+(\\.(?i)(jpg|jpeg|gif|png|nef|arw|dng|psd|heic))$)")
    private val regexVideo =
        Regex("([^?]+(\\.(?i)(mov|3gp|mp4|avi|mpg))$)")
    private val regexAudio =
        Regex("([^?]+(\\.(?i)(mp3|m4a|wav|ogg|wma))$)")
    private val regexPdf =
        Regex("([^?]+(\\.(?i)(pdf))$)")
    private val regexTextDocument =
        Regex("([^?]+(\\.(?i)(txt|doc|docx|rtf|dot|dotx|odt|pages))$)")
    private val regexZip =
        Regex("([^?]+(\\.(?i)(zip|rar|gz|tar|7z))$)")
    private val regexCalc =
        Regex("([^?]+(\\.(?i)(xls|xlsx|ods|numbers))$)")
    private val regexSlide =
        Regex("([^?]+(\\.(?i)(ppt|pptx|odp|key))$)")
    private val regexHtml =
        Regex("([^?]+(\\.(?i)(html|htm))$)")
    private val regexExe =
        Regex("([^?]+(\\.(?i)(exe|dmg|ipa))$)")
    private val regexApk =
        Regex("([^?]+(\\.(?i)(apk))$)")

    fun getFolderIconRes(resource: Resource, isSharingExperience2026Enabled: Boolean): Int {
        val folderIcon = if (isSharingExperience2026Enabled &&
            resource.isMomentsFolder &&
            resource.isShared
        ) {
            R.drawable.cloud_ic_moments_folder
        } else {
            // Moments folders fall through here when the flag is off or they are not shared.
            getFolderIconRes(resource.getSystemFolder())
        }

        return folderIcon
    }

    @DrawableRes
    fun getFolderIconRes(sysFolder: SystemFolder?): Int {
        return when {
            // With no selected account, client or aliases, the trash check defaults to true, so
            // the trash icon still shows.
            isTrashFolder(sysFolder) && isTrashFeatureEnabled() -> R.drawable.cloud_folder_trash
            else -> R.drawable.cloud_ic_thumb_folder_selectable
        }
    }

    @DrawableRes
    fun getFileIconRes(name: String, mimetype: String?): Int {
        // Order matters: a MIME prefix wins over the name, so 'a.pdf' with mimetype 'image/png'
        // gets the image icon, while PDF and text extensions win over an audio MIME type.
        return when {
            isImage(name, mimetype) -> R.drawable.cloud_ic_thumb_image
            isVideo(name, mimetype) -> R.drawable.cloud_ic_thumb_video
            regexPdf.matches(name) -> R.drawable.cloud_ic_thumb_pdf
            regexTextDocument.matches(name) -> R.drawable.cloud_ic_thumb_text
            isAudio(name, mimetype) -> R.drawable.cloud_ic_thumb_music
            regexZip.matches(name) -> R.drawable.cloud_ic_thumb_zip
            regexCalc.matches(name) -> R.drawable.cloud_ic_thumb_calc
            regexSlide.matches(name) -> R.drawable.cloud_ic_thumb_slide
            regexHtml.matches(name) -> R.drawable.cloud_ic_thumb_html
            regexExe.matches(name) -> R.drawable.cloud_ic_thumb_exe
            regexApk.matches(name) -> R.drawable.cloud_ic_thumb_android
            else -> R.drawable.cloud_ic_thumb_file
        }
    }

    private fun isImage(name: String, mimetype: String?): Boolean {
        // A null mimetype gives false, leaving the decision to the extension regex.
        return mimetype?.startsWith("image") ?: false || regexImage.matches(name)
    }

    private fun isVideo(name: String, mimetype: String?): Boolean {
        return mimetype?.startsWith("video") ?: false || regexVideo.matches(name)
    }

    private fun isAudio(name: String, mimetype: String?): Boolean {
        return mimetype?.startsWith("audio") ?: false || regexAudio.matches(name)
    }

    private fun isTrashFolder(sysFolder: SystemFolder?): Boolean {
        return sysFolder == SystemFolder.TRASH
    }

    private fun isTrashFeatureEnabled(): Boolean {
        return onlineStorageAccountManager
            .selectedAccount?.restFsClient?.aliases
            ?.isFeatureEnabled(SystemFolder.TRASH) ?: true
    }
}
