/*
 * Dagger factory with one enum instance whose get builds a new EmojiDetector on each call.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import dagger.internal.Factory;

public enum EmojiDetector_Factory implements Factory<EmojiDetector> {
  INSTANCE;

  @Override public EmojiDetector get() {
    return new EmojiDetector();
  }

  public static Factory<EmojiDetector> create() {
    return INSTANCE;
  }
}
