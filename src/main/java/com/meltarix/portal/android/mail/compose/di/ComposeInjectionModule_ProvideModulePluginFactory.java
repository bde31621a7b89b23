/*
 * Provides ComposeModule.ComposeModulePlugin by delegating to ComposeInjectionModule. create()
 * keeps the module, and each get() calls the static provideModulePlugin, which invokes the module
 * and null-checks the plugin before returning it.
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
public final class ComposeInjectionModule_ProvideModulePluginFactory implements Factory<ComposeModule.ComposeModulePlugin> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideModulePluginFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public ComposeModule.ComposeModulePlugin get() {
    return provideModulePlugin(module);
  }

  public static ComposeInjectionModule_ProvideModulePluginFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideModulePluginFactory(module);
  }

  public static ComposeModule.ComposeModulePlugin provideModulePlugin(ComposeInjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields no plugin, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideModulePlugin());
  }
}
