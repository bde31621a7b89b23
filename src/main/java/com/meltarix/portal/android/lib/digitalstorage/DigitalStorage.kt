package com.meltarix.portal.android.lib.digitalstorage

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Value class to make the correct handling of the space definition easier, whether disk space or the
 * transfer speeds for corresponding files.
 *
 * Important: data space is always seen as base 2, meaning 1 kB = 1024B.
 * Data transfer speeds are considered base 10, meaning 1 kB = 1000B.
 */
@kotlin.jvm.JvmInline
value class DigitalStorage
    /**
     * Stores the size in bytes; the private constructor is reached only through the companion
     * factories, so every instance goes through the range check below.
     */
    internal constructor(private val rawValue: Long) : Comparable<DigitalStorage> {

    init {
        // Only a negative value can fail, since the upper bound is Long.MAX_VALUE; it throws
        // IllegalStateException, not IllegalArgumentException.
        check(0 <= rawValue && rawValue <= Long.MAX_VALUE) {
            "Size must be in range 0 <= $rawValue <= ${Long.MAX_VALUE}."
        }
    }

    override operator fun compareTo(other: DigitalStorage): Int =
        rawValue.compareTo(other.rawValue)

    // A zero-sized divisor makes the Long remainder throw ArithmeticException.
    operator fun rem(other: DigitalStorage) =
        storageSizeOf(rawValue.rem(other.rawValue))

    // Integer division truncates, so 10 bytes / 3 gives 3 bytes.
    operator fun div(scale: Int) = if (scale > 0) {
        storageSizeOf(rawValue / scale)
    } else {
        throw IllegalArgumentException("scale $scale must be a positive value to perform division")
    }

    operator fun div(scale: Double): DigitalStorage {
        val scaleAsInt = scale.roundToInt()
        return when {
            // Whole-number scales take the exact Long path; 2.0 divides as Int 2, while 0.0 falls
            // through and is rejected by the branches below.
            scaleAsInt.toDouble() == scale && scaleAsInt != 0 -> {
                div(scaleAsInt)
            }

            // Fractional scales go through Double, so very large sizes lose precision; 10 bytes /
            // 2.5 gives 4 bytes.
            scale > 0.0 -> {
                val storageUnit = storageUnit
                toStorageSize(toDouble(storageUnit) / scale, storageUnit)
            }

            else ->
                throw IllegalArgumentException("scale $scale must be a positive value to perform division")
        }
    }

    // Returns a plain Double ratio, not a DigitalStorage; both sides are converted to the larger
    // of the two units first.
    operator fun div(other: DigitalStorage) = if (other.rawValue > 0) {
        val unit = maxOf(
            storageUnit,
            other.storageUnit
        )
        toDouble(unit) / other.toDouble(unit)
    } else {
        throw IllegalArgumentException("storage unit $other must be a positive value to perform division")
    }

    // Multiplication runs on Long; a positive product that would exceed Long.MAX_VALUE saturates
    // at INFINITE, and a negative scale gives a negative raw value.
    operator fun times(scale: Int) = when {
        scale == 0 -> ZERO
        scale > 0 && rawValue > Long.MAX_VALUE / scale -> INFINITE
        else -> storageSizeOfNormalized(rawValue * scale)
    }

    operator fun times(scale: Double): DigitalStorage =
        scale.roundToInt().let {
            when {
                // A scale such as 3.0 reuses the exact Long multiplication; 1.5 goes through
                // Double.
                it.toDouble() == scale -> times(it)
                else -> {
                    val storageUnit = storageUnit
                    toStorageSize(toDouble(storageUnit) * scale, storageUnit)
                }
            }
        }

    // Sums that would exceed Long.MAX_VALUE saturate at INFINITE; other sums are normalized.
    operator fun plus(other: DigitalStorage) =
        if (rawValue > Long.MAX_VALUE - other.rawValue) INFINITE
        else storageSizeOfNormalized(rawValue + other.rawValue)

    // Subtracting a larger size gives a negative raw value, which storageSizeOfNormalized must map
    // into range.
    operator fun minus(other: DigitalStorage) =
        storageSizeOfNormalized(rawValue - other.rawValue)

    // INFINITE is Long.MAX_VALUE bytes, so any size reaching that value counts as infinite.
    val isInfinite: Boolean get() = rawValue == INFINITE.rawValue

    val isZero: Boolean get() = rawValue == ZERO.rawValue

    fun toDouble(unit: DigitalStorageUnit): Double =
        rawValue.coerceIn(0L, Long.MAX_VALUE)
            .toDouble()
            .convertStorageSizeUnit(from = storageUnit, to = unit)

    // The Long result is narrowed to Int, so large sizes are truncated silently.
    fun toInt(unit: DigitalStorageUnit): Int =
        rawValue.coerceIn(0L, Long.MAX_VALUE)
            .convertStorageSizeUnit(from = storageUnit, to = unit)
            .toInt()

    fun toLong(unit: DigitalStorageUnit): Long =
        rawValue.coerceIn(0L, Long.MAX_VALUE)
            .convertStorageSizeUnit(from = storageUnit, to = unit)

    //region Transformations

    val inTerabytes: Double
        get() = toDouble(DigitalStorageUnit.TERABYTES)

    val inGigabytes: Double
        get() = toDouble(DigitalStorageUnit.GIGABYTES)

    val inMegabytes: Double
        get() = toDouble(DigitalStorageUnit.MEGABYTES)

    val inKilobytes: Double
        get() = toDouble(DigitalStorageUnit.KILOBYTES)

    val inBytes: Long
        get() = toLong(DigitalStorageUnit.BYTES)

    //endregion

    //region Format

    fun toString(unit: DigitalStorageUnit, decimals: Int = 0): String? =
        when {
            // Any decimals above 2 are capped to 2; negative values are rejected.
            decimals >= 0 -> {
                val value = toDouble(unit)
                // A value that converts to an infinite Double is printed as-is, without the unit
                // suffix.
                if (value.isInfinite()) {
                    value.toString()
                } else {
                    createFormatForDecimals(value, decimals.coerceAtMost(2))
                        .format(value)
                        .plus(" ")
                        .plus(unit.shortName())
                }
            }

            else -> {
                throw IllegalArgumentException("decimals must not be negative, but was $decimals")
            }
        }

    fun toDecimalString(unit: DigitalStorageUnit, decimals: Int = 0): String? =
        when {
            decimals >= 0 -> {
                // Unlike toString, the value is rescaled to a base-10 unit, as used for transfer
                // speeds.
                val value = toDecimalUnit(toDouble(unit), unit)
                if (value.isInfinite()) {
                    value.toString()
                } else {
                    createFormatForDecimals(value, decimals.coerceAtMost(2))
                        .format(value)
                        .plus(" ")
                        .plus(unit.shortName())
                }
            }

            else -> {
                throw IllegalArgumentException("decimals must be not negative, but was $decimals")
            }
        }

    // Output is fixed to comma decimals and dot grouping, whatever the device locale; 12345.6 with
    // 1 decimal prints "12.345,6".
    private fun createFormatForDecimals(number: Double, decimals: Int): DecimalFormat {
        return DecimalFormat("0").apply {
            // With decimals 0, the pattern "0" already allows no fraction digits.
            if (decimals > 0) {
                maximumFractionDigits = decimals
            }
            roundingMode = RoundingMode.HALF_UP
            decimalFormatSymbols = DecimalFormatSymbols().apply {
                decimalSeparator = ','
                groupingSeparator = '.'
            }
            // Grouping starts at 10000, so 9999 prints as "9999" but 10000 prints as "10.000".
            isGroupingUsed = number >= 10000
            groupingSize = 3
        }
    }

    // The raw value is always in bytes, so every conversion starts from BYTES.
    private val storageUnit get() = DigitalStorageUnit.BYTES

    //endregion

    //region Object

    override fun toString(): String =
        "DigitalStorage(rawValue=$rawValue)"

    //endregion

    //region Companion

    companion object {

        val ZERO = DigitalStorage(0L)

        val INFINITE = DigitalStorage(Long.MAX_VALUE)

        //region Size extensions

        //region Long

        val Long.terabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.TERABYTES)

        val Long.gigabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.GIGABYTES)

        val Long.megabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.MEGABYTES)

        val Long.kilobytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.KILOBYTES)

        val Long.bytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.BYTES)

        //endregion

        //region Int

        val Int.terabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.TERABYTES)

        val Int.gigabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.GIGABYTES)

        val Int.megabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.MEGABYTES)

        val Int.kilobytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.KILOBYTES)

        val Int.bytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.BYTES)

        //endregion

        //region Double

        val Double.terabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.TERABYTES)

        val Double.gigabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.GIGABYTES)

        val Double.megabytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.MEGABYTES)

        val Double.kilobytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.KILOBYTES)

        val Double.bytes: DigitalStorage
            get() = toStorageSize(this, DigitalStorageUnit.BYTES)

        //endregion

        //endregion

        //region Converter

        /**
         * Converts a storage value from the base [sourceUnit] to the target [targetUnit].
         *
         * @param value the value in [DigitalStorageUnit] sourceUnit
         * @param sourceUnit the unit of the storage value
         * @param targetUnit the unit to which the storage value should be converted.
         * @param precision the number of digits behind the decimal separator. Default value is 2.
         * @return the value converted to [DigitalStorageUnit] targetUnit.
         */
        fun convert(
            value: Double,
            sourceUnit: DigitalStorageUnit,
            targetUnit: DigitalStorageUnit,
            precision: Int = 2
        ): Double =
            value.convertStorageSizeUnit(from = sourceUnit, to = targetUnit).roundTo(precision)

        /**
         * Truncates the given value to the [decimals] decimal places.
         */
        private fun Double.roundTo(decimals: Int): Double {
            // This floors rather than rounds, so 1.239 at precision 2 gives 1.23.
            val multiplier = 10.0.pow(decimals)
            return floor(this * multiplier) / multiplier
        }
    }

    //endregion
}

