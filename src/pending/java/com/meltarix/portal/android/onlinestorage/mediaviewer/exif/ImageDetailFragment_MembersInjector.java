/*
 * A Dagger members injector for ImageDetailFragment. It keeps one provider per injected field and,
 * in injectMembers, sets the context, the account manager and the tracker in that order, calling
 * each provider's get once per injection. The static inject methods write the fields directly and
 * can also be called on their own.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailFragment_MembersInjector implements MembersInjector<ImageDetailFragment> {
    private final Provider<Context> contextProvider;

    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

    private final Provider<Tracker> trackerProvider;

    /**
     * The providers are stored rather than resolved, so get runs at each injection, not when the
     * injector is built.
     */
    public ImageDetailFragment_MembersInjector(
            Provider<Context> contextProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<Tracker> trackerProvider) {
        this.contextProvider = contextProvider;
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<ImageDetailFragment> create(
            Provider<Context> contextProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<Tracker> trackerProvider) {
        return new ImageDetailFragment_MembersInjector(contextProvider, onlineStorageAccountManagerProvider, trackerProvider);
    }

    /**
     * The fragment's own constructor triggers this through the application component, so all three
     * fields are set before onCreateView.
     */
    @Override
    public void injectMembers(ImageDetailFragment instance) {
        injectContext(instance, contextProvider.get());
        injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    /**
     * Assigns the field directly, which works because the injector is in the fragment's package.
     */
    public static void injectContext(ImageDetailFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectOnlineStorageAccountManager(
            ImageDetailFragment instance, OnlineStorageAccountManager onlineStorageAccountManager) {
        instance.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    public static void injectTracker(ImageDetailFragment instance, Tracker tracker) {
        instance.tracker = tracker;
    }
}
