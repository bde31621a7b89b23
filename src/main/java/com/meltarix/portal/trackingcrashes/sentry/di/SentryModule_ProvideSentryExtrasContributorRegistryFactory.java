/*
 * Produces the SentryExtrasContributorRegistry from a SentryModule and the merged contributor set.
 * get() reads the set from its provider at call time, then the static method passes it to the
 * module and rejects a null registry. The component caches the result, so the set is read only
 * when the registry is first built.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributor;
import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributorRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryModule_ProvideSentryExtrasContributorRegistryFactory implements Factory<SentryExtrasContributorRegistry> {
  private final SentryModule module;

  // In the component this is the merged set provider, whose sole source is the module's default
  // contributors.
  private final Provider<Set<SentryExtrasContributor>> contributorsProvider;

  private SentryModule_ProvideSentryExtrasContributorRegistryFactory(SentryModule module,
      Provider<Set<SentryExtrasContributor>> contributorsProvider) {
    this.module = module;
    this.contributorsProvider = contributorsProvider;
  }

  @Override
  public SentryExtrasContributorRegistry get() {
    // The set is taken from the provider on each get(), so an uncached use of this factory reads a
    // fresh set every time.
    return provideSentryExtrasContributorRegistry(module, contributorsProvider.get());
  }

  public static SentryModule_ProvideSentryExtrasContributorRegistryFactory create(
      SentryModule module, Provider<Set<SentryExtrasContributor>> contributorsProvider) {
    return new SentryModule_ProvideSentryExtrasContributorRegistryFactory(module, contributorsProvider);
  }

  public static SentryExtrasContributorRegistry provideSentryExtrasContributorRegistry(
      SentryModule instance, Set<SentryExtrasContributor> contributorsProvider) {
    // The parameter holds the resolved set itself. A null registry from the module raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSentryExtrasContributorRegistry(contributorsProvider));
  }
}
