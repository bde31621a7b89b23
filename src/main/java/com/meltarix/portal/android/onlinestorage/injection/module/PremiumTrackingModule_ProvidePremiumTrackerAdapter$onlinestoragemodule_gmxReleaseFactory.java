/*
 * Exposes the concrete PremiumTrackerAdapterImpl under the PremiumTrackerAdapter interface for
 * injection. get pulls an implementation from the wrapped provider and passes it to the static
 * provider method, which delegates to a static method on PremiumTrackingModule and rejects a null
 * result. The constructor is private, so create is the only way to build this factory.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.onlinestorage.inapppurchase.analytics.PremiumTrackerAdapterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumTrackingModule_ProvidePremiumTrackerAdapter$onlinestoragemodule_gmxReleaseFactory implements Factory<PremiumTrackerAdapter> {
  // Supplies the implementation instance; whether it is shared or rebuilt depends on the provider
  // passed to create.
  private final Provider<PremiumTrackerAdapterImpl> adapterProvider;

  private PremiumTrackingModule_ProvidePremiumTrackerAdapter$onlinestoragemodule_gmxReleaseFactory(
      Provider<PremiumTrackerAdapterImpl> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PremiumTrackerAdapter get() {
    // The implementation is fetched from the provider anew on every call before being passed on as
    // the interface type.
    return providePremiumTrackerAdapter$onlinestoragemodule_gmxRelease(adapterProvider.get());
  }

  public static PremiumTrackingModule_ProvidePremiumTrackerAdapter$onlinestoragemodule_gmxReleaseFactory create(
      Provider<PremiumTrackerAdapterImpl> adapterProvider) {
    return new PremiumTrackingModule_ProvidePremiumTrackerAdapter$onlinestoragemodule_gmxReleaseFactory(adapterProvider);
  }

  public static PremiumTrackerAdapter providePremiumTrackerAdapter$onlinestoragemodule_gmxRelease(
      PremiumTrackerAdapterImpl adapter) {
    // The module method is called statically, so no module instance is needed, unlike the
    // coroutine scope factories; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(PremiumTrackingModule.providePremiumTrackerAdapterAppCorePremiumTrackingDebug(adapter));
  }
}
