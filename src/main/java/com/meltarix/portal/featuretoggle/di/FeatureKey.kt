/*
 * Dagger map key that lets a FeatureEnum value key multibound Feature entries.
 */
package com.meltarix.portal.featuretoggle.di

import com.meltarix.portal.featuretoggle.FeatureEnum
import dagger.MapKey

@MapKey
internal annotation class FeatureKey(val value: FeatureEnum)
