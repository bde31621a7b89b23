/*
 * Exposes the provideTrackingCrashesAdapter method of ComposeInjectionModule to Dagger as a
 * factory bound to one module instance; each get call invokes the module method again, and nothing
 * is cached here.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.tracking.TrackingCrashesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeInjectionModule_ProvideTrackingCrashesAdapterFactory implements Factory<TrackingCrashesAdapter> {
  private final ComposeInjectionModule module;

  public ComposeInjectionModule_ProvideTrackingCrashesAdapterFactory(
      ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public TrackingCrashesAdapter get() {
    return provideTrackingCrashesAdapter(module);
  }

  public static ComposeInjectionModule_ProvideTrackingCrashesAdapterFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideTrackingCrashesAdapterFactory(module);
  }

  public static TrackingCrashesAdapter provideTrackingCrashesAdapter(
      ComposeInjectionModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideTrackingCrashesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
