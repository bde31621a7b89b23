/*
 * Supplies the UclDao by asking the module to derive it from a UclDatabase, which it fetches from
 * the database provider on each get. It caches nothing itself; the component wraps it in
 * DoubleCheck, so only one DAO is made per component.
 */
package com.meltarix.portal.android.mail.ucl.di;

import com.meltarix.portal.android.mail.ucl.database.UclDao;
import com.meltarix.portal.android.mail.ucl.database.UclDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UclInjectionModule_ProvideUclDaoBindingFactory implements Factory<UclDao> {

    private final UclInjectionModule module;
    private final Provider<UclDatabase> uclDatabaseProvider;

    private UclInjectionModule_ProvideUclDaoBindingFactory(UclInjectionModule module,
            Provider<UclDatabase> uclDatabaseProvider) {
        this.module = module;
        this.uclDatabaseProvider = uclDatabaseProvider;
    }

    @Override
    public UclDao get() {
        // Fetches the database on every get; the component's scoped database provider makes that
        // one shared instance.
        return provideUclDaoBinding(module, uclDatabaseProvider.get());
    }

    public static UclInjectionModule_ProvideUclDaoBindingFactory create(UclInjectionModule module,
            Provider<UclDatabase> uclDatabaseProvider) {
        return new UclInjectionModule_ProvideUclDaoBindingFactory(module, uclDatabaseProvider);
    }

    public static UclDao provideUclDaoBinding(UclInjectionModule instance,
            UclDatabase uclDatabase) {
        // A null from the module's provide method becomes an immediate failure rather than a null
        // DAO handed to the repository.
        return Preconditions.checkNotNullFromProvides(instance.provideUclDaoBinding(uclDatabase));
    }
}
