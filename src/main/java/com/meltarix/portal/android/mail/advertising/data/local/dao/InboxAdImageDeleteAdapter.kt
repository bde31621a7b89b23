/*
 * Deletes the inboxadimages row whose imageId equals the entity's id, the only value bound.
 * InboxAdImageDao_Impl uses it for both single and list deletes, and the entity's other fields
 * play no part.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity

@Suppress("ktlint:standard:no-consecutive-blank-lines")
public class InboxAdImageDeleteAdapter : EntityDeleteOrUpdateAdapter<InboxAdImageEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `inboxadimages` WHERE `imageId` = ?"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: InboxAdImageEntity,
    ) {
        statement.bindLong(1, entity.id)
    }
}
