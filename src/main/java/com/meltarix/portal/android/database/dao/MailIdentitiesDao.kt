/*
 * Reads mail identities from the mail provider's identities URI, either all of them or only those
 * of one account, and converts each cursor row with IdentityEntityConverter.
 */
package com.meltarix.portal.android.database.dao

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import com.meltarix.portal.database.providers.MailProvider
import com.meltarix.portal.android.database.converter.toListAndClose
import com.meltarix.portal.android.database.entities.IdentityEntity
import com.meltarix.portal.android.database.entities.IdentityEntityConverter
import javax.inject.Inject

class MailIdentitiesDao @Inject constructor(
    private val contentResolver: ContentResolver,
    private val context: Context
) {
    /**
     * Lint's Recycle warning is suppressed because the cursor is handed straight to toListAndClose
     * instead of being closed in this method. Sorting by account_id groups each account's rows
     * together, with the highest defaultSenderAddress value first within each group.
     */
    @SuppressLint("Recycle")
    fun getAllIdentities(): List<IdentityEntity> =
        contentResolver.query(
            MailProvider.getIdentitiesUri(context),
            null,
            null,
            null,
            "account_id ASC, defaultSenderAddress DESC"
        ).toListAndClose(IdentityEntityConverter::parseToSingleRow)

    /**
     * The account id is bound as a string selection argument instead of being spliced into the SQL
     * text.
     */
    @SuppressLint("Recycle")
    fun getAllIdentitiesForAccount(accountId: Long): List<IdentityEntity> =
        contentResolver.query(
            MailProvider.getIdentitiesUri(context),
            null,
            "account_id = ?",
            arrayOf(accountId.toString()),
            "defaultSenderAddress DESC"
        ).toListAndClose(IdentityEntityConverter::parseToSingleRow)
}
