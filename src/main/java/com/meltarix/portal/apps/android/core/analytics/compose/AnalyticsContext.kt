/*
 * Exposes the AnalyticsHelper installed by ProvideAnalytics to composables; reading helper outside
 * that provider throws IllegalStateException.
 */
package com.meltarix.portal.apps.android.core.analytics.compose

import androidx.compose.runtime.Composable

import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

/**
 * Gives composables access to the provided [AnalyticsHelper].
 */
public object AnalyticsContext {

    public val helper: AnalyticsHelper
        @Composable
        get() = LocalAnalyticsHelper.current
}
