/*
 * Supplies a ResourceHelper to Dagger by passing a Context from contextProvider to
 * ApplicationModule.provideResourceHelper. get() resolves the Context and calls the static
 * provideResourceHelper, which runs the module method and checks for null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideResourceHelperFactory implements Factory<ResourceHelper> {
  private final ApplicationModule module;

  /**
   * Read only inside get(), so no Context is fetched when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideResourceHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHelper get() {
    // No result is cached here; a second call builds a ResourceHelper through the module again.
    return provideResourceHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideResourceHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResourceHelperFactory(module, contextProvider);
  }

  public static ResourceHelper provideResourceHelper(ApplicationModule instance, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceHelper(context));
  }
}
