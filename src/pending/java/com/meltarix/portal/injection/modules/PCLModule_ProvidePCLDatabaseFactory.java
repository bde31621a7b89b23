/*
 * Supplies the PCLDatabase binding by calling PCLModule.providePCLDatabase with a Context taken
 * from the stored provider on every get(). A null result raises a NullPointerException with the
 * given message. create() is the static form of the constructor.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.pcl.controller.PCLDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PCLModule_ProvidePCLDatabaseFactory implements Factory<PCLDatabase>
{
    private final PCLModule module;
    private final Provider<Context> contextProvider;

    public PCLModule_ProvidePCLDatabaseFactory(PCLModule module, Provider<Context> contextProvider)
    {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PCLDatabase get()
    {
        // The module method returns a new PCLSQLiteDatabase on every call, so the @Singleton
        // behaviour has to come from a caching provider wrapped around this factory.
        return Preconditions.checkNotNull(
                module.providePCLDatabase(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PCLDatabase> create(PCLModule module, Provider<Context> contextProvider)
    {
        return new PCLModule_ProvidePCLDatabaseFactory(module, contextProvider);
    }
}
