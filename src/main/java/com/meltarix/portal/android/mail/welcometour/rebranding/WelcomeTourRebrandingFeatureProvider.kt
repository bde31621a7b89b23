/*
 * Supplies whether welcome tour rebranding is enabled as a Flow of Boolean.
 */
package com.meltarix.portal.android.mail.welcometour.rebranding

import kotlinx.coroutines.flow.Flow

fun interface WelcomeTourRebrandingFeatureProvider {

    fun isEnabled(): Flow<Boolean>
}
