/*
 * Identifies a mail folder by an id plus a virtual flag, using one of two parcelable subtypes;
 * withFolderId picks the subtype from the flag. The companion holds fixed negative ids for special
 * folders.
 */
package com.meltarix.portal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Folder private constructor(
    open val folderId: Long,
    val isVirtual: Boolean,
) : MailList {

    /**
     * This compares ids, so VirtualFolder(-300) also counts as invalid, not just the Invalid
     * instance.
     */
    fun isInvalidFolder(): Boolean {
        return folderId == Invalid.folderId || this == Invalid
    }

    @Parcelize
    data class ImapFolder(
        override val folderId: Long,
    ) : Folder(folderId, false), Parcelable

    @Parcelize
    data class VirtualFolder(
        override val folderId: Long,
    ) : Folder(folderId, true), Parcelable

    companion object {
        @JvmField
        val Invalid = ImapFolder(-300L)

        @JvmField
        val UnifiedInbox = ImapFolder(-200L)

        @JvmField
        val NoParentFolder = ImapFolder(-1L)

        @JvmStatic
        fun withFolderId(folderId: Long, isVirtual: Boolean): Folder {
            return when {
                isVirtual -> VirtualFolder(folderId)
                else -> ImapFolder(folderId)
            }
        }
    }
}
