/*
 * Builds user-facing room texts: a room name from the participant ids, and status lines for
 * members added or leaving, owner changes and renames. Ids become display names through the user
 * name interactor, and the current user is shown by the localized "you" string. Names are sorted
 * case-insensitively, so the text does not depend on input order. A status message groups the ids
 * by change type, composes one text per type, and joins the parts in the order added, left, owner.
 */
package com.meltarix.portal.mobilemessenger.library.utils

import android.content.Context
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomStatusMessage
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomTextsUtils
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor
import com.meltarix.portal.mobilemessenger.library.extensions.allKeysFor
import com.meltarix.portal.mobilemessenger.library.extensions.joinNonEmptyToString
import com.meltarix.portal.mobilemessenger.library.extensions.toEmptyIfNull

class AndroidRoomTextsUtils(private val context: Context,
                            messengerSettings: MessengerSettings,
                            private val userNameInteractor: UserNameInteractor
)
    : RoomTextsUtils {

    /**
     * Read once at construction. Comparing ids against it decides when the current user is dropped
     * from a list or shown as "you".
     */
    private val currentUserJid = messengerSettings.userId

    override fun composeRoomName(participants: List<String>?): String {

        // A null list is treated as empty, which leads to the zero-name branch.
        val participantNames = queryParticipantNamesWithoutUser(participants ?: emptyList())

        // The current user is filtered out, so the count covers only other participants: [me, Ann,
        // Bob] gives 2 names and the three-participants string.
        return when (participantNames.size) {
            0  -> {
                // With no other participant, the error is logged and an empty name is returned
                // instead of throwing.
                LogUtils.e("Rooms", "Could not compose room name", Exception("No participant names - participant count: ${participants?.size}"))
                ""
            }
            1 -> {
                participantNames[0]
            }
            2 -> {
                context.getString(R.string.msg_newroom_name_three_participants, participantNames[0], participantNames[1])
            }
            else -> {
                // The first sorted name and the count of the rest are passed: [Ann, Bob, Cid]
                // formats Ann with 2.
                context.getString(R.string.msg_newroom_name_more_participants, participantNames[0], participantNames.size - 1)
            }
        }
    }

    /**
     * Sorting is by display name, not id, and ignores case: "bob" and "Ann" come out as Ann, bob.
     */
    private fun queryParticipantNamesWithoutUser(participants: List<String>): List<String> {
        return participants.filter { it != currentUserJid }
                .map { queryParticipantName(it)  }
                .sortedWith(String.CASE_INSENSITIVE_ORDER)
    }

    private fun queryParticipantName(participantJid: String) =
        if (participantJid == currentUserJid) {
            context.getString(R.string.msg_roomsettings_you)
        } else {
            userNameInteractor.getUserName(participantJid)
        }

    override fun composeStatusMessageFor(affiliationChanges: Map<String, RoomStatusMessage.AffiliationChange>?): String {

        // A null map gives empty id lists for all three change types, and each empty list produces
        // an empty part.
        val jidsAdded = affiliationChanges?.allKeysFor(RoomStatusMessage.AffiliationChange.MEMBER_ADDED) ?: emptyList()
        val statusMessageAdded = statusMessageForAffiliationChange(RoomStatusMessage.AffiliationChange.MEMBER_ADDED, jidsAdded)

        val jidsRemoved = affiliationChanges?.allKeysFor(RoomStatusMessage.AffiliationChange.MEMBER_LEFT) ?: emptyList()
        val statusMessageRemoved = statusMessageForAffiliationChange(RoomStatusMessage.AffiliationChange.MEMBER_LEFT, jidsRemoved)

        val ownerJids = affiliationChanges?.allKeysFor(RoomStatusMessage.AffiliationChange.OWNER_CHANGED) ?: emptyList()
        val statusMessageOwner = statusMessageForAffiliationChange(RoomStatusMessage.AffiliationChange.OWNER_CHANGED, ownerJids)

        // The order of this list fixes the order of the output lines: added, then left, then
        // owner.
        val statusMessages = listOf(statusMessageAdded, statusMessageRemoved, statusMessageOwner)

        return statusMessages.joinNonEmptyToString(separator = "\n")
    }

    private fun statusMessageForAffiliationChange(affiliationChange: RoomStatusMessage.AffiliationChange,
                                                  participantJids: List<String>): String {
        // No ids gives empty text. A single id gets the one-person wording, including the
        // second-person variants for the current user.
        return when (participantJids.size) {
            0 -> ""
            1 -> {
                affiliationChangeStatusSingleUser(affiliationChange, participantJids[0])
            }
            else -> {
                when (affiliationChange) {
                    RoomStatusMessage.AffiliationChange.MEMBER_ADDED, RoomStatusMessage.AffiliationChange.MEMBER_LEFT -> {

                        // Other participants' names come sorted, with "you" first when the current
                        // user is among the ids.
                        val sorted = queryAndSortParticipantNames(participantJids)

                        // The last two names fill the two-name template. For [you, Ann] that is
                        // you and Ann; for [Ann, Bob, Cid] it is Bob and Cid.
                        val messageBase = createAffiliationChangeMessageBase(affiliationChange,
                                sorted[sorted.size - 2], sorted[sorted.size - 1])

                        // Names are prepended only with three or more; with exactly two, the
                        // template alone is the text.
                        if (sorted.size > 2) {
                            appendParticipantNamesInFront(messageBase, sorted)
                        }

                        messageBase.toString()
                    }
                    RoomStatusMessage.AffiliationChange.OWNER_CHANGED -> {
                        // Owner changes are not merged: each id gets its own line.
                        participantJids
                                .map { affiliationChangeStatusSingleUser(affiliationChange, it) }
                                .joinNonEmptyToString(separator = "\n")
                    }
                    else -> { "" }
                }
            }
        }
    }

    private fun affiliationChangeStatusSingleUser(affiliationChange: RoomStatusMessage.AffiliationChange,
                                                  participantJid: String): String {
       // The current user gets second-person wording without a name lookup.
       return if (participantJid == currentUserJid) {
           affiliationChangeStatusCurrentUser(affiliationChange)
       } else {
           val participantName: String = queryParticipantName(participantJid)
           affiliationChangeStatusParticipant(participantName, affiliationChange)
       }
    }

    private fun affiliationChangeStatusCurrentUser(affiliationChange: RoomStatusMessage.AffiliationChange): String {

        return when (affiliationChange) {
            RoomStatusMessage.AffiliationChange.OWNER_CHANGED -> {
                context.getString(R.string.msg_chat_message_room_you_new_owner)
            }
            RoomStatusMessage.AffiliationChange.MEMBER_ADDED -> {
                context.getString(R.string.msg_chat_message_room_you_invited)
            }
            RoomStatusMessage.AffiliationChange.MEMBER_LEFT -> {
                context.getString(R.string.msg_chat_message_room_you_kicked)
            }
        }
    }

    private fun affiliationChangeStatusParticipant(participantName: String,
                                                   affiliationChange: RoomStatusMessage.AffiliationChange): String {
        return when (affiliationChange) {
            RoomStatusMessage.AffiliationChange.OWNER_CHANGED -> {
                context.getString(R.string.msg_chat_message_room_member_new_owner, participantName)
            }
            RoomStatusMessage.AffiliationChange.MEMBER_ADDED -> {
                context.getString(R.string.msg_chat_message_room_member_invited, participantName)
            }
            RoomStatusMessage.AffiliationChange.MEMBER_LEFT -> {
                context.getString(R.string.msg_chat_message_room_member_left, participantName)
            }
        }
    }

    private fun queryAndSortParticipantNames(participantJids: List<String>): MutableList<String> {
        val sorted = queryParticipantNamesWithoutUser(participantJids).toMutableList()

        // "you" goes at index 0, ahead of the sorted names, so it fills a template slot only when
        // there are exactly two names.
        if (participantJids.contains(currentUserJid)) {
            sorted.add(0, context.getString(R.string.msg_roomsettings_you))
        }
        return sorted
    }

    private fun createAffiliationChangeMessageBase(affiliationChange: RoomStatusMessage.AffiliationChange,
                                                   secondLastParticipant: String,
                                                   lastParticipant: String): StringBuilder {
        return when (affiliationChange) {
            RoomStatusMessage.AffiliationChange.MEMBER_ADDED -> {
                StringBuilder(
                        context.getString(R.string.msg_chat_message_room_members_multiple_invited,
                                secondLastParticipant, lastParticipant))
            }
            RoomStatusMessage.AffiliationChange.MEMBER_LEFT -> {
                StringBuilder(
                        context.getString(R.string.msg_chat_message_room_members_multiple_left,
                                secondLastParticipant, lastParticipant))
            }
            else -> {
                StringBuilder()
            }
        }
    }

    // Prepends all names except the last two, each followed by ", ", to the message base.
    private fun appendParticipantNamesInFront(messageBase: StringBuilder,
                                              participantNames: List<String>) {

        // For [you, Ann, Bob, Cid], this builds "you, Ann, " and then appends the base already
        // made from Bob and Cid.
        val participantNamesJoined = StringBuilder()
        for (i in 0 until participantNames.size - 2) {
            participantNamesJoined.append(participantNames[i])
            participantNamesJoined.append(", ")
        }
        participantNamesJoined.append(messageBase)
        // Nothing is returned, so the caller's builder is cleared and refilled to carry the
        // combined text.
        messageBase.delete(0, messageBase.length)
        messageBase.append(participantNamesJoined)
    }

    override fun composeStatusMessageFor(newRoomName: String?): String {
        return context.getString(R.string.msg_chat_message_room_name_changed, newRoomName.toEmptyIfNull())
    }

}
