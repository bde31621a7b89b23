/*
 * Builds an AdManagerBuilderExtension from an AdManagerBuilderExtensionInterface. get() pulls the
 * interface from its provider and hands it to the module's
 * provideAdManagerBuilderExtensionInterface method. That method takes the interface as input and
 * returns the AdManagerBuilderExtension class, so the class is the output of this binding and the
 * interface is its input. The factory caches neither.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAdManagerBuilderExtensionInterfaceFactory implements Factory<AdManagerBuilderExtension> {
  private final MailListInjectionModule module;

  // Queried once per get(), so the interface is fetched again for every extension built.
  private final Provider<AdManagerBuilderExtensionInterface> extensionInterfaceProvider;

  private MailListInjectionModule_ProvideAdManagerBuilderExtensionInterfaceFactory(
      MailListInjectionModule module,
      Provider<AdManagerBuilderExtensionInterface> extensionInterfaceProvider) {
    this.module = module;
    this.extensionInterfaceProvider = extensionInterfaceProvider;
  }

  @Override
  public AdManagerBuilderExtension get() {
    return provideAdManagerBuilderExtensionInterface(module, extensionInterfaceProvider.get());
  }

  public static MailListInjectionModule_ProvideAdManagerBuilderExtensionInterfaceFactory create(
      MailListInjectionModule module,
      Provider<AdManagerBuilderExtensionInterface> extensionInterfaceProvider) {
    return new MailListInjectionModule_ProvideAdManagerBuilderExtensionInterfaceFactory(module, extensionInterfaceProvider);
  }

  public static AdManagerBuilderExtension provideAdManagerBuilderExtensionInterface(
      MailListInjectionModule instance, AdManagerBuilderExtensionInterface extensionInterface) {
    // A null return from the module raises NullPointerException rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideAdManagerBuilderExtensionInterface(extensionInterface));
  }
}
