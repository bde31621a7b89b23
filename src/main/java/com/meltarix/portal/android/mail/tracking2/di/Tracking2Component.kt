/*
 * Lists the three objects the tracking graph hands to callers: the visit id provider, the module
 * adapter and the event collector.
 */
package com.meltarix.portal.android.mail.tracking2.di

import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider

internal interface Tracking2Component {
    fun provideVisitIdProvider(): VisitIdProvider

    fun provideModuleAdapter(): Tracking2ModuleAdapter

    fun provideCollector(): Collector
}
