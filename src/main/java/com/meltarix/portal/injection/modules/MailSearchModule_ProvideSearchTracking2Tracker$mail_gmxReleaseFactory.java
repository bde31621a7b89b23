/*
 * Supplies SearchTracking2Tracker. get() obtains a SearchTracking2TrackerImpl from implProvider
 * and passes it, with the module, to the static provide method, which asks the module for the
 * interface-typed result and rejects null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ui.search.tracking.SearchTracking2Tracker;
import com.meltarix.portal.ui.search.tracking.SearchTracking2TrackerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the search tracking binding: the module hands the implementation out under its
 * interface. The module method is internal, so its JVM name carries the module suffix.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MailSearchModule_ProvideSearchTracking2Tracker$mail_gmxReleaseFactory implements Factory<SearchTracking2Tracker> {
  private final MailSearchModule module;

  /**
   * Supplies the implementation instance that the module method receives; it is asked once per
   * get().
   */
  private final Provider<SearchTracking2TrackerImpl> implProvider;

  private MailSearchModule_ProvideSearchTracking2Tracker$mail_gmxReleaseFactory(
      MailSearchModule module, Provider<SearchTracking2TrackerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SearchTracking2Tracker get() {
    // The metadata records no scope and nothing is cached, so each request asks implProvider and
    // the module anew.
    return provideSearchTracking2Tracker$mail_gmxRelease(module, implProvider.get());
  }

  public static MailSearchModule_ProvideSearchTracking2Tracker$mail_gmxReleaseFactory create(
      MailSearchModule module, Provider<SearchTracking2TrackerImpl> implProvider) {
    return new MailSearchModule_ProvideSearchTracking2Tracker$mail_gmxReleaseFactory(module, implProvider);
  }

  /**
   * Static so the binding can be reached without a factory instance; checkNotNullFromProvides
   * throws NullPointerException if the module method returns null.
   */
  public static SearchTracking2Tracker provideSearchTracking2Tracker$mail_gmxRelease(
      MailSearchModule instance, SearchTracking2TrackerImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchTracking2Tracker$mail(impl));
  }
}
