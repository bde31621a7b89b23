/*
 * Looks up a single account row from the mail provider's account URI by its _id and converts it
 * with AccountEntityConverter.
 */
package com.meltarix.portal.android.database.dao

import android.content.ContentResolver
import android.content.Context
import com.meltarix.portal.android.database.MailProvider
import com.meltarix.portal.android.database.converter.toListAndClose
import com.meltarix.portal.android.database.entities.AccountEntity
import com.meltarix.portal.android.database.entities.AccountEntityConverter
import javax.inject.Inject

class AccountDao @Inject constructor(
    private val contentResolver: ContentResolver,
    private val context: Context
) {
    /**
     * Returns null when no row matches; if several rows match, only the first one in the
     * provider's order is kept. The id goes in as a selection argument.
     */
    fun getAccount(accountId: Long): AccountEntity? =
        contentResolver
            .query(
                MailProvider.getAccountUri(context),
                null,
                "_id = ?",
                arrayOf(accountId.toString()),
                null
            ).toListAndClose(AccountEntityConverter::parseToSingleRow)
            .firstOrNull()
}
