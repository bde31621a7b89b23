/*
 * Inserts mails into the mail provider and reads them back. Writes go to the mail URI, while every
 * read goes to the extended view URI and is converted with MailEntityConverter.
 */
package com.meltarix.portal.android.database.dao

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import com.meltarix.portal.android.database.MailProvider
import com.meltarix.portal.android.database.converter.toListAndClose
import com.meltarix.portal.android.database.entities.MailEntity
import com.meltarix.portal.android.database.entities.MailEntityConverter
import javax.inject.Inject

/**
 * Recycle lint is suppressed for the whole class because every cursor is passed straight to
 * toListAndClose.
 */
@SuppressLint(value = ["Recycle"])
class MailDao @Inject constructor(
    private val contentResolver: ContentResolver,
    private val context: Context
) {
    @Throws(InsertFailedException::class)
    fun insertMail(mailEntity: MailEntity): MailEntity {
        // A null URI returned by insert becomes an InsertFailedException.
        val uri = contentResolver.insert(
            MailProvider.getMailUri(context),
            MailEntityConverter.parseToContentValues(mailEntity)
        ) ?: throw InsertFailedException("Could not insert mail with success")

        // The new row id is parsed from the last path segment of the returned URI, so a URI ending
        // in /42 yields a copy with id 42.
        return mailEntity.copy(id = uri.lastPathSegment!!.toLong())
    }

    fun getMails(folderId: Long): List<MailEntity> =
        contentResolver.query(
            MailProvider.getMailExtendedViewUri(context),
            null,
            "folder_id = ?",
            arrayOf(folderId.toString()),
            null
        ).toListAndClose(MailEntityConverter::parseToSingleRow)

    /**
     * Returns null when no row has this id.
     */
    fun getMail(mailId: Long): MailEntity? =
        contentResolver.query(
            MailProvider.getMailExtendedViewUri(context),
            null,
            "_id = ?",
            arrayOf(mailId.toString()),
            null
        ).toListAndClose(MailEntityConverter::parseToSingleRow)
            .firstOrNull()

    /**
     * One placeholder is generated per uuid, and the uuids are appended after the account id so
     * the arguments line up with the placeholders. For example, two uuids give "uid IN (?,?)" with
     * three arguments. Results come newest internal_date first.
     */
    fun getMailsByUuids(accountId: Long, mailUuids: List<String>): List<MailEntity> =
        contentResolver.query(
            MailProvider.getMailExtendedViewUri(context),
            null,
            "account_id = ? AND uid IN (${mailUuids.joinToString(",") { "?" }})",
            arrayOf(accountId.toString()) + mailUuids,
            "internal_date DESC"
        ).toListAndClose(MailEntityConverter::parseToSingleRow)
}
