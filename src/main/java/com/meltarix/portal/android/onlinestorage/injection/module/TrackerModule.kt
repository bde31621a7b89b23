/*
 * Supplies the Analytics implementation for TrackerModuleInterface, backed by FileAnalytics.
 */
package com.meltarix.portal.android.onlinestorage.injection.module

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.apps.android.core.analytics.internal.FileAnalytics

@SuppressWarnings("EmptyFunctionBlock")
class TrackerModule : TrackerModuleInterface {

    override fun provideAnalytics(): Analytics {
        // Each call builds a new FileAnalytics, and nothing is cached.
        return FileAnalytics()
    }
}
