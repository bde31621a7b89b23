@file:JvmName("DigitalStorageFormatKt")

package com.meltarix.portal.android.lib.digitalstorage

/**
 * Transforms the value into [DigitalStorageFormat.Quota]
 *
 * @receiver the value that will be transformed into [DigitalStorageFormat.Quota] to be formatted.
 */
fun DigitalStorage.asQuotaFormat() = DigitalStorageFormat.Quota(this)
