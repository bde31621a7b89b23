package com.meltarix.portal.android.lib.digitalstorage

/**
 * Interface that represents the format that can be applied and displayed in
 * a [DigitalStorageFormatter].
 *
 * Used to define what kind of information will be displayed and how it will be presented.
 *
 * @property storage the value that is used to present.
 */
sealed interface DigitalStorageFormat {

    /**
     * The size to present; the chosen format decides unit and decimals.
     */
    val storage: DigitalStorage

    /**
     * Object representing a data that needs to be presented with quota format (ex. 2GB).
     *
     * @property storage the value to be formatted.
     */
    data class Quota(override val storage: DigitalStorage) : DigitalStorageFormat
}
