package com.meltarix.portal.featuretoggle;

/**
 * @deprecated Check different means like {@link com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository} or {@link com.meltarix.portal.android.onboarding.featuregate.FeatureGate}
 */
@Deprecated
public enum FeatureEnum {
    /**
     * Each constant needs both an entry in EnabledFeatures and a Feature in FeatureProvider, or it
     * always resolves to disabled.
     */
    TNT_PARCEL_TRACKING, SWIPE_2_UPSELL, HIGHLIGHT_MODULE, BREAKING_NEWS_ALWAYS_SUBSCRIBED, HOTLINE_ACCESS, MAIL_DROP, MAIL_CATEGORY_NOTIFICATION, FEDCM, PERSONALIZED_ENTRY_POINTS, ONE_INBOX, POST_AVISE
}
