/*
 * Orders MailListEntity items ascending by the rank that orderByUid gives their remoteMailUid.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.MailListEntity

class MailListRepositorySmartSearchComparator(
    private val orderByUid: Map<String, Int>
) : Comparator<MailListEntity> {

    // Mails without an entry in orderByUid are sorted last
    override fun compare(o1: MailListEntity, o2: MailListEntity): Int {
        // With {x=2, y=5}, x sorts before y; an unlisted uid gets Int.MAX_VALUE and ties with
        // other unlisted ones.
        val position1 = orderByUid[o1.remoteMailUid] ?: Int.MAX_VALUE
        val position2 = orderByUid[o2.remoteMailUid] ?: Int.MAX_VALUE
        // compareTo cannot overflow, unlike subtracting Int.MAX_VALUE from a negative rank.
        return position1.compareTo(position2)
    }
}
