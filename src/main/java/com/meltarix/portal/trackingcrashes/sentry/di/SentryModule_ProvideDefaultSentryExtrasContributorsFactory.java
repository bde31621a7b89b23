/*
 * Supplies the default extras contributor set by calling the given SentryModule. get() forwards to
 * the static method, which rejects a null set.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryModule_ProvideDefaultSentryExtrasContributorsFactory implements Factory<Set<SentryExtrasContributor>> {
  private final SentryModule module;

  private SentryModule_ProvideDefaultSentryExtrasContributorsFactory(SentryModule module) {
    this.module = module;
  }

  @Override
  public Set<SentryExtrasContributor> get() {
    // Not cached here, so each get() asks the module again; the component's cached registry reads
    // it only once.
    return provideDefaultSentryExtrasContributors(module);
  }

  public static SentryModule_ProvideDefaultSentryExtrasContributorsFactory create(
      SentryModule module) {
    return new SentryModule_ProvideDefaultSentryExtrasContributorsFactory(module);
  }

  public static Set<SentryExtrasContributor> provideDefaultSentryExtrasContributors(
      SentryModule instance) {
    // A null set from the module throws a NullPointerException. An empty set passes through.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultSentryExtrasContributors());
  }
}
