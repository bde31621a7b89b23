package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.database.Cursor
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.max
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Quota definition
 */
class QuotaDefinition {
    /**
     * Amount of storage in byte already used
     */
    @JvmField
    @Column(value = "current")
    var current: Long = 0

    /**
     * Amount of storage in byte that is maximal available
     */
    @JvmField
    @Column(value = "max")
    var max: Long = 0

    constructor()
    constructor(cursor: Cursor) {
        // Fills current and max from the cursor's "current" and "max" columns.
        MicroOrm().fromCursor(cursor, this)
    }

    /**
     * @return returns remaining free storage
     */
    val remaining: DigitalStorage
        get() = try {
            // Negative results are clamped to zero, so usage above max reports no remaining space.
            max(toStorageSize(max, DigitalStorageUnit.BYTES) - toStorageSize(current, DigitalStorageUnit.BYTES), DigitalStorage.ZERO)
        } catch (exception: IllegalStateException) {
            // A failed size conversion is logged and reported as zero remaining instead of
            // propagating.
            Timber.e(exception)
            DigitalStorage.ZERO
        }

    /**
     * @return Percentage amount used
     */
    val roundedPercentage: Int
        get() {
            // Zero usage is zero percent; otherwise a max of 0 divides by zero and gives infinity.
            if (current == 0L) return 0
            return ((current * 100.0f) / max).roundToInt()
        }

    /**
     * Unrounded, for example current 250 and max 1000 give 25.0.
     */
    fun getPrecisePercentage() = ((current.toFloat() / max.toFloat()) * 100.0f)

    /**
     * @return true if free storage in byte is lower than 10 mb
     */
    val isLessThan10MbLeft: Boolean
        get() = current + toStorageSize(10, DigitalStorageUnit.MEGABYTES).inBytes >= max
}
