/*
 * Room type converters that store dates as epoch milliseconds and the draft enums as integers:
 * priority by its priority code, sync state by ordinal, and attachment source by its value.
 */
package com.meltarix.portal.android.mail.draftsync.helper

import androidx.room.TypeConverter
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import java.util.Date

class DraftConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromIntToDraftPriority(value: Int): DraftPriority {
        // Any code other than 1, 3 or 5 reads back as NORMAL, the same fallback as
        // DraftPriority.fromInt.
        return when (value) {
            1 -> DraftPriority.HIGH
            5 -> DraftPriority.LOW
            3 -> DraftPriority.NORMAL
            else ->DraftPriority.NORMAL
        }
    }

    @TypeConverter
    fun fromDraftPriorityToInt(value:DraftPriority): Int {
        return value.priorityInt
    }

    @TypeConverter
    fun fromIntToSyncState(value: Int): DraftSyncState {
        // A stored ordinal with no matching DraftSyncState throws NullPointerException here.
        return DraftSyncState.fromInt(value)!!
    }

    @TypeConverter
    fun fromSyncStateToInt(value: DraftSyncState): Int {
        return value.ordinal
    }

    @TypeConverter
    fun fromIntToAttachmentSourceType(value: Int): DraftAttachmentSourceType {
        // Likewise, an unknown source code throws here instead of returning null.
        return DraftAttachmentSourceType.fromInt(value)!!
    }

    @TypeConverter
    fun fromAttachmentSourceTypeToInt(draftAttachmentSourceType: DraftAttachmentSourceType): Int {
        return draftAttachmentSourceType.value
    }
}
