/*
 * Supplies a UclDao to Dagger's object graph. get() takes a UclDatabase from its provider and
 * hands it, with the held module, to the static provide method. That method calls the module and
 * rejects a null result.
 */
package com.meltarix.portal.android.mail.ucl.di;

import com.meltarix.portal.android.mail.ucl.database.UclDao;
import com.meltarix.portal.android.mail.ucl.database.UclDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UclInjectionModule_ProvideUclDao$ucl_gmxReleaseFactory implements Factory<UclDao> {
  // Module whose provideUclDao$ucl_gmxRelease builds the DAO; the same instance is used on every
  // get().
  private final UclInjectionModule module;

  private final Provider<UclDatabase> uclDatabaseProvider;

  private UclInjectionModule_ProvideUclDao$ucl_gmxReleaseFactory(UclInjectionModule module,
      Provider<UclDatabase> uclDatabaseProvider) {
    this.module = module;
    this.uclDatabaseProvider = uclDatabaseProvider;
  }

  @Override
  public UclDao get() {
    // Nothing is cached here: each call fetches the database from the provider again and asks the
    // module for a new DAO result.
    return provideUclDao$ucl_gmxRelease(module, uclDatabaseProvider.get());
  }

  public static UclInjectionModule_ProvideUclDao$ucl_gmxReleaseFactory create(
      UclInjectionModule module, Provider<UclDatabase> uclDatabaseProvider) {
    // The constructor is private, so instances come only through this method.
    return new UclInjectionModule_ProvideUclDao$ucl_gmxReleaseFactory(module, uclDatabaseProvider);
  }

  public static UclDao provideUclDao$ucl_gmxRelease(UclInjectionModule instance,
      UclDatabase uclDatabase) {
    // If the module returns null, this throws NullPointerException instead of passing null into
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideUclDao$ucl_gmxRelease(uclDatabase));
  }
}