public const val MAX_SIZE: Long = Long.MAX_VALUE

/**
 * Creates an instance of [DigitalStorage] of this [Double] in this [unit].
 * Throws an [IllegalArgumentException] if this value is NaN or infinite.
 */
public fun Double.toStorageSize(unit: DigitalStorageUnit): DigitalStorage {
    // NaN or infinity has no byte count. Rejecting it here keeps roundToLong from ever seeing such
    // a value.
    return if (isNaN() || isInfinite()) {
        throw IllegalArgumentException("StorageUnit value cannot be NaN or Infinite.")
    } else {
        DigitalStorage(
            convertStorageSizeUnit(
                value = this,
                from = unit,
                to = DigitalStorageUnit.BYTES,
            ).roundToLong(),
        )
    }
}

/**
 * Creates an instance of [DigitalStorage] of this [Int] in this [unit].
 */
public fun Int.toStorageSize(unit: DigitalStorageUnit): DigitalStorage {
    return DigitalStorage(
        convertStorageSizeUnit(
            value = this,
            from = unit,
            to = DigitalStorageUnit.BYTES,
        ),
    )
}

/**
 * Creates an instance of [DigitalStorage] of this [Long] in this [unit].
 */
public fun Long.toStorageSize(unit: DigitalStorageUnit): DigitalStorage {
    return DigitalStorage(
        convertStorageSizeUnit(
            value = this,
            from = unit,
            to = DigitalStorageUnit.BYTES,
        ),
    )
}

