/*
 * Installs an AnalyticsHelper into the composition and logs screen-view events through it.
 * ProvideAnalytics must wrap any composable that calls TrackScreenViewEvent with its default
 * helper, because that default reads the composition local.
 */
package com.meltarix.portal.apps.android.core.analytics.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsExtraScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

internal val LocalAnalyticsHelper = staticCompositionLocalOf<AnalyticsHelper> {
    throw IllegalStateException("AnalyticsHelper is not provided")
}

@Composable
fun ProvideAnalytics(helper: AnalyticsHelper, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAnalyticsHelper provides helper, content = content)
}

@Composable
fun TrackScreenViewEvent(
    area: ApplicationArea,
    flow: AnalyticsEvent.Name,
    helper: AnalyticsHelper = AnalyticsContext.helper,
    properties: AnalyticsExtraScope.() -> Unit = {}
) {
    // Keyed on flow only, so the event is logged once on first composition and again only when
    // flow changes; changes to area or properties alone do not log again.
    DisposableEffect(flow) {
        val builder = AnalyticsEventBuilder()
        builder.screenViewEvent(area, flow, properties)
        helper.analytics.logEvent(builder.build())
        onDispose { }
    }
}
