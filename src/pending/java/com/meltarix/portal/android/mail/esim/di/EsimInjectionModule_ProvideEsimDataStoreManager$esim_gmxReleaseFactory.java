/*
 * Supplies the ESimDataStoreManager to Dagger by calling EsimInjectionModule with no arguments.
 * The constructor is private, so create() is the only way to build the factory; get() forwards to
 * the static method, which calls the module and rejects null. The ESimRepository factory takes a
 * manager of this type as one of its inputs.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.android.mail.esim.data.local.ESimDataStoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideEsimDataStoreManager$esim_gmxReleaseFactory implements Factory<ESimDataStoreManager> {
  private final EsimInjectionModule module;

  private EsimInjectionModule_ProvideEsimDataStoreManager$esim_gmxReleaseFactory(
      EsimInjectionModule module) {
    this.module = module;
  }

  public static EsimInjectionModule_ProvideEsimDataStoreManager$esim_gmxReleaseFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideEsimDataStoreManager$esim_gmxReleaseFactory(module);
  }

  public static ESimDataStoreManager provideEsimDataStoreManager$esim_gmxRelease(
      EsimInjectionModule instance) {
    // A NullPointerException is thrown when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimDataStoreManager$esim_gmxRelease());
  }

  @Override
  public ESimDataStoreManager get() {
    return provideEsimDataStoreManager$esim_gmxRelease(module);
  }
}
