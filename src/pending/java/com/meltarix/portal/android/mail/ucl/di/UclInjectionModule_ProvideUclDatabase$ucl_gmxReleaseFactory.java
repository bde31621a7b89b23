/*
 * Supplies a UclDatabase to Dagger's object graph. get() takes the application Context from its
 * provider and passes it, with the held module, to the static provide method. That method calls
 * the module and rejects a null result.
 */
package com.meltarix.portal.android.mail.ucl.di;

import android.content.Context;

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
public final class UclInjectionModule_ProvideUclDatabase$ucl_gmxReleaseFactory implements Factory<UclDatabase> {
  // Module whose provideUclDatabase$ucl_gmxRelease builds the database; the same instance serves
  // every get().
  private final UclInjectionModule module;

  private final Provider<Context> appContextProvider;

  private UclInjectionModule_ProvideUclDatabase$ucl_gmxReleaseFactory(UclInjectionModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UclDatabase get() {
    // Each call reads the Context from the provider and asks the module again, with no caching
    // inside this class.
    return provideUclDatabase$ucl_gmxRelease(module, appContextProvider.get());
  }

  public static UclInjectionModule_ProvideUclDatabase$ucl_gmxReleaseFactory create(
      UclInjectionModule module, Provider<Context> appContextProvider) {
    // The constructor is private, so this is the only way to obtain an instance.
    return new UclInjectionModule_ProvideUclDatabase$ucl_gmxReleaseFactory(module, appContextProvider);
  }

  public static UclDatabase provideUclDatabase$ucl_gmxRelease(UclInjectionModule instance,
      Context appContext) {
    // If the module returns null, this throws NullPointerException rather than handing null to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideUclDatabase$ucl_gmxRelease(appContext));
  }
}
