package com.meltarix.portal.android.lib.digitalstorage

/**
 * Formatter class used to format the data size (bytes, kB, MB, etc.)
 * for the different strategies defined by [DigitalStorageFormat]
 */
object DigitalStorageFormatter {

    /**
     * Determines the storage unit of the [DigitalStorage] from a size in bytes.
     *
     * @param value the size in bytes from which the storage unit should be determined.
     *
     * @return DigitalStorageUnit that matches the given value in bytes.
     */
    fun unitFrom(value: DigitalStorage): DigitalStorageUnit = when {
        // The limits are powers of 1024 and use a strict greater-than, so exactly 1024 bytes still
        // counts as BYTES and 1025 becomes KILOBYTES.
        value.inBytes > 1_099_511_627_776L ->
            DigitalStorageUnit.TERABYTES

        value.inBytes > 1_073_741_824L ->
            DigitalStorageUnit.GIGABYTES

        value.inBytes > 1_048_576L ->
            DigitalStorageUnit.MEGABYTES

        value.inBytes > 1_024L ->
            DigitalStorageUnit.KILOBYTES

        else ->
            DigitalStorageUnit.BYTES
    }

    /**
     * Format the [DigitalStorage] into a string with the given [DigitalStorageUnit] and amount
     * of decimals.
     *
     * @param value the storage value to which the data must be formatted.
     * @param unit the unit to be used for storage formatting.
     * @param decimals the decimal places to be added into the given value.
     *
     * @return [String] with the formatted data size.
     *
     * @see DigitalStorage.toString
     */
    fun format(value: DigitalStorage, unit: DigitalStorageUnit = unitFrom(value), decimals: Int = 0): String? =
        value.toString(unit, decimals)

    /**
     * A negative byte count fails the DigitalStorage range check with IllegalStateException.
     */
    @Throws(IllegalStateException::class)
    @JvmStatic
    fun unitFrom(value: Long): DigitalStorageUnit =
        toStorageSize(
            value,
            DigitalStorageUnit.BYTES
        ).let(::unitFrom)

    /**
     * The default unit is derived from the same value, so each number picks its own unit.
     */
    @Throws(IllegalStateException::class)
    @JvmStatic
    fun format(
        value: Long,
        unit: DigitalStorageUnit = unitFrom(value),
        decimals: Int = 0,
    ): String? =
        toStorageSize(value, DigitalStorageUnit.BYTES).let {
            format(it, unit, decimals)
        }

    fun <S: DigitalStorageFormat> format(format: S): String? = when (format) {

        is DigitalStorageFormat.Quota -> with(format) {
            // Quota always shows gigabytes with one decimal, so 512 MB prints as "0,5 GB".
            DigitalStorageFormatter.format(storage, DigitalStorageUnit.GIGABYTES, 1)
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
