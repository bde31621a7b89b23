/*
 * Supplies an EmojiDetector by calling the argument-free LibModule.provideEmojiDetector on each
 * get(), so the only state held is the module instance.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.emojify.EmojiDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideEmojiDetectorFactory implements Factory<EmojiDetector> {
  private final LibModule module;

  public LibModule_ProvideEmojiDetectorFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public EmojiDetector get() {
    // A null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEmojiDetector(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmojiDetector> create(LibModule module) {
    return new LibModule_ProvideEmojiDetectorFactory(module);
  }
}
