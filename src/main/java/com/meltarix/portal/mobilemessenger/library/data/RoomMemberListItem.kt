/*
 * Room member entry that supports list diffing and sorting by member name.
 */
package com.meltarix.portal.mobilemessenger.library.data

import com.meltarix.portal.mobilemessenger.library.ui.misc.DiffUpdater

data class RoomMemberListItem(var jid: String?,
                              var memberName: String?,
                              var image: String?,
                              var known: Boolean = false,
                              var isInActive: Boolean = false) : DiffUpdater.Same<RoomMemberListItem>, Comparable<RoomMemberListItem> {

    /**
     * Uses data-class equality across all five properties. For example, the same jid with a
     * toggled known flag still counts as a different item.
     */
    override fun areTheSame(other: RoomMemberListItem?): Boolean {
        return this == other
    }

    /**
     * Orders by name only, so two members named "Ann" compare as 0 even when their jids differ.
     */
    override fun compareTo(other: RoomMemberListItem): Int {
        // a missing name sorts as an empty name on both sides
        return (memberName ?: "").compareTo(other.memberName ?: "")
    }
}
