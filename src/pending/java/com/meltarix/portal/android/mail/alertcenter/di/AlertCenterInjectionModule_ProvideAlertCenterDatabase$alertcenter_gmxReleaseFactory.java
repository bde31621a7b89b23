/*
 * Builds the AlertCenterDatabase once per get() by taking a Context from its provider and passing
 * it to the module's provide method. The Context is looked up again on every call rather than held
 * between calls. A null database from the module is turned into an exception instead of being
 * returned.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import android.content.Context;

import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.alertcenter.di.AlertCenterScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertCenterInjectionModule_ProvideAlertCenterDatabase$alertcenter_gmxReleaseFactory implements Factory<AlertCenterDatabase> {
  private final AlertCenterInjectionModule module;

  // Read only inside get(). The static provide method skips this provider and takes the Context as
  // a plain argument.
  private final Provider<Context> contextProvider;

  private AlertCenterInjectionModule_ProvideAlertCenterDatabase$alertcenter_gmxReleaseFactory(
      AlertCenterInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertCenterDatabase get() {
    // The Context provider runs before the module is called, so if that provider throws, the
    // module method is never reached.
    return provideAlertCenterDatabase$alertcenter_gmxRelease(module, contextProvider.get());
  }

  public static AlertCenterInjectionModule_ProvideAlertCenterDatabase$alertcenter_gmxReleaseFactory create(
      AlertCenterInjectionModule module, Provider<Context> contextProvider) {
    return new AlertCenterInjectionModule_ProvideAlertCenterDatabase$alertcenter_gmxReleaseFactory(module, contextProvider);
  }

  public static AlertCenterDatabase provideAlertCenterDatabase$alertcenter_gmxRelease(
      AlertCenterInjectionModule instance, Context context) {
    // Throws a NullPointerException instead of returning a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterDatabase$alertcenter_gmxRelease(context));
  }
}
