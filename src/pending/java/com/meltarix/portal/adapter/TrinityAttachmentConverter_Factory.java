/*
 * Dagger factory for TrinityAttachmentConverter: get() and newInstance() each build a new
 * converter with no arguments, while create() always returns one shared factory instance.
 */
package com.meltarix.portal.adapter;

import dagger.internal.Factory;

public final class TrinityAttachmentConverter_Factory implements Factory<TrinityAttachmentConverter> {
  private static final TrinityAttachmentConverter_Factory INSTANCE = new TrinityAttachmentConverter_Factory();

  @Override
  public TrinityAttachmentConverter get() {
    return newInstance();
  }

  public static TrinityAttachmentConverter_Factory create() {
    return INSTANCE;
  }

  public static TrinityAttachmentConverter newInstance() {
    return new TrinityAttachmentConverter();
  }
}
