/*
 * Creates Rfc822TokenizerWrapper objects that need no dependencies, so one shared factory serves
 * all callers.
 */
package com.meltarix.portal.android.mail.draftsync.helper;

import dagger.internal.Factory;

public final class Rfc822TokenizerWrapper_Factory implements Factory<Rfc822TokenizerWrapper> {
  /**
   * The holder defers building the shared factory until create() first reads INSTANCE; the JVM
   * runs that once, thread-safely.
   */
  public static final class InstanceHolder {
    static final Rfc822TokenizerWrapper_Factory INSTANCE = new Rfc822TokenizerWrapper_Factory();

    private InstanceHolder() {}
  }

  @Override
  public Rfc822TokenizerWrapper get() {
    return newInstance();
  }

  public static Rfc822TokenizerWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Rfc822TokenizerWrapper newInstance() {
    return new Rfc822TokenizerWrapper();
  }
}