/**
 * Analog to [Math.max] we pass to it the storage sizes we wish to compare and will return the bigger one.
 * If both inputs are equal, the left hand will be returned.
 */
public fun max(
    a: DigitalStorage,
    b: DigitalStorage,
): DigitalStorage {
    // A fresh instance is built from the larger byte count, so on a tie the result equals both
    // inputs by size but is neither object.
    return storageSizeOf(
        storageSizeInBytes = Math.max(
            a.inBytes,
            b.inBytes,
        ),
    )
}

/**
 * Analog to [Math.min] you pass to it the storage sizes you wish to compare and will return the smallest one.
 * If both inputs are equal, the left hand will be returned.
 */
public fun min(
    a: DigitalStorage,
    b: DigitalStorage,
): DigitalStorage {
    return storageSizeOf(
        storageSizeInBytes = Math.min(
            a.inBytes,
            b.inBytes,
        ),
    )
}

/**
 * Negative inputs become 0. The upper clamp is a no-op because MAX_SIZE equals Long.MAX_VALUE, so
 * -5 gives 0 and any non-negative value passes unchanged.
 */
internal fun storageSizeOfNormalized(storageSizeInBytes: Long): DigitalStorage {
    val normalizedSizeInBytes = storageSizeInBytes
        .coerceAtLeast(0)
        .coerceAtMost(MAX_SIZE)
    return storageSizeOf(normalizedSizeInBytes)
}

/**
 * Performs no clamping, so a negative byte count is passed through as is; use
 * storageSizeOfNormalized to clamp.
 */
internal fun storageSizeOf(storageSizeInBytes: Long): DigitalStorage {
    return DigitalStorage(storageSizeInBytes)
}

/**
 * A null size counts as zero bytes.
 */
internal fun DigitalStorage?.orZero(): DigitalStorage {
    return this ?: DigitalStorage.ZERO
}
