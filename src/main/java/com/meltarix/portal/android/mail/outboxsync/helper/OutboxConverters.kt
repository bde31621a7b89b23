/*
 * Room type converters that store Date values as epoch milliseconds and each outbox enum as an
 * Int.
 */
package com.meltarix.portal.android.mail.outboxsync.helper

import androidx.room.TypeConverter
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import java.util.Date

class OutboxConverters {

    /**
     * A null value passes through unchanged in both directions.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value != null) Date(value) else null
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }

    /**
     * Priority is stored as priorityInt and read back through fromInt, whose nullable result Room
     * receives.
     */
    @TypeConverter
    fun fromIntToMailPriority(value: Int): OutboxMailPriority? {
        return OutboxMailPriority.fromInt(value)
    }

    @TypeConverter
    fun fromMailPriorityToInt(value: OutboxMailPriority): Int {
        return value.priorityInt
    }

    @TypeConverter
    fun fromIntToSyncState(value: Int): OutboxSyncState? {
        return OutboxSyncState.fromInt(value)
    }

    /**
     * The stored value is the enum ordinal, so reordering OutboxSyncState constants changes the
     * meaning of rows already stored.
     */
    @TypeConverter
    fun fromSyncStateToInt(value: OutboxSyncState): Int {
        return value.ordinal
    }

    /**
     * checkNotNull throws IllegalStateException for a stored Int with no matching source type,
     * instead of returning null as the other readers do.
     */
    @TypeConverter
    fun fromIntToAttachmentSourceType(value: Int): OutboxAttachmentSourceType {
        return checkNotNull(OutboxAttachmentSourceType.fromInt(value))
    }

    @TypeConverter
    fun fromAttachmentSourceTypeToInt(outboxAttachmentSourceType: OutboxAttachmentSourceType): Int {
        return outboxAttachmentSourceType.value
    }
}
