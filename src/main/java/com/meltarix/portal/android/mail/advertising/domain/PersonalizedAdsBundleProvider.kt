/*
 * Declares a single-method functional interface that supplies a Bundle, so a lambda can implement
 * it.
 */
package com.meltarix.portal.android.mail.advertising.domain

import android.os.Bundle

fun interface PersonalizedAdsBundleProvider {

    fun getPersonalizedAdsBundle(): Bundle
}
