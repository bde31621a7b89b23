/*
 * Dagger members injector that sets the service's context field. On each injectMembers call it
 * takes a fresh value from the provider and passes it to the static injectContext, which can also
 * be called on its own.
 */
package com.meltarix.portal.push;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailFirebaseInstanceIDService_MembersInjector
        implements MembersInjector<MailFirebaseInstanceIDService> {
    private final Provider<Context> contextProvider;

    public MailFirebaseInstanceIDService_MembersInjector(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(MailFirebaseInstanceIDService instance) {
        injectContext(instance, contextProvider.get());
    }

    public static MembersInjector<MailFirebaseInstanceIDService> create(
            Provider<Context> contextProvider) {
        return new MailFirebaseInstanceIDService_MembersInjector(contextProvider);
    }

    public static void injectContext(MailFirebaseInstanceIDService instance,
                                     Context context) {
        // Writes the package-private field directly, which only works because this class sits in
        // the same package as the service.
        instance.context = context;
    }
}
