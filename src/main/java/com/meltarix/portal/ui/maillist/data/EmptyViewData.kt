/*
 * Picks the animation and the title and body strings that the mail list shows when it has nothing
 * to display. Each companion factory covers one screen state (a folder, the folder filter, folder
 * management, orders, search or a single order's mails) and returns a fixed resource triple. The
 * only exception is folder type 12, which reads a per-account feature flag at call time. forOrders
 * reuses fromFolderType, so both give the same orders look when nothing is hidden.
 */
package com.meltarix.portal.ui.maillist.data

import androidx.annotation.RawRes
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.injection.ComponentProvider
import de.alritor.mobile.android.mail.R

/**
 * Holds one raw animation resource id and two string resource ids, in the order animation, title,
 * content.
 */
class EmptyViewData(@param:RawRes @field:RawRes val emptyStateAnimRes: Int, val emptyStateTitleTextId: Int, val emptyStateContentTextId: Int) {
    companion object {
        @JvmStatic
        fun fromFolderType(folderType: Int, accountId: Long): EmptyViewData {
            // Folder types -1 and 0 both get the inbox look. Any value not listed here, such as 13
            // or 15, gets the fallback strings with the default animation.
            return when (folderType) {
                -1, 0 -> EmptyViewData(R.raw.empty_state_folder_inbox, R.string.empty_list_inbox_title, R.string.empty_list_inbox_text)
                1 -> EmptyViewData(R.raw.empty_state_folder_drafts, R.string.empty_list_drafts_title, R.string.empty_list_drafts_text)
                2 -> EmptyViewData(R.raw.empty_state_folder_sent, R.string.empty_list_sent_title, R.string.empty_list_sent_text)
                3 -> EmptyViewData(R.raw.empty_state_folder_trash, R.string.empty_list_trash_title, R.string.empty_list_trash_text)
                4 -> EmptyViewData(R.raw.empty_state_folder_outbox, R.string.empty_list_outbox_title, R.string.empty_list_outbox_text)
                5 -> EmptyViewData(R.raw.empty_state_folder_spam, R.string.empty_list_spam_title, R.string.empty_list_spam_text)
                6 -> EmptyViewData(R.raw.empty_state_folder_default, R.string.empty_list_unknown_title, R.string.empty_list_unknown_text)
                // Types 6 and 7 share the default animation but use different title and body
                // strings.
                7 -> EmptyViewData(R.raw.empty_state_folder_default, R.string.empty_list_folder_title, R.string.empty_list_folder_text)
                8 -> EmptyViewData(R.raw.empty_state_folder_archive, R.string.empty_list_archive_title, R.string.empty_list_archive_text)
                9 -> EmptyViewData(R.raw.empty_state_folder_favourite, R.string.empty_list_favourites_title, R.string.empty_list_favourites_text)
                10 -> EmptyViewData(R.raw.empty_state_folder_newsletter, R.string.empty_list_newsletter_text, R.string.empty_list_newsletter_text)
                11 -> EmptyViewData(R.raw.empty_state_folder_orders, R.string.empty_list_orders_title, R.string.empty_list_orders_text)
                12 -> {
                    // This is the only branch that uses accountId, and it fetches the application
                    // component on every call. The component must be available before type 12 is
                    // requested.
                    val applicationComponent = ComponentProvider.getApplicationComponent()
                    val featureManager = applicationComponent.featureManager
                    // With ONE_INBOX active for this account, type 12 shows the inbox look;
                    // otherwise it shows the general look.
                    if (featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.ONE_INBOX)) {
                        EmptyViewData(R.raw.empty_state_folder_inbox, R.string.empty_list_inbox_title, R.string.empty_list_inbox_text)
                    } else {
                        EmptyViewData(R.raw.empty_state_folder_general, R.string.empty_list_general_title, R.string.empty_list_general_text)
                    }
                }
                14 -> EmptyViewData(R.raw.empty_state_folder_social_media, R.string.empty_list_social_media_title, R.string.empty_list_social_media_text)
                else -> EmptyViewData(R.raw.empty_state_folder_default, R.string.empty_list_fallback_title, R.string.empty_list_fallback_text)
            }
        }

        @JvmStatic
        fun forFolderFilter(): EmptyViewData {
            return EmptyViewData(R.raw.empty_state_folder_filter, R.string.empty_list_filter_title, R.string.empty_list_filter_text)
        }

        fun forFolderManagement(): EmptyViewData {
            return EmptyViewData(R.raw.empty_state_folder_default, R.string.empty_list_folder_management_title, R.string.empty_list_folder_management_text)
        }

        @JvmStatic
        fun forOrders(isHidden: Boolean, accountId: Long): EmptyViewData {
            // Hidden orders get their own headline and text. Otherwise the result equals
            // fromFolderType for type 11, where accountId has no effect.
            return if (isHidden) {
                EmptyViewData(R.raw.empty_state_folder_orders, R.string.my_orders_empty_view_headline_hidden, R.string.my_orders_empty_view_text_hidden)
            } else {
                // 11 is the orders folder type
                fromFolderType(11, accountId)
            }
        }

        @JvmStatic
        fun forSearch(isSearchQueryEmpty: Boolean): EmptyViewData {
            // An empty query shows the plain search state; a non-empty query means the search ran
            // and found nothing.
            return if (isSearchQueryEmpty) {
                EmptyViewData(R.raw.empty_state_folder_search, R.string.empty_list_search_title, R.string.empty_list_search_text)
            } else {
                EmptyViewData(R.raw.empty_state_folder_search_no_results, R.string.empty_list_search_nothing_found_title, R.string.empty_list_search_nothing_found_text)
            }
        }

        @JvmStatic
        fun forOrderMails(): EmptyViewData {
            return EmptyViewData(R.raw.empty_state_folder_orders, R.string.empty_list_specific_order_mails_title, R.string.empty_list_specific_order_mails_text)
        }
    }
}
