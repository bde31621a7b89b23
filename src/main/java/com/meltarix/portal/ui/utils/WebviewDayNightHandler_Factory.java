/*
 * Builds WebviewDayNightHandler objects for Dagger; since the handler needs no dependencies, one
 * shared factory serves every caller.
 */
package com.meltarix.portal.ui.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebviewDayNightHandler_Factory implements Factory<WebviewDayNightHandler> {
  @Override
  public WebviewDayNightHandler get() {
    return newInstance();
  }

  public static WebviewDayNightHandler_Factory create() {
    // Returns the single holder instance, which is created lazily when InstanceHolder is first
    // loaded, instead of a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static WebviewDayNightHandler newInstance() {
    return new WebviewDayNightHandler();
  }

  public static final class InstanceHolder {
    static final WebviewDayNightHandler_Factory INSTANCE = new WebviewDayNightHandler_Factory();

    private InstanceHolder() {
    }
  }
}
