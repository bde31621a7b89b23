/*
 * Builds SmartHeaderAdFragmentViewModelFactory objects from four providers: the inbox ads
 * repository, the ads feature flags manager, a background coroutine dispatcher and the tracker.
 * create stores the providers. get pulls one value from each and hands them to newInstance, which
 * calls the constructor. No instance is kept here, so each get call yields a new object.
 */
package com.meltarix.portal.android.mail.advertising.ui.smartheaderad;

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A {@link Factory} for creating instances of {@link SmartHeaderAdFragmentViewModelFactory}.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class SmartHeaderAdFragmentViewModelFactory_Factory
        implements Factory<SmartHeaderAdFragmentViewModelFactory> {
    private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

    private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

    /**
     * Supplies the third constructor argument. The dispatcher it returns depends entirely on the
     * binding wired to this provider, and this class does not choose it.
     */
    private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

    private final Provider<Tracker> trackerProvider;

    /**
     * The constructor is private, so instances come only through create, which takes the same four
     * providers in the same order.
     */
    private SmartHeaderAdFragmentViewModelFactory_Factory(
            Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
            Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
            Provider<CoroutineDispatcher> backgroundDispatcherProvider,
            Provider<Tracker> trackerProvider) {
        this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
        this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
        this.backgroundDispatcherProvider = backgroundDispatcherProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public SmartHeaderAdFragmentViewModelFactory get() {
        // Each provider is asked once per call. The values must follow newInstance's parameter
        // order: repository, flags manager, dispatcher, tracker.
        return newInstance(
                inboxAdsRepositoryProvider.get(),
                adsFeatureFlagsManagerProvider.get(),
                backgroundDispatcherProvider.get(),
                trackerProvider.get());
    }

    public static SmartHeaderAdFragmentViewModelFactory_Factory create(
            Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
            Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
            Provider<CoroutineDispatcher> backgroundDispatcherProvider,
            Provider<Tracker> trackerProvider) {
        return new SmartHeaderAdFragmentViewModelFactory_Factory(inboxAdsRepositoryProvider, adsFeatureFlagsManagerProvider, backgroundDispatcherProvider, trackerProvider);
    }

    /**
     * Calls the constructor directly, so the object can be built without any providers when all
     * four values are already at hand.
     */
    public static SmartHeaderAdFragmentViewModelFactory newInstance(
            InboxAdsRepository inboxAdsRepository,
            AdsFeatureFlagsManager adsFeatureFlagsManager,
            CoroutineDispatcher backgroundDispatcher,
            Tracker tracker) {
        // Nothing is cached or checked here. Any null value passes straight into the constructor.
        return new SmartHeaderAdFragmentViewModelFactory(inboxAdsRepository, adsFeatureFlagsManager, backgroundDispatcher, tracker);
    }
}
