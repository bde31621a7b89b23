/*
 * Provides a ConnectionManager by resolving MessengerSettings from its provider and passing it to
 * LibModule.getConnectionManager(). Besides the null-checked get() path, a static proxy reaches
 * the same module method directly with a settings object the caller already holds.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetConnectionManagerFactory
    implements Factory<ConnectionManager> {
  private final LibModule module;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public LibModule_GetConnectionManagerFactory(
      LibModule module, Provider<MessengerSettings> messengerSettingsProvider) {
    this.module = module;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public ConnectionManager get() {
    // Settings are fetched when get() runs rather than at construction, so building this factory
    // does not force MessengerSettings to be created; a null ConnectionManager throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getConnectionManager(messengerSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionManager> create(
      LibModule module, Provider<MessengerSettings> messengerSettingsProvider) {
    return new LibModule_GetConnectionManagerFactory(module, messengerSettingsProvider);
  }

  /** Proxies {@link LibModule#getConnectionManager(MessengerSettings)}. */
  public static ConnectionManager proxyGetConnectionManager(
      LibModule instance, MessengerSettings messengerSettings) {
    // Unlike get(), this path applies no null check and returns the module's result unchanged.
    return instance.getConnectionManager(messengerSettings);
  }
}
