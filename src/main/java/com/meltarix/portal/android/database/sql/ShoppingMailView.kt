/*
 * Defines a view over the mail table that keeps only the rows whose is_shopping value is 1.
 */
package com.meltarix.portal.android.database.sql

/**
 * Class to create the shopping category view.
 */
object ShoppingMailView {

    const val VIEW_NAME = "mail_by_shopping_category_view"
    const val ACCOUNT_ID = "account_id"
    const val IS_SHOPPING = "is_shopping"

    /**
     * The account id and shopping flag are selected under fixed aliases ahead of every mail
     * column, so callers can read them by these names.
     */
    const val VIEW_CREATE = "CREATE VIEW $VIEW_NAME AS SELECT " +
            "${MailTable.TABLE_NAME}.${MailTable.ACCOUNT_ID} " +
            "AS $ACCOUNT_ID," +
            "${MailTable.TABLE_NAME}.${MailTable.IS_SHOPPING} " +
            "AS $IS_SHOPPING," +
            "${MailTable.TABLE_NAME}.* FROM ${MailTable.TABLE_NAME}" +
            " WHERE $IS_SHOPPING=1"
}
