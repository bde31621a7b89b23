/*
 * Converts storage sizes between units by scaling through bytes. Each unit holds 1024 to the power
 * of its ordinal bytes, so the conversions depend on the enum order. The Double, Long and Int
 * overloads all go through the same extension functions, and toStorageSize forwards to the value's
 * own toStorageSize extension.
 */
package com.meltarix.portal.android.lib.digitalstorage

import kotlin.math.pow

/**
 * Units of a [DigitalStorage], base 2 (1 kB = 1024 B); [toDecimalUnit] rescales to base 10.
 */
enum class DigitalStorageUnit(private val shortName: String) {
    BYTES("B"),
    KILOBYTES("KB"),
    MEGABYTES("MB"),
    GIGABYTES("GB"),
    TERABYTES("TB");

    /**
     * Ten shifts per ordinal. MEGABYTES (ordinal 2) gives 1 shl 20 = 1048576, and TERABYTES gives
     * 2^40, which still fits a Long.
     */
    internal val bytesPerUnit: Long get() = 1L shl (10 * ordinal)

    fun shortName(): String = shortName
}

fun Double.convertStorageSizeUnit(from: DigitalStorageUnit, to: DigitalStorageUnit): Double =
    this * from.bytesPerUnit / to.bytesPerUnit

/**
 * Multiplies before dividing. So 3 MB to GB gives 3 * 1048576 / 1073741824 = 0 after integer
 * division.
 */
fun Long.convertStorageSizeUnit(from: DigitalStorageUnit, to: DigitalStorageUnit): Long =
    this * from.bytesPerUnit / to.bytesPerUnit

@JvmName("convertStorageSizeUnitOfDouble")
fun convertStorageSizeUnit(value: Double, from: DigitalStorageUnit, to: DigitalStorageUnit): Double =
    value.convertStorageSizeUnit(from, to)

@JvmName("convertStorageSizeUnitOfLong")
fun convertStorageSizeUnit(value: Long, from: DigitalStorageUnit, to: DigitalStorageUnit): Long =
    value.convertStorageSizeUnit(from, to)

/**
 * The value is widened to Long first, so the result is a Long even for Int input.
 */
fun convertStorageSizeUnit(value: Int, from: DigitalStorageUnit, to: DigitalStorageUnit): Long =
    value.toLong().convertStorageSizeUnit(from, to)

/** The [value] given in base-2 [unit] expressed in the base-10 unit of the same name. */
fun toDecimalUnit(value: Double, unit: DigitalStorageUnit): Double =
    value * (1.024).pow(unit.ordinal)

fun toStorageSize(value: Double, unit: DigitalStorageUnit): DigitalStorage = value.toStorageSize(unit)

fun toStorageSize(value: Int, unit: DigitalStorageUnit): DigitalStorage = value.toStorageSize(unit)

fun toStorageSize(value: Long, unit: DigitalStorageUnit): DigitalStorage = value.toStorageSize(unit)
