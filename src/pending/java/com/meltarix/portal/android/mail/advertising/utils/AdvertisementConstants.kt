/*
 * Holds the shared string keys and integer codes for ad placement: folder-type labels, list
 * view-type codes and table names.
 */
package com.meltarix.portal.android.mail.advertising.utils

object AdvertisementConstants {

    /**
     * Folder types are plain strings, so a mistyped comparison value compiles but never matches.
     */
    const val UNKNOWN_AD_FOLDER_TYPE = "unknown"
    const val DEFAULT_AD_FOLDER_TYPE = "inbox"
    const val UNIFIED_INBOX_AD_FOLDER_TYPE = "unified"
    const val ORDER_AD_FOLDER_TYPE = "shopping"

    // View Types for Storing and Recognizing Ad Card Positions
    const val VIEW_ITEM_MAIL = 0
    /**
     * Every view-type code in this object, including the ad and auto-delete codes, is distinct, so
     * one integer names exactly one kind of row. Since 3 is the only gap below 17, a new code must
     * avoid all values already listed.
     */
    const val VIEW_ITEM_FOOTER = 2
    const val VIEW_ITEM_EXPIRE_DAYS_HEADER = 8
    const val VIEW_ITEM_FOLDER = 9
    const val VIEW_ITEM_SECTION_HEADER = 10

    // IDs for custom advertisements
    const val VIEW_ITEM_ADITION_INBOX_AD = 1
    const val VIEW_ITEM_ENDLESS_ADITION_INBOX_AD = 11
    const val VIEW_ITEM_GOOGLE_INBOX_AD = 6
    const val VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER = 7
    const val VIEW_ITEM_ENDLESS_GOOGLE_INBOX_AD = 12
    const val VIEW_ITEM_META_INBOX_AD = 13
    const val VIEW_ITEM_META_INBOX_AD_PLACEHOLDER = 14
    const val VIEW_ITEM_META_INBOX_BANNER_AD = 15
    const val VIEW_ITEM_META_INBOX_BANNER_AD_PLACEHOLDER = 16
    const val VIEW_ITEM_SMART_SEARCH_ANSWER = 17

    // IDs for auto delete items
    const val VIEW_ITEM_AUTO_DELETE_SHOW_EMPTY_BUTTON = 4
    const val VIEW_ITEM_AUTO_DELETE_HIDE_EMPTY_BUTTON = 5

    /**
     * Table names are string literals, so renaming one here changes which table is addressed.
     */
    const val TABLE_INBOXADDATA = "inboxaddata"
    const val TABLE_ENDLESSINBOXADDATA = "endlessinboxaddata"
    const val TABLE_SMARTHEADERADDATA = "smartheaderaddata"
    const val TABLE_PRE_BIDDING_ADD_UNIT = "accountPreBiddingAdUnit"
}
