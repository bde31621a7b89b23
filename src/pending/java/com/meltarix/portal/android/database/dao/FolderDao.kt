/*
 * Queries the mail provider's folder URI for one account's folders of a given type code and
 * converts each row with FolderEntityConverter.
 */
package com.meltarix.portal.android.database.dao

import android.content.ContentResolver
import android.content.Context
import com.meltarix.portal.android.database.MailProvider
import com.meltarix.portal.android.database.converter.toListAndClose
import com.meltarix.portal.android.database.entities.FolderEntity
import com.meltarix.portal.android.database.entities.FolderEntityConverter
import javax.inject.Inject

class FolderDao @Inject constructor(
    private val contentResolver: ContentResolver,
    private val context: Context
) {
    /**
     * The two arguments bind to the placeholders in order, account first. No sort order is passed,
     * so the list keeps whatever order the provider returns.
     */
    fun getFoldersByType(accountId: Long, folderType: Int): List<FolderEntity> =
        contentResolver.query(
            MailProvider.getFolderUri(context),
            null,
            "account_id=? AND type=?",
            arrayOf(accountId.toString(), folderType.toString()),
            null
        ).toListAndClose(FolderEntityConverter::parseToSingleRow)
}
