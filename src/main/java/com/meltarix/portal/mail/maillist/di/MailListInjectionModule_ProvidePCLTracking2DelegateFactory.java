/*
 * Builds a PCLTracking2Delegate from a PclTracking2Tracker: get() resolves the tracker from its
 * provider, then hands it to the module's delegate method, whose result must be non-null. No scope
 * is recorded, so each get() repeats both steps.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.android.pcl.ui.PCLTracking2Delegate;
import com.meltarix.portal.tracking.PclTracking2Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvidePCLTracking2DelegateFactory implements Factory<PCLTracking2Delegate> {
  private final MailListInjectionModule module;

  /**
   * Held as a Provider rather than a tracker, so the tracker is read at each get() and not fixed
   * when the factory is made.
   */
  private final Provider<PclTracking2Tracker> pclTracking2TrackerProvider;

  private MailListInjectionModule_ProvidePCLTracking2DelegateFactory(
      MailListInjectionModule module,
      Provider<PclTracking2Tracker> pclTracking2TrackerProvider) {
    this.module = module;
    this.pclTracking2TrackerProvider = pclTracking2TrackerProvider;
  }

  @Override
  public PCLTracking2Delegate get() {
    return providePCLTracking2Delegate(module, pclTracking2TrackerProvider.get());
  }

  public static MailListInjectionModule_ProvidePCLTracking2DelegateFactory create(
      MailListInjectionModule module,
      Provider<PclTracking2Tracker> pclTracking2TrackerProvider) {
    return new MailListInjectionModule_ProvidePCLTracking2DelegateFactory(module, pclTracking2TrackerProvider);
  }

  public static PCLTracking2Delegate providePCLTracking2Delegate(MailListInjectionModule instance,
      PclTracking2Tracker pclTracking2Tracker) {
    // If the module returns null for the given tracker, a NullPointerException is thrown instead
    // of returning null.
    return Preconditions.checkNotNullFromProvides(instance.providePCLTracking2Delegate(pclTracking2Tracker));
  }
}
