/*
 * Holds the values for one mail message as a Kotlin data class, so its equality, hashing, copy and
 * toString come from every constructor property; the reply-to, cc, bcc and to headers and the
 * trust URLs are wrapped in Optional, while the unsubscribe URI and trusted ids use Kotlin nulls.
 */
package com.meltarix.portal.ui.maildetails.viewitem

import android.net.Uri
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration
import com.meltarix.portal.model.Folder
import com.meltarix.portal.smartinbox.SmartHeaderType

/**
 * successFullyDecrypted is the only var, so setting it after construction changes equals and
 * hashCode; trustedLogoId and trustedCheckId default to null and may be omitted.
 */
data class MailViewItem(
    val from: String,
    val sender: String,
    val replyTo: Optional<String>,
    val cc: Optional<String>,
    val bcc: Optional<String>,
    val to: Optional<String>,
    val subject: String,
    val formattedDate: String,
    val hasAttachment: Boolean,
    val attachmentCount: Int,
    val mailId: Long,
    val folder: Folder,
    val accountId: Long,
    val mailUid: String,
    val isTrusted: Boolean,
    val bodyDownloadedState: Int,
    val isBodyDownloaded: Boolean,
    val hasImages: Boolean,
    val isUnread: Boolean,
    val isStarred: Boolean,
    val isEncrypted: Boolean,
    val trustedSealUrl: Optional<String>,
    val trustedBrandUrl: Optional<String>,
    val priorityIcon: Optional<Int>,
    val isDispositionNotificationExpected: Boolean,
    var successFullyDecrypted: Boolean,
    val contactPictureUri: Optional<Uri>,
    val contactColor: Int,
    val smartHeaderType: SmartHeaderType,
    val newsletterUnsubscribeUri: String?,
    val isOneClickUnsubscribeNewsletter: Boolean,
    val trustedConfiguration: TrustedConfiguration,
    val isReplyAllPreferred: Boolean,
    val trustedLogoId: String? = null,
    val trustedCheckId: String? = null
)
