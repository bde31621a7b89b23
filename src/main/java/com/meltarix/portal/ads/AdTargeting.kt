/*
 * Carries user and consent data for ad targeting, mostly as plain mutable properties. Gender falls
 * back to UNKNOWN, and the birthday is stored privately and handed out as a fresh Date copy. Age
 * is derived from the birthday and the current time, with -1 meaning no birthday.
 */
package com.meltarix.portal.ads

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

class AdTargeting(
    var section: String?,
    var categoryType: String?,
    var isPayingCustomer: Boolean,
    var hashedAccountId: String?,
    var advertisingId: String,
    var tagId: String?,
    var optOut: Int,
    var accountBrand: String?,
    var acString: String,
    var tcString: String,
    var postalCode: String?,
    country: String?,
    gender: Gender?,
    birthday: Date?,
    var isGoogleSdkEnabled: Boolean = false,
    val accountTestGroup: String? = "",
    val accountUuid: String? = ""
) {
    /**
     * The setter uppercases with the default locale, but the constructor value is stored as given
     * because the initializer bypasses the setter.
     */
    var country = country
        set(value) {
            field = value?.uppercase(Locale.getDefault())
        }

    private var genderInternal: Gender? = gender
    private var birthdayInternal: Date? = birthday

    fun getAge(): Int {
        val birthday = birthdayInternal
        return if (birthday != null) {
            // Counts whole elapsed years in the system zone; a birthday one day short of 24 years
            // ago gives 23.
            ChronoUnit.YEARS
                .between(
                    birthday.toInstant().atZone(ZoneId.systemDefault()),
                    LocalDateTime.now().atZone(ZoneId.systemDefault())
                )
                .toInt()
        } else {
            -1
        }
    }

    fun getBirthday(): Date? {
        return birthdayInternal?.let { Date(it.time) }
    }

    fun getGender(): Gender {
        return genderInternal ?: Gender.UNKNOWN
    }

    fun setGender(value: Gender?) {
        genderInternal = value
    }

    /**
     * A null country or postal code renders as the text null, for example DE_null.
     */
    fun getCountryAndPostalCode() = "$country" + "_" + "$postalCode"

    /**
     * Whitespace-only strings count as absent here and in hasTcString.
     */
    fun hasAcString(): Boolean {
        return !acString.isBlank()
    }

    /**
     * Relies on -1 from getAge as the marker for a missing birthday.
     */
    fun hasAge(): Boolean {
        return getAge() != -1
    }

    fun hasCountry(): Boolean {
        return country != null
    }

    fun hasTcString(): Boolean {
        return !tcString.isBlank()
    }

    fun setBirthday(value: Date?) {
        birthdayInternal = value
    }
}
