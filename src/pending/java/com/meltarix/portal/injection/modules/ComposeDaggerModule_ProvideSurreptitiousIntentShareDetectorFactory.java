/*
 * Supplies a SurreptitiousIntentShareDetector from ComposeDaggerModule, whose provider method
 * takes no inputs, so the factory holds only the module. get(), create and the static provider
 * method all lead to the same module call, guarded against a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.compose.attachment.security.SurreptitiousIntentShareDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeDaggerModule_ProvideSurreptitiousIntentShareDetectorFactory implements Factory<SurreptitiousIntentShareDetector> {
  private final ComposeDaggerModule module;

  public ComposeDaggerModule_ProvideSurreptitiousIntentShareDetectorFactory(ComposeDaggerModule module) {
    this.module = module;
  }

  @Override
  public SurreptitiousIntentShareDetector get() {
    return provideSurreptitiousIntentShareDetector(module);
  }

  public static ComposeDaggerModule_ProvideSurreptitiousIntentShareDetectorFactory create(ComposeDaggerModule module) {
    return new ComposeDaggerModule_ProvideSurreptitiousIntentShareDetectorFactory(module);
  }

  public static SurreptitiousIntentShareDetector provideSurreptitiousIntentShareDetector(
      ComposeDaggerModule instance) {
    // A null detector from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideSurreptitiousIntentShareDetector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
