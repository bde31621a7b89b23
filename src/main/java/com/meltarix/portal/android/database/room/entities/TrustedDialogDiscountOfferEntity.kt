/*
 * Holds discount offers tied to a mail row, which the cascade removes along with that mail, and
 * derives expiry and remaining days from the availability window against the current clock.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity.Companion.EMAIL_ID
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity.Companion.MAIL_ID_INDEX
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity.Companion.TABLE_NAME
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

@Entity(
    tableName = TABLE_NAME,
    indices = [Index(value = [EMAIL_ID], name = MAIL_ID_INDEX)],
    foreignKeys = [ForeignKey(
        entity = MailEntity::class,
        parentColumns = ["id"],
        childColumns = ["mailId"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class TrustedDialogDiscountOfferEntity(
    @PrimaryKey
    val id: Long,
    var mailId: Long = 0,
    var description: String = "",
    var discountCode: String = "",
    var availabilityStarts: LocalDateTime = LocalDateTime.now(),
    var availabilityEnds: LocalDateTime? = null
) {

    companion object {
        const val TABLE_NAME = "trusteddialogdiscountoffer"
        /**
         * Resolves to trusteddialogdiscountoffer_mailId_idx, giving the mailId index a fixed name.
         */
        const val MAIL_ID_INDEX = "${TABLE_NAME}_mailId_idx"
        const val EMAIL_ID = "mailId"
    }

    // Offers without an end date expire 14 days after they start
    fun isExpired(): Boolean {
        // until counts whole elapsed days, so an offer starting at noon gives 14 at noon fourteen
        // days later (not expired) and 15 a day after (expired).
        return LocalDateTime.now().let { now ->
            availabilityEnds?.let { endDate ->
                now > endDate
            } ?: run { availabilityStarts.until(now, ChronoUnit.DAYS) > 14L }
        }
    }

    /**
     * Whole days left, truncated toward zero: an end 36 hours away gives 1, and a missing end date
     * gives -1.
     */
    fun getRemainingDays() =
        availabilityEnds?.let {
            ChronoUnit.DAYS.between(
                LocalDateTime.now(),
                it
            ).toInt()
        } ?: -1
}
