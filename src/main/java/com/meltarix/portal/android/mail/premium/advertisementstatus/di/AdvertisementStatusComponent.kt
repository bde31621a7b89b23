/*
 * Public entry point that hands out the advertisement status lifecycle observer.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.di

import androidx.lifecycle.LifecycleObserver

interface AdvertisementStatusComponent {
    fun provideLifecycleObserver(): LifecycleObserver
}
