/*
 * Supplies OutboxItemConverter objects, which take no dependencies; create always returns the
 * single static factory, and every get builds a new converter.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter;

import dagger.internal.Factory;

public final class OutboxItemConverter_Factory implements Factory<OutboxItemConverter> {
  private static final OutboxItemConverter_Factory INSTANCE = new OutboxItemConverter_Factory();

  @Override
  public OutboxItemConverter get() {
    return newInstance();
  }

  public static OutboxItemConverter_Factory create() {
    return INSTANCE;
  }

  public static OutboxItemConverter newInstance() {
    return new OutboxItemConverter();
  }
}
