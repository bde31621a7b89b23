/*
 * Supplies NewsIntentResolver instances through one shared, stateless factory; create returns that
 * single factory, while get and newInstance build a new resolver on every call.
 */
package com.meltarix.portal.news;

import dagger.internal.Factory;

public final class NewsIntentResolver_Factory implements Factory<NewsIntentResolver> {
  @Override
  public NewsIntentResolver get() {
    return newInstance();
  }

  public static NewsIntentResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsIntentResolver newInstance() {
    return new NewsIntentResolver();
  }

  public static final class InstanceHolder {
    static final NewsIntentResolver_Factory INSTANCE = new NewsIntentResolver_Factory();

    private InstanceHolder() {}
  }
}
