/*
 * Declares a single provider of Analytics for implementing modules to fulfil.
 */
package com.meltarix.portal.android.onlinestorage.injection.module

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics

interface TrackerModuleInterface {

    fun provideAnalytics(): Analytics
}
