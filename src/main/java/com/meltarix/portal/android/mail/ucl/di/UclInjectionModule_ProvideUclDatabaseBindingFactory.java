/*
 * Supplies the UclDatabase by passing the context from its provider to the module's provide method
 * on each get. It holds no cached value; the component wraps it in DoubleCheck, so the database is
 * created once, on first demand, and then reused.
 */
package com.meltarix.portal.android.mail.ucl.di;

import android.content.Context;

import com.meltarix.portal.android.mail.ucl.database.UclDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UclInjectionModule_ProvideUclDatabaseBindingFactory implements Factory<UclDatabase> {

    private final UclInjectionModule module;
    private final Provider<Context> appContextProvider;

    private UclInjectionModule_ProvideUclDatabaseBindingFactory(UclInjectionModule module,
            Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public UclDatabase get() {
        // The context provider is an InstanceFactory, so this always passes the application
        // context given to the component builder.
        return provideUclDatabaseBinding(module, appContextProvider.get());
    }

    public static UclInjectionModule_ProvideUclDatabaseBindingFactory create(UclInjectionModule module,
            Provider<Context> appContextProvider) {
        return new UclInjectionModule_ProvideUclDatabaseBindingFactory(module, appContextProvider);
    }

    public static UclDatabase provideUclDatabaseBinding(UclInjectionModule instance, Context appContext) {
        // A null database from the module fails right here instead of reaching the DAO factory.
        return Preconditions
                .checkNotNullFromProvides(instance.provideUclDatabaseBinding(appContext));
    }
}
