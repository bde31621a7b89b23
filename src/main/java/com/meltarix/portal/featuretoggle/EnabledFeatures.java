/*
 * Extends the base class's feature list by adding each of the eleven FeatureEnum constants, then
 * returns that same list.
 */
package com.meltarix.portal.featuretoggle;

import java.util.List;

@Deprecated
public class EnabledFeatures extends BaseEnabledFeatures {

    @Override
    public List<FeatureEnum> getFeatures() {
        // The base list is changed in place, so it must accept add(). An immutable list would
        // throw UnsupportedOperationException here. An entry the base list already holds would
        // appear twice.
        List<FeatureEnum> features = super.getFeatures();

        features.add(FeatureEnum.TNT_PARCEL_TRACKING);
        features.add(FeatureEnum.SWIPE_2_UPSELL);
        features.add(FeatureEnum.HIGHLIGHT_MODULE);
        features.add(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED);
        features.add(FeatureEnum.HOTLINE_ACCESS);
        features.add(FeatureEnum.MAIL_DROP);
        features.add(FeatureEnum.MAIL_CATEGORY_NOTIFICATION);
        features.add(FeatureEnum.FEDCM);
        features.add(FeatureEnum.PERSONALIZED_ENTRY_POINTS);
        features.add(FeatureEnum.ONE_INBOX);
        features.add(FeatureEnum.POST_AVISE);

        return features;
    }

}
