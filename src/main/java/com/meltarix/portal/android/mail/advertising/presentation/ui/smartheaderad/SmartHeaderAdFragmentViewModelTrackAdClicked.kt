/*
 * Triggers click tracking by invoking the ad's onClick callback directly.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

internal suspend fun SmartHeaderAd.trackAdClicked() = onClick.invoke()
