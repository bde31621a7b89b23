/*
 * Fills an ImagePreviewFragment's tracker, account manager and Picasso fields. Each injectMembers
 * call takes one object from each stored provider and passes it to the base fragment's static
 * setters. Whether a call gets a fresh or a shared object is up to each provider.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewFragment_MembersInjector implements MembersInjector<ImagePreviewFragment> {
    private final Provider<Tracker> trackerProvider;

    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

    private final Provider<Picasso> cachedPicassoProvider;

    public ImagePreviewFragment_MembersInjector(Provider<Tracker> trackerProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<Picasso> cachedPicassoProvider) {
        this.trackerProvider = trackerProvider;
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.cachedPicassoProvider = cachedPicassoProvider;
    }

    @Override
    public void injectMembers(ImagePreviewFragment instance) {
        // All three fields are declared on ItemDetailViewBaseFragment, so that class's injector
        // methods set them.
        ItemDetailViewBaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
        ItemDetailViewBaseFragment_MembersInjector.injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
        ItemDetailViewBaseFragment_MembersInjector.injectCachedPicasso(instance, cachedPicassoProvider.get());
    }

    /**
     * Equivalent to the constructor and takes the providers in the same order.
     */
    public static MembersInjector<ImagePreviewFragment> create(Provider<Tracker> trackerProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<Picasso> cachedPicassoProvider) {
        return new ImagePreviewFragment_MembersInjector(trackerProvider, onlineStorageAccountManagerProvider,
                cachedPicassoProvider);
    }
}
