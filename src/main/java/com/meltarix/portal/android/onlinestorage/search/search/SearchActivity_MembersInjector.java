/*
 * Fills the two injectable fields of a SearchActivity through Dagger. create keeps one provider
 * per dependency, and injectMembers pulls a value from each provider and hands it to the static
 * setter that writes the matching field.
 */
package com.meltarix.portal.android.onlinestorage.search.search;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;
    private final Provider<SearchAnalyticsHelper> analyticsHelperProvider;

    private SearchActivity_MembersInjector(Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<SearchAnalyticsHelper> analyticsHelperProvider) {
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<SearchAnalyticsHelper> analyticsHelperProvider) {
        return new SearchActivity_MembersInjector(onlineStorageAccountManagerProvider, analyticsHelperProvider);
    }

    /**
     * Fetches the account manager first, then the analytics helper, with one get call each per
     * injection. Whether each call yields a fresh or a shared object depends on how the provider
     * is bound.
     */
    public void injectMembers(SearchActivity instance) {
        injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
        injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    }

    /**
     * Writes the field directly, so SearchActivity must keep it visible to this package; the value
     * is stored as given, null included.
     */
    public static void injectOnlineStorageAccountManager(SearchActivity instance, OnlineStorageAccountManager onlineStorageAccountManager) {
        instance.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    public static void injectAnalyticsHelper(SearchActivity instance, SearchAnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
