/*
 * Assigns the two injected fields of a RESTPusher from providers, calling get() on each provider
 * every time it injects. injectMembers sets both fields at once, while the static helpers each set
 * a single field.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RESTPusher_MembersInjector implements MembersInjector<RESTPusher> {
    private final Provider<MailProviderClient> mailProviderClientProvider;
    private final Provider<Context> contextProvider;

    public RESTPusher_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider) {
        // These null checks run only when assertions are enabled; otherwise a null provider is
        // stored and fails later at get().
        assert mailProviderClientProvider != null;
        this.mailProviderClientProvider = mailProviderClientProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<RESTPusher> create(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider) {
        return new RESTPusher_MembersInjector(mailProviderClientProvider, contextProvider);
    }

    @Override
    public void injectMembers(RESTPusher instance) {
        // A null target is rejected with an explicit NullPointerException that carries a message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mailProviderClient = mailProviderClientProvider.get();
        instance.context = contextProvider.get();
    }

    /**
     * Unlike injectMembers, this helper does not check instance for null.
     */
    public static void injectMailProviderClient(RESTPusher instance, Provider<MailProviderClient> mailProviderClientProvider) {
        instance.mailProviderClient = mailProviderClientProvider.get();
    }

    public static void injectContext(RESTPusher instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
