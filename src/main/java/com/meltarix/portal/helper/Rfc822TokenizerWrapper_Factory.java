/*
 * Dagger factory for Rfc822TokenizerWrapper, which has no dependencies. create returns one shared
 * factory that a nested holder class creates on first use, while get still builds a new wrapper on
 * every call.
 */
package com.meltarix.portal.helper;

import dagger.internal.Factory;

public final class Rfc822TokenizerWrapper_Factory implements Factory<Rfc822TokenizerWrapper> {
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
