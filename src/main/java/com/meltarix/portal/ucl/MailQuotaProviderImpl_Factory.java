/*
 * Creates MailQuotaProviderImpl objects for Dagger from two providers, one for Preferences and one
 * for MailApplication. create stores both, and each get call pulls one value from each and passes
 * them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ucl;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailQuotaProviderImpl_Factory implements Factory<MailQuotaProviderImpl> {
    private final Provider<MailApplication> mailApplicationProvider;
    private final Provider<Preferences> preferencesProvider;

    /**
     * Preferences comes first here, in create and in newInstance, although the fields are declared
     * the other way round. Callers must keep this parameter order.
     */
    private MailQuotaProviderImpl_Factory(Provider<Preferences> preferencesProvider, Provider<MailApplication> mailApplicationProvider) {
        this.preferencesProvider = preferencesProvider;
        this.mailApplicationProvider = mailApplicationProvider;
    }

    @Override
    public MailQuotaProviderImpl get() {
        return newInstance(this.preferencesProvider.get(), this.mailApplicationProvider.get());
    }

    public static MailQuotaProviderImpl_Factory create(Provider<Preferences> preferencesProvider, Provider<MailApplication> mailApplicationProvider) {
        return new MailQuotaProviderImpl_Factory(preferencesProvider, mailApplicationProvider);
    }

    public static MailQuotaProviderImpl newInstance(Preferences preferences, MailApplication mailApplication) {
        return new MailQuotaProviderImpl(preferences, mailApplication);
    }
}
