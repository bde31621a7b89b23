/*
 * Sets the fragment's package-visible pgpModulePlugin field in one of two ways. injectMembers asks
 * the provider for a value on every call. The static injectPgpModulePlugin takes a value that a
 * component obtained itself.
 */
package com.meltarix.android.pgp.decrypt;

import com.meltarix.android.pgp.PgpModule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Injects the host's PgpModulePlugin into DecryptMailTaskFragment's pgpModulePlugin field.
 */
@QualifierMetadata
@DaggerGenerated
public final class DecryptMailTaskFragment_MembersInjector implements MembersInjector<DecryptMailTaskFragment> {
  /**
   * Queried once per injected instance; whether it returns a shared object depends on its binding.
   */
  private final Provider<PgpModule.PgpModulePlugin> pgpModulePluginProvider;

  private DecryptMailTaskFragment_MembersInjector(
      Provider<PgpModule.PgpModulePlugin> pgpModulePluginProvider) {
    this.pgpModulePluginProvider = pgpModulePluginProvider;
  }

  public static MembersInjector<DecryptMailTaskFragment> create(
      Provider<PgpModule.PgpModulePlugin> pgpModulePluginProvider) {
    return new DecryptMailTaskFragment_MembersInjector(pgpModulePluginProvider);
  }

  @Override
  public void injectMembers(DecryptMailTaskFragment instance) {
    injectPgpModulePlugin(instance, pgpModulePluginProvider.get());
  }

  /**
   * Static, so DaggerPgpInjectionComponent can assign the field without building an injector.
   */
  @InjectedFieldSignature("com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment.pgpModulePlugin")
  public static void injectPgpModulePlugin(DecryptMailTaskFragment instance,
      PgpModule.PgpModulePlugin pgpModulePlugin) {
    instance.pgpModulePlugin = pgpModulePlugin;
  }
}
