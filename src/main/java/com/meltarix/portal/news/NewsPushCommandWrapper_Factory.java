/*
 * Hands out NewsPushCommandWrapper instances through a single stateless factory held in
 * InstanceHolder, which the JVM initializes when first used; create returns that shared factory,
 * and each get builds a new wrapper.
 */
package com.meltarix.portal.news;

import dagger.internal.Factory;

public final class NewsPushCommandWrapper_Factory implements Factory<NewsPushCommandWrapper> {
  @Override
  public NewsPushCommandWrapper get() {
    return newInstance();
  }

  public static NewsPushCommandWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsPushCommandWrapper newInstance() {
    return new NewsPushCommandWrapper();
  }

  public static final class InstanceHolder {
    static final NewsPushCommandWrapper_Factory INSTANCE = new NewsPushCommandWrapper_Factory();

    private InstanceHolder() {}
  }
}
