/*
 * Creates the DaltaLixReachTracker by passing a TrackingModuleAdapter and an OrientationUtil, each
 * read from its provider on every get(), to the module's provideReachTracker method. The factory
 * caches nothing. In the component it is wrapped in DoubleCheck, so the reach tracker, the
 * endpoint built on it and getReachTracker() all see one instance. The module's result is checked
 * for null before it is returned.
 */
package com.meltarix.portal.android.mail.tracking.di;

import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker;
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackingInjectionModule_ProvideReachTrackerFactory implements Factory<DaltaLixReachTracker> {
  private final TrackingInjectionModule module;

  private final Provider<TrackingModuleAdapter> moduleAdapterProvider;

  private final Provider<OrientationUtil> orientationUtilProvider;

  private TrackingInjectionModule_ProvideReachTrackerFactory(TrackingInjectionModule module,
      Provider<TrackingModuleAdapter> moduleAdapterProvider,
      Provider<OrientationUtil> orientationUtilProvider) {
    this.module = module;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.orientationUtilProvider = orientationUtilProvider;
  }

  @Override
  public DaltaLixReachTracker get() {
    // Arguments are fetched in parameter order, adapter first and then the orientation helper; a
    // fresh OrientationUtil comes from its factory whenever the supplied provider is unscoped.
    return provideReachTracker(module, moduleAdapterProvider.get(), orientationUtilProvider.get());
  }

  public static TrackingInjectionModule_ProvideReachTrackerFactory create(
      TrackingInjectionModule module, Provider<TrackingModuleAdapter> moduleAdapterProvider,
      Provider<OrientationUtil> orientationUtilProvider) {
    return new TrackingInjectionModule_ProvideReachTrackerFactory(module, moduleAdapterProvider, orientationUtilProvider);
  }

  public static DaltaLixReachTracker provideReachTracker(TrackingInjectionModule instance,
      TrackingModuleAdapter moduleAdapter, OrientationUtil orientationUtil) {
    return Preconditions.checkNotNullFromProvides(instance.provideReachTracker(moduleAdapter, orientationUtil));
  }
}
