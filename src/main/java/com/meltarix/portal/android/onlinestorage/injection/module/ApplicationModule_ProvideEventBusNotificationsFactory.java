/*
 * Supplies the EventBusNotifications binding by calling
 * ApplicationModule.provideEventBusNotifications, which needs no dependencies; the factory stores
 * only the module and get forwards to the static helper.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded as metadata; no instance is held here, so one shared instance
 * depends on how the factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideEventBusNotificationsFactory implements Factory<EventBusNotifications> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideEventBusNotificationsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBusNotifications get() {
    // No providers to resolve, so each call goes straight to the module method.
    return provideEventBusNotifications(module);
  }

  public static ApplicationModule_ProvideEventBusNotificationsFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusNotificationsFactory(module);
  }

  public static EventBusNotifications provideEventBusNotifications(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventBusNotifications());
  }
}
