/*
 * Room's adapter runs this DELETE for an endless inbox ad data entity, using the entity's ad id as
 * the only key that picks the row to remove.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity

@Suppress("ktlint:standard:class-signature", "ktlint:standard:class-naming", "ktlint:standard:filename")
class EndlessInboxAdDataDeleteAdapter :
    EntityDeleteOrUpdateAdapter<EndlessInboxAdDataEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `endlessinboxaddata` WHERE `adId` = ?"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: EndlessInboxAdDataEntity,
    ) {
        // Only adId is bound, so the entity's other fields play no part in which row matches.
        statement.bindLong(1, entity.adId)
    }
}
