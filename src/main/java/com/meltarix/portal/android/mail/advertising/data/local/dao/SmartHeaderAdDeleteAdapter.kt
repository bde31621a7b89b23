/*
 * Deletes every smartheaderaddata row whose adId equals the entity's adId. Only that one field is
 * bound, so the entity's other fields do not affect which rows are removed.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity

@Suppress("ktlint:standard:no-consecutive-blank-lines")
public class SmartHeaderAdDeleteAdapter : EntityDeleteOrUpdateAdapter<SmartHeaderAdEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `smartheaderaddata` WHERE `adId` = ?"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: SmartHeaderAdEntity,
    ) {
        statement.bindLong(1, entity.adId)
    }
}
