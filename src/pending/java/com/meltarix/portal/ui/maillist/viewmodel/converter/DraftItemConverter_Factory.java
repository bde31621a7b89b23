/*
 * Supplies DraftItemConverter objects, which take no dependencies; create always returns one
 * shared static factory, while each get builds a fresh converter.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter;

import dagger.internal.Factory;

public final class DraftItemConverter_Factory implements Factory<DraftItemConverter> {
  private static final DraftItemConverter_Factory INSTANCE = new DraftItemConverter_Factory();

  @Override
  public DraftItemConverter get() {
    return newInstance();
  }

  public static DraftItemConverter_Factory create() {
    return INSTANCE;
  }

  public static DraftItemConverter newInstance() {
    return new DraftItemConverter();
  }
}
