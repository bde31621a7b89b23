/*
 * Supplies a MailProviderClient to the injection graph. get() takes a Context from the stored
 * provider, passes it to ApplicationModule.providerMailProviderClient, and turns a null result
 * into a NullPointerException with the given message. Nothing is cached, so every get() runs the
 * module method again; create() is a static shortcut for the constructor.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProviderMailProviderClientFactory implements Factory<MailProviderClient>
{
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProviderMailProviderClientFactory(ApplicationModule module, Provider<Context> contextProvider)
    {
        // These asserts are checked only when the JVM runs with assertions enabled; otherwise a
        // null module or provider is stored as is and fails later, on the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MailProviderClient get()
    {
        return Preconditions.checkNotNull(
                module.providerMailProviderClient(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MailProviderClient> create(ApplicationModule module, Provider<Context> contextProvider)
    {
        return new ApplicationModule_ProviderMailProviderClientFactory(module, contextProvider);
    }
}
