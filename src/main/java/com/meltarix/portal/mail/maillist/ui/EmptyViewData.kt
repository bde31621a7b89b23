/*
 * Builds the content shown for an empty mail list: a raw animation resource, a title string, a
 * body string, an optional search query and an optional category-name string. Each factory in the
 * companion picks these resources for one situation: a folder type, hidden orders, a missing
 * category permission, a plain search or a smart search. forOrders delegates to fromFolderType for
 * the normal case. forCategoryRejection and forSmartSearch first pick a Pair or Triple of resource
 * ids and then destructure it into the constructor, so the choice and the construction stay
 * separate.
 */
package com.meltarix.portal.mail.maillist.ui

import android.text.TextUtils
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.model.SmartSearchState

/**
 * searchQuery defaults to an empty string, and localizedCategoryNameId defaults to -1. Among these
 * factories, only forCategoryRejection sets localizedCategoryNameId, and only the search factories
 * fill searchQuery.
 */
data class EmptyViewData(
    val emptyStateAnimRes: Int, // empty state animation tied to the resource
    val emptyStateTitleTextId: Int,
    val emptyStateContentTextId: Int,
    val searchQuery: String = "",
    val localizedCategoryNameId: Int = -1
) {

    companion object {

        @JvmStatic
        fun fromFolderType(folderType: FolderType, isOneInboxEnabledAndActive: Boolean): EmptyViewData {
            // The chain compares with == and the first match wins. UnifiedInbox and the IMAP Inbox
            // share the inbox resources. Any FolderType not listed below falls through to the
            // fallback branch at the end.
            return if (folderType == FolderType.Special.UnifiedInbox || folderType == FolderType.ImapFolder.Inbox) {
                EmptyViewData(
                    R.raw.empty_state_folder_inbox,
                    R.string.empty_list_inbox_title, R.string.empty_list_inbox_text
                )
            } else if (folderType == FolderType.ImapFolder.Drafts) {
                EmptyViewData(
                    R.raw.empty_state_folder_drafts,
                    R.string.empty_list_drafts_title, R.string.empty_list_drafts_text
                )
            } else if (folderType == FolderType.ImapFolder.Sent) {
                EmptyViewData(
                    R.raw.empty_state_folder_sent,
                    R.string.empty_list_sent_title, R.string.empty_list_sent_text
                )
            } else if (folderType == FolderType.ImapFolder.Trash) {
                EmptyViewData(
                    R.raw.empty_state_folder_trash,
                    R.string.empty_list_trash_title, R.string.empty_list_trash_text
                )
            } else if (folderType == FolderType.ImapFolder.Outbox) {
                EmptyViewData(
                    R.raw.empty_state_folder_outbox,
                    R.string.empty_list_outbox_title, R.string.empty_list_outbox_text
                )
            } else if (folderType == FolderType.ImapFolder.Spam) {
                EmptyViewData(
                    R.raw.empty_state_folder_spam,
                    R.string.empty_list_spam_title, R.string.empty_list_spam_text
                )
            } else if (folderType == FolderType.ImapFolder.Unknown) {
                // Unknown and Default use the same default animation but different title and text
                // strings.
                EmptyViewData(
                    R.raw.empty_state_folder_default,
                    R.string.empty_list_unknown_title, R.string.empty_list_unknown_text
                )
            } else if (folderType == FolderType.ImapFolder.Default) {
                EmptyViewData(
                    R.raw.empty_state_folder_default,
                    R.string.empty_list_folder_title, R.string.empty_list_folder_text
                )
            } else if (folderType == FolderType.ImapFolder.Archive) {
                EmptyViewData(
                    R.raw.empty_state_folder_archive,
                    R.string.empty_list_archive_title, R.string.empty_list_archive_text
                )
            } else if (folderType == FolderType.Filter.Favorites) {
                EmptyViewData(
                    R.raw.empty_state_folder_favourite,
                    R.string.empty_list_favourites_title, R.string.empty_list_favourites_text
                )
            } else if (folderType == FolderType.SmartFolder.Newsletter) {
                EmptyViewData(
                    R.raw.empty_state_folder_newsletter,
                    R.string.empty_list_newsletter_title, R.string.empty_list_newsletter_text
                )
            } else if (folderType == FolderType.SmartFolder.Orders) {
                EmptyViewData(
                    R.raw.empty_state_folder_orders,
                    R.string.empty_list_orders_title, R.string.empty_list_orders_text
                )
            } else if (folderType == FolderType.SmartFolder.General) {
                // With the one-inbox flag set, the General category uses exactly the inbox
                // animation and texts used for UnifiedInbox and Inbox. Without the flag it gets
                // its own general resources. No other branch reads the flag.
                if (isOneInboxEnabledAndActive) { // oneinbox enabled
                    EmptyViewData(
                        R.raw.empty_state_folder_inbox,
                        R.string.empty_list_inbox_title, R.string.empty_list_inbox_text
                    )
                } else {
                    EmptyViewData(
                        R.raw.empty_state_folder_general,
                        R.string.empty_list_general_title, R.string.empty_list_general_text
                    )
                }
            } else if (folderType == FolderType.SmartFolder.Social) {
                EmptyViewData(
                    R.raw.empty_state_folder_social_media,
                    R.string.empty_list_social_media_title, R.string.empty_list_social_media_text
                )
            } else if (folderType == FolderType.SmartFolder.Contracts) {
                EmptyViewData(
                    R.raw.empty_state_folder_contracts,
                    R.string.empty_list_contracts_title, R.string.empty_list_contracts_text
                )
            } else if (folderType == FolderType.SmartFolder.AllMails) {
                // AllMails uses the inbox animation but keeps its own all-mails title and text.
                EmptyViewData(
                    R.raw.empty_state_folder_inbox,
                    R.string.empty_list_all_mails_title, R.string.empty_list_all_mails_text
                )
            } else if (folderType == FolderType.Filter.Unread) {
                EmptyViewData(
                    R.raw.empty_state_folder_unread,
                    R.string.empty_list_unread_title, R.string.empty_list_unread_text
                )
            } else {
                // Reached by every folder type not matched above, for example any other Filter or
                // Special value. It pairs the default animation with the fallback texts.
                EmptyViewData(
                    R.raw.empty_state_folder_default,
                    R.string.empty_list_fallback_title, R.string.empty_list_fallback_text
                )
            }
        }

        fun forFolderManagement() =
            EmptyViewData(
                R.raw.empty_state_folder_default,
                R.string.empty_list_folder_management_title, R.string.empty_list_folder_management_text
            )

        @JvmStatic
        fun forOrders(isHidden: Boolean, isOneInboxEnabledAndActive: Boolean): EmptyViewData {
            // Hidden orders get dedicated headline and text strings with the orders animation.
            // Otherwise the result equals the Orders folder case, where isOneInboxEnabledAndActive
            // has no effect because only the General branch reads it.
            return if (isHidden) {
                EmptyViewData(
                    R.raw.empty_state_folder_orders,
                    R.string.my_orders_empty_view_headline_hidden, R.string.my_orders_empty_view_text_hidden
                )
            } else {
                fromFolderType(FolderType.SmartFolder.Orders, isOneInboxEnabledAndActive)
            }
        }

        @Suppress("ComplexMethod")
        @JvmStatic
        fun forCategoryRejection(smartFolderType: FolderType.SmartFolder): EmptyViewData = when (smartFolderType) {
            FolderType.SmartFolder.Orders ->
                R.raw.category_rejection_orders to R.string.shopping_category_text

            FolderType.SmartFolder.Contracts ->
                R.raw.category_rejection_contracts to R.string.contracts_category_maillist_text

            FolderType.SmartFolder.Newsletter ->
                R.raw.category_rejection_permission_newsletter to R.string.newsletter_category_text

            FolderType.SmartFolder.Social ->
                R.raw.category_rejection_social_media to R.string.social_media_category_text

            FolderType.SmartFolder.General ->
                R.raw.category_rejection_general to R.string.general_category_text

            // AllMails and UndefinedSmartFolder both throw IllegalStateException, the first with a
            // message and the second without one, so callers may only pass the five category
            // values above.
            FolderType.SmartFolder.AllMails ->
                error("allemails unsupported for categoryrejection")

            FolderType.SmartFolder.UndefinedSmartFolder ->
                throw IllegalStateException()
        }.let { (animRes, titleRes) ->
            EmptyViewData(
                animRes,
                R.string.categories_need_smartinbox_permission_headline,
                R.string.categories_need_smartinbox_permission_content,
                localizedCategoryNameId = titleRes
            )
        }

        @JvmStatic
        fun forSearch(searchQuery: String, isSmartSearchCapable: Boolean): EmptyViewData {
            // TextUtils.isEmpty checks only for length zero on this non-null String, so a query of
            // " " counts as non-empty. Such a query takes the nothing-found branch and shows the
            // space as the query.
            return if (TextUtils.isEmpty(searchQuery)) {
                EmptyViewData(
                    R.raw.empty_state_folder_search,
                    if (isSmartSearchCapable) {
                        R.string.empty_list_advertise_switch_to_smart_search_title
                    } else {
                        R.string.empty_list_search_title
                    },
                    if (isSmartSearchCapable) {
                        R.string.empty_list_advertise_switch_to_smart_search_text
                    } else {
                        R.string.empty_list_search_text
                    }
                )
            } else {
                // The query goes positionally into searchQuery, while localizedCategoryNameId
                // keeps its -1 default.
                EmptyViewData(
                    R.raw.empty_state_folder_search_no_results,
                    R.string.empty_list_search_nothing_found_title, R.string.empty_list_search_nothing_found_text,
                    searchQuery
                )
            }
        }

        @JvmStatic
        fun forSmartSearch(searchQuery: String, state: SmartSearchState): EmptyViewData? = when (state) {
            SmartSearchState.Initial ->
                Triple(
                    R.raw.empty_state_folder_search, R.string.smart_search_hint,
                    R.string.smart_search_question_hint
                )
            SmartSearchState.EmptyResult ->
                Triple(
                    R.raw.empty_state_folder_search_no_results, R.string.smart_search_no_results_title,
                    R.string.smart_search_no_results_text
                )
            is SmartSearchState.Success, SmartSearchState.Searching -> null
        }?.let { (animRes, titleRes, contentRes) ->
            EmptyViewData(
                animRes, titleRes, contentRes,
                searchQuery
            )
        }

        /**
         * Fixed orders animation with texts for the mails of one specific order. It takes no
         * input, so every call builds an equal instance.
         */
        @JvmStatic
        fun forOrderMails(): EmptyViewData =
            EmptyViewData(
                R.raw.empty_state_folder_orders,
                R.string.empty_list_specific_order_mails_title, R.string.empty_list_specific_order_mails_text
            )
    }
}
