/*
 * Fills the five dependency fields of an ExternalShareActivity from Dagger Providers. create wraps
 * one Provider per dependency in a new injector; injectMembers then calls get() on each Provider
 * and passes the result to the matching static inject method, which writes it straight into the
 * activity's field. The static inject methods can also be called alone to set a single field, for
 * example in a test. Fields are written in a fixed order: host API, account manager, share URL
 * constructor, user info repository, external URL launcher.
 */
package com.meltarix.portal.android.onlinestorage.shares.link;

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalShareActivity_MembersInjector implements MembersInjector<ExternalShareActivity> {
    /**
     * The injector keeps the Providers rather than their values, so each injectMembers call asks
     * every Provider again; whether that returns a fresh object or a shared one depends on how the
     * Provider was bound.
     */
    private final Provider<HostApi> hostApiProvider;
    private final Provider<OnlineStorageAccountManager> accountManagerProvider;
    private final Provider<ShareUrlConstructor> shareUrlConstructorProvider;
    private final Provider<UserInfoRepository> userInfoRepositoryProvider;
    private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

    /**
     * Private, so injectors are built only through create, whose parameters are in the same order.
     */
    private ExternalShareActivity_MembersInjector(
            Provider<HostApi> hostApiProvider,
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<ShareUrlConstructor> shareUrlConstructorProvider,
            Provider<UserInfoRepository> userInfoRepositoryProvider,
            Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
        this.hostApiProvider = hostApiProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.shareUrlConstructorProvider = shareUrlConstructorProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
        this.externalUrlLauncherProvider = externalUrlLauncherProvider;
    }

    @Override
    public void injectMembers(ExternalShareActivity instance) {
        // get() runs at injection time and any exception it throws propagates out of
        // injectMembers; fields after the failing one are then left unassigned, while earlier ones
        // keep their new values.
        ExternalShareActivity_MembersInjector.injectHostApi(instance, hostApiProvider.get());
        ExternalShareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        ExternalShareActivity_MembersInjector.injectShareUrlConstructor(instance, shareUrlConstructorProvider.get());
        ExternalShareActivity_MembersInjector.injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
        ExternalShareActivity_MembersInjector.injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
    }

    /**
     * All five parameter types differ, so passing Providers in the wrong order fails to compile
     * rather than wiring the wrong dependency.
     */
    public static MembersInjector<ExternalShareActivity> create(Provider<HostApi> hostApiProvider, Provider<OnlineStorageAccountManager> accountManagerProvider, Provider<ShareUrlConstructor> shareUrlConstructorProvider, Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
        return new ExternalShareActivity_MembersInjector(hostApiProvider, accountManagerProvider, shareUrlConstructorProvider, userInfoRepositoryProvider, externalUrlLauncherProvider);
    }

    public static void injectHostApi(ExternalShareActivity instance, HostApi hostApi) {
        // Direct field write with no null check: a null value is stored as is, and the field must
        // be at least package-visible for this assignment to compile.
        instance.hostApi = hostApi;
    }

    public static void injectAccountManager(ExternalShareActivity instance, OnlineStorageAccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectShareUrlConstructor(ExternalShareActivity instance, ShareUrlConstructor shareUrlConstructor) {
        instance.shareUrlConstructor = shareUrlConstructor;
    }

    public static void injectUserInfoRepository(ExternalShareActivity instance, UserInfoRepository userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }

    public static void injectExternalUrlLauncher(ExternalShareActivity instance, ExternalUrlLauncher externalUrlLauncher) {
        // Last of the five writes; once it returns, every dependency field of the activity has
        // been set.
        instance.externalUrlLauncher = externalUrlLauncher;
    }
}
