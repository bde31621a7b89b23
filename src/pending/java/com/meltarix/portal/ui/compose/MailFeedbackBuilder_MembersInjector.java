/*
 * Performs Dagger member injection for MailFeedbackBuilder. It keeps one provider per injected
 * field, and injectMembers takes a value from each provider and assigns it through a matching
 * static setter. The setters write package-private fields directly, which works only because this
 * class shares the builder's package. The providers are called on every injectMembers call, so
 * whether instances are shared is up to the providers.
 */
package com.meltarix.portal.ui.compose;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailFeedbackBuilder_MembersInjector implements MembersInjector<MailFeedbackBuilder> {
    private final Provider<MailApplication> mailApplicationProvider;

    private final Provider<CrashManager> crashManagerProvider;

    private final Provider<VersionCodeProvider> versionCodeProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<CocosBucketProvider> cocosBucketProvider;

    /**
     * Only stores the providers; none of them is called until injectMembers runs.
     */
    public MailFeedbackBuilder_MembersInjector(Provider<MailApplication> mailApplicationProvider,
          Provider<CrashManager> crashManagerProvider, Provider<VersionCodeProvider> versionCodeProvider,
          Provider<Preferences> preferencesProvider, Provider<FeatureManager> featureManagerProvider,
          Provider<CocosBucketProvider> cocosBucketProvider) {
        this.mailApplicationProvider = mailApplicationProvider;
        this.crashManagerProvider = crashManagerProvider;
        this.versionCodeProvider = versionCodeProvider;
        this.preferencesProvider = preferencesProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.cocosBucketProvider = cocosBucketProvider;
    }

    /**
     * Calls get() on each provider in field order and assigns the result, so each call reflects
     * whatever the provider hands out at that moment.
     */
    @Override public void injectMembers(MailFeedbackBuilder instance) {
        injectMailApplication(instance, mailApplicationProvider.get());
        injectCrashManager(instance, crashManagerProvider.get());
        injectVersionCodeProvider(instance, versionCodeProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectFeatureManager(instance, featureManagerProvider.get());
        injectCocosBucketProvider(instance, cocosBucketProvider.get());
    }

    /**
     * A static factory that wraps the six providers in a new injector and resolves nothing itself.
     */
    public static MembersInjector<MailFeedbackBuilder> create(
            Provider<MailApplication> mailApplicationProvider, Provider<CrashManager> crashManagerProvider,
            Provider<VersionCodeProvider> versionCodeProvider, Provider<Preferences> preferencesProvider,
            Provider<FeatureManager> featureManagerProvider, Provider<CocosBucketProvider> cocosBucketProvider) {
        return new MailFeedbackBuilder_MembersInjector(mailApplicationProvider, crashManagerProvider,
                versionCodeProvider, preferencesProvider, featureManagerProvider, cocosBucketProvider);
    }

    /**
     * Each static inject method from here on assigns exactly one field and leaves the others
     * untouched, so it can set a single dependency on an existing instance.
     */
    public static void injectMailApplication(MailFeedbackBuilder instance, MailApplication mailApplication) {
        instance.mailApplication = mailApplication;
    }

    public static void injectCrashManager(MailFeedbackBuilder instance, CrashManager crashManager) {
        instance.crashManager = crashManager;
    }

    public static void injectVersionCodeProvider(MailFeedbackBuilder instance, VersionCodeProvider versionCodeProvider) {
        instance.versionCodeProvider = versionCodeProvider;
    }

    public static void injectPreferences(MailFeedbackBuilder instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectFeatureManager(MailFeedbackBuilder instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    public static void injectCocosBucketProvider(MailFeedbackBuilder instance,
          CocosBucketProvider cocosBucketProvider) {
        instance.cocosBucketProvider = cocosBucketProvider;
    }
}
