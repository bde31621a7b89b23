/*
 * Holds mutable ad targeting values, keeping country, gender and birthday private behind accessors
 * that normalize or default them. Age is derived from the birthday on every read, with -1 meaning
 * unknown, and the has checks treat a -1 age, a null country and blank consent strings as absent.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.targeting

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

class AdTargeting(
    var section: String?,
    var categoryType: String?,
    var isPayingCustomer: Boolean,
    var advertisingId: String,
    var tagId: String?,
    var optOut: Int,
    var accountBrand: String?,
    var acString: String,
    var tcString: String,
    var postalCode: String?,
    private var country: String?,
    private var gender: Gender?,
    private var birthday: Date?,
    var isGoogleSdkEnabled: Boolean = false,
    val accountTestGroup: String? = "",
    val accountUuid: String? = ""
) {

    val age: Int
        get() {
            return birthday?.let {
                // Counts whole years in the device time zone, so one day before the 24th birthday
                // gives 23.
                ChronoUnit.YEARS.between(
                    it.toInstant().atZone(ZoneId.systemDefault()),
                    LocalDateTime.now().atZone(ZoneId.systemDefault())
                ).toInt()
            } ?: -1
        }

    /**
     * A null part is printed as the text null, so country DE with no postal code gives DE_null.
     */
    val countryAndPostalCode: String
        get() = "${country}_${postalCode}"

    fun hasCountry() = country != null
    fun hasAge() = age != -1
    fun hasTcString() = tcString.isNotBlank()
    fun hasAcString() = acString.isNotBlank()

    /**
     * Falls back to UNKNOWN, so callers never get null even though the setter accepts it.
     */
    fun getGender(): Gender {
        return gender ?: Gender.UNKNOWN
    }

    fun setGender(gender: Gender?) {
        this.gender = gender
    }

    // Returns a copy so callers cannot mutate the stored date
    fun getBirthday(): Date? {
        return birthday?.let { Date(it.getTime()) }
    }

    fun setBirthday(birthday: Date?) {
        this.birthday = birthday
    }

    fun getCountry(): String? {
        return country
    }

    fun setCountry(country: String?) {
        // Uppercases with the default locale, so de becomes DE; a country passed to the
        // constructor is kept as given.
        this.country = country?.uppercase(Locale.getDefault())
    }
}
