/*
 * Dagger members injector for RESTAttachmentHelper: injectMembers sets its mailProviderClient and
 * context fields from the two providers, and each static method sets one field. Values are pulled
 * from a provider on every call, not cached here.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RESTAttachmentHelper_MembersInjector implements MembersInjector<RESTAttachmentHelper> {

    private final Provider<MailProviderClient> mailProviderClientProvider;
    private final Provider<Context> contextProvider;

    public RESTAttachmentHelper_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider fails
        // later, at injection.
        assert mailProviderClientProvider != null;
        this.mailProviderClientProvider = mailProviderClientProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<RESTAttachmentHelper> create(Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> contextProvider) {
        return new RESTAttachmentHelper_MembersInjector(mailProviderClientProvider, contextProvider);
    }

    @Override
    public void injectMembers(RESTAttachmentHelper instance) {
        // A null target fails at once with a message instead of on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mailProviderClient = mailProviderClientProvider.get();
        instance.context = contextProvider.get();
    }

    public static void injectMailProviderClient(RESTAttachmentHelper instance, Provider<MailProviderClient> mailProviderClientProvider) {
        instance.mailProviderClient = mailProviderClientProvider.get();
    }

    public static void injectContext(RESTAttachmentHelper instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
