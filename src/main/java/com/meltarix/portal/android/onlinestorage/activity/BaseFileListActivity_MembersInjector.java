/*
 * Fills BaseFileListActivity's injected fields: the account manager is set through the
 * AccountStateAwareActivity injector, then loginHelper directly. Each injectMembers call asks both
 * providers for a value. Instances come only from create, because the constructor is private.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseFileListActivity_MembersInjector implements MembersInjector<BaseFileListActivity> {
    private final Provider<OnlineStorageAccountManager> accountManagerProvider;

    private final Provider<LoginHelper> loginHelperProvider;

    private BaseFileListActivity_MembersInjector(
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<LoginHelper> loginHelperProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.loginHelperProvider = loginHelperProvider;
    }

    @Override
    public void injectMembers(BaseFileListActivity instance) {
        // The superclass field is set first, before the field declared in BaseFileListActivity.
        AccountStateAwareActivity_MembersInjector.injectAccountManager(
                instance, accountManagerProvider.get());
        injectLoginHelper(instance, loginHelperProvider.get());
    }

    public static MembersInjector<BaseFileListActivity> create(
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<LoginHelper> loginHelperProvider) {
        return new BaseFileListActivity_MembersInjector(accountManagerProvider, loginHelperProvider);
    }

    /**
     * Static and public so that subclass injectors, such as SystemSharingActivity's, can set this
     * field without building this injector.
     */
    public static void injectLoginHelper(BaseFileListActivity instance, LoginHelper loginHelper) {
        instance.loginHelper = loginHelper;
    }
}
