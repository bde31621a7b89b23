/*
 * A Dagger members injector for ImageDetailActivity. injectMembers first fills the account manager
 * field declared in AccountStateAwareActivity, through that class's injector, and then the
 * activity's own hostApi field. Each injection calls every provider's get once.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailActivity_MembersInjector implements MembersInjector<ImageDetailActivity> {
    private final Provider<OnlineStorageAccountManager> accountManagerProvider;

    private final Provider<HostApi> hostApiProvider;

    /**
     * The providers are kept and asked again on every injectMembers call, so each injection gets
     * whatever instance the provider returns at that moment.
     */
    public ImageDetailActivity_MembersInjector(
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<HostApi> hostApiProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.hostApiProvider = hostApiProvider;
    }

    public static MembersInjector<ImageDetailActivity> create(
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<HostApi> hostApiProvider) {
        return new ImageDetailActivity_MembersInjector(accountManagerProvider, hostApiProvider);
    }

    @Override
    public void injectMembers(ImageDetailActivity instance) {
        // The superclass field is filled first, then this class's field.
        AccountStateAwareActivity_MembersInjector.injectAccountManager(
                instance, accountManagerProvider.get());
        injectHostApi(instance, hostApiProvider.get());
    }

    /**
     * Writes the package-private field directly. Being static, it can be called without an
     * injector instance.
     */
    public static void injectHostApi(ImageDetailActivity instance, HostApi hostApi) {
        instance.hostApi = hostApi;
    }
}
