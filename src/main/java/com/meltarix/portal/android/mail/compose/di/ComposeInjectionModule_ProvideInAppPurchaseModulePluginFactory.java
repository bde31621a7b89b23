/*
 * Supplies ComposeModule.InAppPurchaseModulePlugin to the Dagger graph through a
 * ComposeInjectionModule instance that create() wraps. Nothing is cached here: each get() goes
 * through the static provideInAppPurchaseModulePlugin, which calls the module method again and can
 * also be called directly.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.compose.ComposeModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideInAppPurchaseModulePluginFactory implements Factory<ComposeModule.InAppPurchaseModulePlugin> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideInAppPurchaseModulePluginFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public ComposeModule.InAppPurchaseModulePlugin get() {
    return provideInAppPurchaseModulePlugin(module);
  }

  public static ComposeInjectionModule_ProvideInAppPurchaseModulePluginFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideInAppPurchaseModulePluginFactory(module);
  }

  public static ComposeModule.InAppPurchaseModulePlugin provideInAppPurchaseModulePlugin(ComposeInjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // this binding must not be null.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppPurchaseModulePlugin());
  }
}
