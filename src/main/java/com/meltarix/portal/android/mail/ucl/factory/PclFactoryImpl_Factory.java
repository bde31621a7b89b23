/*
 * Builds PclFactoryImpl from a map that links each Pcl subclass to a PclProcessor provider, plus a
 * DefaultPclProcessor. get() resolves both providers and passes the results to newInstance. The
 * map's values stay javax.inject.Provider objects, so no keyed processor is built here;
 * PclFactoryImpl receives the providers themselves. Unscoped, so each get() makes a new
 * PclFactoryImpl.
 */
package com.meltarix.portal.android.mail.ucl.factory;

import com.meltarix.portal.android.mail.ucl.domain.Pcl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PclFactoryImpl_Factory implements Factory<PclFactoryImpl> {
  // Keys are Class objects of Pcl subtypes, and each value is itself a provider, so the map can be
  // passed along before any processor in it is built.
  private final Provider<Map<Class<? extends Pcl>, javax.inject.Provider<PclProcessor>>> factoriesProvider;

  // Held separately from the map, so the default processor is passed as its own constructor
  // argument, apart from the keyed entries.
  private final Provider<DefaultPclProcessor> defaultFactoryProvider;

  private PclFactoryImpl_Factory(
      Provider<Map<Class<? extends Pcl>, javax.inject.Provider<PclProcessor>>> factoriesProvider,
      Provider<DefaultPclProcessor> defaultFactoryProvider) {
    this.factoriesProvider = factoriesProvider;
    this.defaultFactoryProvider = defaultFactoryProvider;
  }

  @Override
  public PclFactoryImpl get() {
    // The map is resolved before the default processor, matching the constructor's parameter
    // order.
    return newInstance(factoriesProvider.get(), defaultFactoryProvider.get());
  }

  public static PclFactoryImpl_Factory create(
      Provider<Map<Class<? extends Pcl>, javax.inject.Provider<PclProcessor>>> factoriesProvider,
      Provider<DefaultPclProcessor> defaultFactoryProvider) {
    return new PclFactoryImpl_Factory(factoriesProvider, defaultFactoryProvider);
  }

  public static PclFactoryImpl newInstance(
      Map<Class<? extends Pcl>, javax.inject.Provider<PclProcessor>> factories,
      DefaultPclProcessor defaultFactory) {
    return new PclFactoryImpl(factories, defaultFactory);
  }
}
