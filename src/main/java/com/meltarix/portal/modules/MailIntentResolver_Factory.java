/*
 * Supplies MailIntentResolver objects. The factory has no dependencies, so create returns one
 * shared instance held in InstanceHolder, while get and newInstance build a new resolver on every
 * call.
 */
package com.meltarix.portal.modules;

import dagger.internal.Factory;

public final class MailIntentResolver_Factory implements Factory<MailIntentResolver> {
  @Override
  public MailIntentResolver get() {
    return newInstance();
  }

  public static MailIntentResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailIntentResolver newInstance() {
    return new MailIntentResolver();
  }

  public static final class InstanceHolder {
    static final MailIntentResolver_Factory INSTANCE = new MailIntentResolver_Factory();

    private InstanceHolder() {
    }
  }
}
