/*
 * Builds, once at construction, a lookup from each FeatureEnum to the Feature object that decides
 * that toggle. Each built-in Feature is wired to the config blocks, debug preferences or context
 * it reads. FeatureManager asks get() for a Feature and treats a missing one as disabled. Entries
 * passed in featuresFromConfig are added last, so they replace built-in entries with the same key.
 */
package com.meltarix.portal.featuretoggle.features;

import android.app.Application;
import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.FeaturesConfigBlock;
import com.meltarix.portal.oneinbox.OneInboxPreferences;
import com.meltarix.portal.ui.post.PostAviseAccountBrandMatcher;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;

import java.util.HashMap;
import java.util.Map;

public class FeatureProvider {

    /**
     * A plain HashMap that is filled only in the constructor; afterwards it is only read through
     * get().
     */
    private final Map<FeatureEnum, Feature> featureMap = new HashMap<>();

    public FeatureProvider(Context applicationContext,
                           FeaturesConfigBlock featuresConfigBlock,
                           Swipe2UpsellConfigBlock swipe2UpsellConfigBlock,
                           Swipe2UpsellDebugPreferences swipe2UpsellDebugPreferences,
                           HelpAndFeedbackConfig helpAndFeedbackConfig,
                           MailCategoryNotificationConfig mailCategoryFeatureConfig,
                           Preferences preferences,
                           Map<FeatureEnum, Feature> featuresFromConfig) {
        // Nine of the eleven enum values get a built-in Feature here. MAIL_DROP and
        // PERSONALIZED_ENTRY_POINTS have no entry unless featuresFromConfig supplies one.
        featureMap.put(FeatureEnum.TNT_PARCEL_TRACKING, new SmartInboxTrackAndTraceParcelTrackingFeature());
        featureMap.put(FeatureEnum.SWIPE_2_UPSELL, new Swipe2UpsellFeature(swipe2UpsellConfigBlock, swipe2UpsellDebugPreferences, applicationContext));
        featureMap.put(FeatureEnum.HIGHLIGHT_MODULE, new HighlightModuleFeature(featuresConfigBlock));
        featureMap.put(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED, new BreakingNewsAlwaysSubscribed(featuresConfigBlock));
        featureMap.put(FeatureEnum.HOTLINE_ACCESS, new HotlineAccessFeature(helpAndFeedbackConfig));
        featureMap.put(FeatureEnum.MAIL_CATEGORY_NOTIFICATION, new MailCategoryNotificationFeature(mailCategoryFeatureConfig));
        featureMap.put(FeatureEnum.FEDCM, new FedCMFeature(featuresConfigBlock));
        featureMap.put(FeatureEnum.ONE_INBOX, new OneInboxFeature(featuresConfigBlock, new OneInboxPreferences(applicationContext)));
        // Casts the context's application context to Application. A context whose
        // getApplicationContext() is not an Application throws ClassCastException here.
        featureMap.put(FeatureEnum.POST_AVISE, new PostAviseFeature(featuresConfigBlock,
                new PostAviseAccountBrandMatcher((Application) applicationContext.getApplicationContext())));

        // putAll runs after the built-ins, so a config-supplied Feature for the same enum replaces
        // the built-in one.
        featureMap.putAll(featuresFromConfig);
    }

    public Feature get(FeatureEnum name) {
        // Returns null for an enum with no entry, and callers must check for it.
        return featureMap.get(name);
    }
}
