/*
 * Supplies a Tracker by delegating to the module's provideTracker. The factory keeps the module
 * passed to create and forwards each get call to the static helper.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideTrackerFactory(MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static MailViewInjectionModule_ProvideTrackerFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideTrackerFactory(module);
  }

  // A null Tracker from the module makes checkNotNullFromProvides throw, so injected code never
  // receives null from this binding.
  public static Tracker provideTracker(MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
