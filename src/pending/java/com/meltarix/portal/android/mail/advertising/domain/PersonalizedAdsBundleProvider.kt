package com.meltarix.portal.android.mail.advertising.domain

import android.os.Bundle

/**
 * Supplies the extras Bundle used for personalized ad requests.
 */
interface PersonalizedAdsBundleProvider {

    fun getPersonalizedAdsBundle(): Bundle
}
