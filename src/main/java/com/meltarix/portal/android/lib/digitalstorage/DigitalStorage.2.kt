package com.meltarix.portal.android.lib.digitalstorage

import kotlin.math.roundToLong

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
        bytes = convertStorageSizeUnit(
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
        bytes = convertStorageSizeUnit(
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
