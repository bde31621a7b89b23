/*
 * Triggers display tracking by invoking the ad's onDisplay callback directly.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

internal suspend fun SmartHeaderAd.trackAdDisplayed() = onDisplay.invoke()
