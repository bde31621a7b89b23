/*
 * Produces an AdManagerBuilderExtension from an AdManagerBuilderExtensionInterface implementation:
 * get() resolves the implementation from its provider, passes it to the module's
 * provideAdManagerBuilderExtension, and the static helper rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAdManagerBuilderExtensionFactory implements Factory<AdManagerBuilderExtension> {
  private final ApplicationModule module;

  /**
   * Supplies the port implementation;
   * ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory yields that type, but which
   * binding fills this provider is decided where create() is called.
   */
  private final Provider<AdManagerBuilderExtensionInterface> extensionImplProvider;

  private ApplicationModule_ProvideAdManagerBuilderExtensionFactory(ApplicationModule module,
      Provider<AdManagerBuilderExtensionInterface> extensionImplProvider) {
    this.module = module;
    this.extensionImplProvider = extensionImplProvider;
  }

  @Override
  public AdManagerBuilderExtension get() {
    // Resolution happens on each call, so a fresh implementation reaches the module every time
    // unless its provider caches one.
    return provideAdManagerBuilderExtension(module, extensionImplProvider.get());
  }

  public static ApplicationModule_ProvideAdManagerBuilderExtensionFactory create(
      ApplicationModule module,
      Provider<AdManagerBuilderExtensionInterface> extensionImplProvider) {
    return new ApplicationModule_ProvideAdManagerBuilderExtensionFactory(module, extensionImplProvider);
  }

  public static AdManagerBuilderExtension provideAdManagerBuilderExtension(
      ApplicationModule instance, AdManagerBuilderExtensionInterface extensionImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdManagerBuilderExtension(extensionImpl));
  }
}
