/*
 * Builds an AdTargeting value for one account by fetching that account's targeting data from the
 * AdDependencyProvider and merging it with the caller's section, tag and category values. The
 * account id is fixed at construction, so every call reuses it.
 */
package com.meltarix.portal.helper

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.targeting.AdTargeting

class AdvertisementHelper(
    private val accountUuid: String?,
    private val adDependencyProvider: AdDependencyProvider,
) {
    @JvmOverloads
    suspend fun getAdTargeting(
        section: String? = null,
        tagId: String? = null,
        categoryType: String? = null,
    ): AdTargeting {
        // A null accountUuid becomes the literal "missingAccountUuid", so the provider always gets
        // a non-null key.
        val adTargetingData = adDependencyProvider.getAdTargetingData(accountUuid ?: "missingAccountUuid")

        // Only section, categoryType and tagId come from the arguments, and every other field,
        // accountUuid included, is copied from the fetched data.
        return AdTargeting(
            section = section,
            categoryType = categoryType,
            isPayingCustomer = adTargetingData.isPayingCustomer,
            advertisingId = adTargetingData.advertisingId,
            tagId = tagId,
            optOut = adTargetingData.optOut,
            accountBrand = adTargetingData.accountBrand,
            acString = adTargetingData.acString,
            tcString = adTargetingData.tcString,
            isGoogleSdkEnabled = adTargetingData.isGoogleSdkEnabled,
            postalCode = adTargetingData.postalCode,
            country = adTargetingData.country,
            gender = adTargetingData.gender,
            birthday = adTargetingData.birthday,
            accountTestGroup = adTargetingData.accountTestGroup,
            accountUuid = adTargetingData.accountUuid,
        )
    }
}
