/*
 * Turns WelcomeTourDaggerModule's provideOnBoardingFlavourDataStoreApi method into a Dagger
 * Factory of WelcomeTourDataStoreApi. A component calls create() once with the module, then calls
 * get() whenever the store API is injected. Each of those calls goes through the static helper to
 * the module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory implements Factory<WelcomeTourDataStoreApi> {
  private final WelcomeTourDaggerModule module;

  private WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory(
      WelcomeTourDaggerModule module) {
    this.module = module;
  }

  @Override
  public WelcomeTourDataStoreApi get() {
    return provideOnBoardingFlavourDataStoreApi(module);
  }

  public static WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory create(
      WelcomeTourDaggerModule module) {
    return new WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory(module);
  }

  /**
   * Public and static, so other Dagger code can call the module directly. checkNotNullFromProvides
   * throws if the module yields null.
   */
  public static WelcomeTourDataStoreApi provideOnBoardingFlavourDataStoreApi(
      WelcomeTourDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnBoardingFlavourDataStoreApi());
  }
}
