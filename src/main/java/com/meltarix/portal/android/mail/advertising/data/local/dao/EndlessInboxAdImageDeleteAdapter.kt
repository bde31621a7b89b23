/*
 * Room's adapter runs this DELETE for an inbox ad image entity, removing the one row whose imageId
 * equals the entity's id.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity

@Suppress("ktlint:standard:class-signature", "ktlint:standard:class-naming", "ktlint:standard:filename")
class EndlessInboxAdImageDeleteAdapter :
    EntityDeleteOrUpdateAdapter<EndlessInboxAdImageEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `endlessinboxadimages` WHERE `imageId` = ?"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: EndlessInboxAdImageEntity,
    ) {
        // Only id is bound, so adId, the URLs and the size play no part in which row is removed.
        statement.bindLong(1, entity.id)
    }
}
