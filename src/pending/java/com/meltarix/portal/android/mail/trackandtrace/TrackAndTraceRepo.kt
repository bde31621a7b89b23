package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.database.room.entities.MailEntity

/**
 * Returns a map with RemoteMailUid:MailEntity.
 */
private fun List<MailEntity>.toRemoteUidToMailEntityMap(): Map<String, MailEntity> =
    with(mutableMapOf<String, MailEntity>()) {
        // Later entries overwrite earlier ones, so duplicate remote UIDs keep the last mail
        // entity.
        for (mailEntity: MailEntity in this@toRemoteUidToMailEntityMap) {
            put(mailEntity.remoteMailUid, mailEntity)
        }
        // An empty list yields an empty map.
        this
    }
