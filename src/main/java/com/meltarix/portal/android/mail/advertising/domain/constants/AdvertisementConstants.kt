/*
 * Groups the advertising feature's shared constants: ad folder-type names, integer view-item types
 * that tell list rows apart, a banner refresh timeout and table names. The folder strings are the
 * values that toAdFolderName in AdvertisementConstantsKt returns for custom IMAP folders.
 */
package com.meltarix.portal.android.mail.advertising.domain.constants

object AdvertisementConstants {

    const val DEFAULT_AD_FOLDER_TYPE = "inbox"

    const val UNIFIED_INBOX_AD_FOLDER_TYPE = "unified"

    const val ORDER_AD_FOLDER_TYPE = "shopping"

    const val CUSTOM_AD_FOLDER_TYPE = "custom"

    const val UNKNOWN_AD_FOLDER_TYPE = "unknown"

    /**
     * Each VIEW_ITEM value must stay unique so that a row's kind can be identified from one
     * integer. A new row kind needs a value not already taken here, such as 3 or 18.
     */
    const val VIEW_ITEM_MAIL = 0

    const val VIEW_ITEM_ADITION_INBOX_AD = 1

    const val VIEW_ITEM_FOOTER = 2

    const val VIEW_ITEM_AUTO_DELETE_SHOW_EMPTY_BUTTON = 4

    const val VIEW_ITEM_AUTO_DELETE_HIDE_EMPTY_BUTTON = 5

    const val VIEW_ITEM_GOOGLE_INBOX_AD = 6

    const val VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER = 7

    const val VIEW_ITEM_EXPIRE_DAYS_HEADER = 8

    const val VIEW_ITEM_FOLDER = 9

    const val VIEW_ITEM_SECTION_HEADER = 10

    const val VIEW_ITEM_ENDLESS_ADITION_INBOX_AD = 11

    const val VIEW_ITEM_ENDLESS_GOOGLE_INBOX_AD = 12

    const val VIEW_ITEM_META_INBOX_AD = 13

    const val VIEW_ITEM_META_INBOX_AD_PLACEHOLDER = 14

    const val VIEW_ITEM_META_INBOX_BANNER_AD = 15

    const val VIEW_ITEM_META_INBOX_BANNER_AD_PLACEHOLDER = 16

    const val VIEW_ITEM_SMART_SEARCH_ANSWER = 17

    val DEFAULT_BANNER_REFRESH_TIMEOUT: Long = 300000

    const val TABLE_INBOXADDATA = "inboxaddata"

    const val TABLE_SMARTHEADERADDATA = "smartheaderaddata"

    const val TABLE_PRE_BIDDING_ADD_UNIT = "accountPreBiddingAdUnit"

    // A table used for storing endless inbox data.
    const val TABLE_ENDLESSINBOXADDATA = "endlessinboxaddata"
}
