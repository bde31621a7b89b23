/*
 * Sets the injected fields of a newsletter smart-view fragment. The constructor or the factory
 * method stores one provider for each dependency. Each injectMembers call then asks every provider
 * for a value and assigns it to the fragment. Four of the five values are set through the header
 * fragment injector's static methods. Only the feature manager is assigned here.
 */
package com.meltarix.portal.smartinbox.newsletter;

import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.newsletter.tracking.NewsletterTracker;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment_MembersInjector;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsletterSmartViewFragment_MembersInjector implements MembersInjector<NewsletterSmartViewFragment> {
    private final Provider<MailModuleTracker> trackerProvider;

    private final Provider<SmartInboxViewCounter> counterProvider;

    private final Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider;

    private final Provider<NewsletterTracker.OriginTracker> newsletterOriginTrackerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    public NewsletterSmartViewFragment_MembersInjector(Provider<MailModuleTracker> trackerProvider, Provider<SmartInboxViewCounter> counterProvider, Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider, Provider<NewsletterTracker.OriginTracker> newsletterOriginTrackerProvider, Provider<FeatureManager> featureManagerProvider) {
        this.trackerProvider = trackerProvider;
        this.counterProvider = counterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.newsletterOriginTrackerProvider = newsletterOriginTrackerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Does the same as the constructor. The providers are kept unresolved, so no value is fetched
     * until members are injected.
     */
    public static MembersInjector<NewsletterSmartViewFragment> create(Provider<MailModuleTracker> trackerProvider, Provider<SmartInboxViewCounter> counterProvider, Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider, Provider<NewsletterTracker.OriginTracker> newsletterOriginTrackerProvider, Provider<FeatureManager> featureManagerProvider) {
        return new NewsletterSmartViewFragment_MembersInjector(trackerProvider, counterProvider, viewModelFactoryProvider, newsletterOriginTrackerProvider, featureManagerProvider);
    }

    @Override
    public void injectMembers(NewsletterSmartViewFragment instance) {
        SmartInboxHeaderFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
        SmartInboxHeaderFragment_MembersInjector.injectCounter(instance, counterProvider.get());
        SmartInboxHeaderFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        SmartInboxHeaderFragment_MembersInjector.injectNewsletterOriginTracker(instance, newsletterOriginTrackerProvider.get());
        injectFeatureManager(instance, featureManagerProvider.get());
    }

    /**
     * Being static, this can be called with a feature manager directly, without a provider. It
     * writes the field with no null check.
     */
    public static void injectFeatureManager(NewsletterSmartViewFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }
}
