package com.meltarix.portal.featuretoggle

/**
 * Provides the list of enabled features
 * @property features
 */
@Deprecated("")
internal abstract class BaseEnabledFeatures {

    /**
     * @return List<FeatureEnum> features
     */
    open val features: List<FeatureEnum>
        get() = ArrayList()
}
