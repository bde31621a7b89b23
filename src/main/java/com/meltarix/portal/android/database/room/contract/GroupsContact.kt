/*
 * Holds column-name constants for the row id and the remote group uid.
 */
package com.meltarix.portal.android.database.room.contract

object GroupsContact {
    const val id = "_id"
    const val remoteGroupUid = "remote_group_uid"
}
