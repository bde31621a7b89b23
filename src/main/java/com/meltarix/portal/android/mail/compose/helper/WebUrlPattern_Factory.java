/*
 * Supplies WebUrlPattern instances through one shared, argument-free factory; get delegates to
 * newInstance, which constructs a new WebUrlPattern on each call.
 */
package com.meltarix.portal.android.mail.compose.helper;

import dagger.internal.Factory;

public final class WebUrlPattern_Factory implements Factory<WebUrlPattern> {
  @Override
  public WebUrlPattern get() {
    return newInstance();
  }

  public static WebUrlPattern_Factory create() {
    // The holder class delays building INSTANCE until InstanceHolder is first used.
    return InstanceHolder.INSTANCE;
  }

  public static WebUrlPattern newInstance() {
    return new WebUrlPattern();
  }

  public static final class InstanceHolder {
    static final WebUrlPattern_Factory INSTANCE = new WebUrlPattern_Factory();

    private InstanceHolder() {
    }
  }
}
