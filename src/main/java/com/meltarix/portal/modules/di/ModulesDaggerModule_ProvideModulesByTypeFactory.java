/*
 * Produces the ModulesAdapter list for injection by pulling a Context, a ConfigHandler and a
 * MailSentryInitializer from their providers and passing them to
 * ModulesDaggerModule.provideModulesByType.
 */
package com.meltarix.portal.modules.di;

import android.content.Context;

import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.modules.ModulesAdapter;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class ModulesDaggerModule_ProvideModulesByTypeFactory implements Factory<List<ModulesAdapter>> {
  /**
   * Module instance whose provideModulesByType method does the actual list building; this factory
   * only gathers its arguments.
   */
  private final ModulesDaggerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigHandler> configHandlerProvider;

  private final Provider<MailSentryInitializer> sentryInitializerProvider;

  private ModulesDaggerModule_ProvideModulesByTypeFactory(ModulesDaggerModule module,
      Provider<Context> contextProvider, Provider<ConfigHandler> configHandlerProvider,
      Provider<MailSentryInitializer> sentryInitializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configHandlerProvider = configHandlerProvider;
    this.sentryInitializerProvider = sentryInitializerProvider;
  }

  /**
   * Each call resolves all three providers afresh and calls the module again, so results are
   * shared between calls only if the providers or the module cache them.
   */
  @Override
  public List<ModulesAdapter> get() {
    return provideModulesByType(module, contextProvider.get(), configHandlerProvider.get(), sentryInitializerProvider.get());
  }

  public static ModulesDaggerModule_ProvideModulesByTypeFactory create(ModulesDaggerModule module, Provider<Context> contextProvider, Provider<ConfigHandler> configHandlerProvider, Provider<MailSentryInitializer> sentryInitializerProvider) {
    return new ModulesDaggerModule_ProvideModulesByTypeFactory(module, contextProvider, configHandlerProvider, sentryInitializerProvider);
  }

  /**
   * Static entry point usable without providers; a null list from the module is rejected with an
   * exception rather than returned.
   */
  public static List<ModulesAdapter> provideModulesByType(ModulesDaggerModule instance, Context context, ConfigHandler configHandler, MailSentryInitializer sentryInitializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideModulesByType(context, configHandler, sentryInitializer));
  }
}
