/*
 * Gives holders of this component access to the UppNative feature config.
 */
package com.meltarix.portal.android.mail.uppnative.di

import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig

interface UppNativeComponent {

    fun provideUppNativeFeatureConfig(): UppNativeFeatureConfig
}
