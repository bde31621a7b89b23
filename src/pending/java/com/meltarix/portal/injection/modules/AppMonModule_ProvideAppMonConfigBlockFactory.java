/*
 * Supplies the app-monitoring config block to the dependency graph typed as a generic
 * ConfigBlock<ConfigDocument>. Each get() pulls an AppMonConfigBlock from its provider and passes
 * it to the module's provide method through the static helper, which rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.AppMonConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppMonModule_ProvideAppMonConfigBlockFactory implements Factory<ConfigBlock<ConfigDocument>> {
  private final AppMonModule module;

  private final Provider<AppMonConfigBlock> appMonConfigBlockProvider;

  private AppMonModule_ProvideAppMonConfigBlockFactory(AppMonModule module,
      Provider<AppMonConfigBlock> appMonConfigBlockProvider) {
    this.module = module;
    this.appMonConfigBlockProvider = appMonConfigBlockProvider;
  }

  @Override
  public ConfigBlock<ConfigDocument> get() {
    // This factory caches nothing, so each call asks the provider again and reruns the module
    // method.
    return provideAppMonConfigBlock(module, appMonConfigBlockProvider.get());
  }

  // The constructor is private, so this is the only way to build the factory; the same module
  // instance serves every later get().
  public static AppMonModule_ProvideAppMonConfigBlockFactory create(AppMonModule module,
      Provider<AppMonConfigBlock> appMonConfigBlockProvider) {
    return new AppMonModule_ProvideAppMonConfigBlockFactory(module, appMonConfigBlockProvider);
  }

  public static ConfigBlock<ConfigDocument> provideAppMonConfigBlock(AppMonModule instance,
      AppMonConfigBlock appMonConfigBlock) {
    // If the module method returns null, this throws a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppMonConfigBlock(appMonConfigBlock));
  }
}
