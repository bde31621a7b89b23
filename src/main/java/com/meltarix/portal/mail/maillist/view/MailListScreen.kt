/*
 * Immutable model of the Compose mail list: a State holding the shown content, the list it belongs
 * to and a loading flag, the row types with their lazy-list keys, avatar and attachment variants,
 * and the actions the screen reports back. Rows keep their data in primary properties; read-only
 * aliases such as sender, body, date or isFavorite return those same values under other names, so
 * both name sets can never disagree. Lists are ImmutableList and default to an empty persistent
 * list.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.model.MailList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State, items and actions of the Compose mail list (search results, smart search and orders).
 */
object MailListScreen {

    /**
     * What the list shows, the list it belongs to (null before the first request) and whether a
     * request is still loading.
     */
    data class State(
        val content: Content = Content.MailList(persistentListOf()),
        val currentList: MailList? = null,
        val isLoading: Boolean = false,
    )

    /**
     * Its single variant wraps the rows; State starts with it holding an empty list.
     */
    sealed interface Content {
        data class MailList(val mails: ImmutableList<MailListItem>) : Content
    }

    /**
     * Rows of the list; each gives a key so the lazy list can follow a row across updates.
     */
    sealed interface MailListItem {
        /** Stable key of the row in a lazy list. */
        val key: Any

        /**
         * The smart search answer row; its title is the question phrase.
         */
        data class SmartSearchAnswerListItem(
            val questionPhrase: String,
            val answer: String,
            val hasDisclaimer: Boolean,
        ) : MailListItem {
            val title: String get() = questionPhrase
            /**
             * Every answer row has this same key, so one list can hold only one; a second would
             * repeat the key, which Compose lazy lists reject.
             */
            override val key: Any get() = "smartSearchAnswer"
        }

        /**
         * A mail row; defaults let it be built from identity and text alone: no attachments, no
         * action icons, read, not from smart search, not starred, no category, not selected.
         */
        data class StandardMailListItem(
            val id: Long,
            val folderId: Long,
            val remoteMailUid: String,
            val accountId: Long,
            val mailType: String,
            val subject: String,
            val from: String,
            val preview: String,
            val formattedDate: String,
            val avatar: MailListAvatar,
            val items: ImmutableList<MailListAttachment> = persistentListOf(),
            val actions: ActionIcons = ActionIcons(),
            val isUnread: Boolean = false,
            val isSmartSearchResult: Boolean = false,
            val isStarred: Boolean = false,
            val categoryName: String? = null,
            val selected: Boolean = false,
            val hasTrustedLogo: Boolean = false,
        ) : MailListItem {
            /**
             * The mail id as key: a Long never equals the String key of the answer row, so the two
             * row kinds cannot collide, but two mails with the same id would.
             */
            override val key: Any get() = id
            val uuid: String get() = remoteMailUid
            val sender: String get() = from
            val body: String get() = preview
            val date: String get() = formattedDate
            val attachments: ImmutableList<MailListAttachment> get() = items
            val actionIcons: ActionIcons get() = actions
            val isFavorite: Boolean get() = isStarred
            val categoryLabelText: String? get() = categoryName
        }
    }

    /**
     * Both avatar kinds carry a colour, so a background colour exists whether a letter or a
     * picture is shown.
     */
    sealed interface MailListAvatar {
        val color: NovaColor

        data class Initial(val letter: String, override val color: NovaColor) : MailListAvatar {
            val initial: String get() = letter
        }

        data class Image(val uri: String, override val color: NovaColor) : MailListAvatar
    }

    /**
     * An icon paired with the colour it is shown in.
     */
    data class PriorityIcon(val imageVector: ImageVector, val color: NovaColor)

    /**
     * The defaults give a row with no answered, forwarded or priority icon; a null priorityIcon
     * means the row has none.
     */
    data class ActionIcons(
        val isAnswered: Boolean = false,
        val isForwarded: Boolean = false,
        val priorityIcon: PriorityIcon? = null,
    ) {
        val hasAnsweredIcon: Boolean get() = isAnswered
        val hasForwardedIcon: Boolean get() = isForwarded
    }

    /** Entries of a mail row's attachment line: files and vouchers. */
    sealed interface MailListAttachment

    /**
     * A file entry; fileName and imageVector return title and icon.
     */
    data class MailListFile(
        val title: String,
        val icon: ImageVector,
        val id: Long,
        val mailId: Long,
        val contentType: String,
    ) : MailListAttachment {
        val fileName: String get() = title
        val imageVector: ImageVector get() = icon
    }

    /**
     * A voucher entry; voucherCode returns discountCode, and remainingDays is a plain Int with no
     * range enforced here.
     */
    data class MailListVoucher(
        val description: String,
        val discountCode: String,
        val remainingDays: Int,
    ) : MailListAttachment {
        val voucherCode: String get() = discountCode
    }

    /**
     * Events the screen sends up; mail clicks name the row by its Long id, while attachment clicks
     * carry both the attachment id and its mail id.
     */
    sealed interface Action {
        data class OnMailClicked(val id: Long) : Action
        data class OnMailLongClicked(val id: Long) : Action
        data class OnAttachmentClicked(val attachmentId: Long, val mailId: Long) : Action
        data class OnVoucherClicked(val voucherUrl: String) : Action {
            /**
             * Returns the same string as voucherUrl.
             */
            val voucherCode: String get() = voucherUrl
        }
    }
}
