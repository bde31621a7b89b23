/*
 * Hands Dagger one shared, stateless factory for Rfc822TokenWrapper. Both get and
 * newRfc822TokenWrapper construct a fresh wrapper on every call, so callers never share an
 * instance.
 */
package com.meltarix.portal.android.mail.compose.wrapper;

import dagger.internal.Factory;

public final class Rfc822TokenWrapper_Factory implements Factory<Rfc822TokenWrapper> {
  private static final Rfc822TokenWrapper_Factory INSTANCE = new Rfc822TokenWrapper_Factory();

  @Override
  public Rfc822TokenWrapper get() {
    return new Rfc822TokenWrapper();
  }

  public static Rfc822TokenWrapper_Factory create() {
    return INSTANCE;
  }

  public static Rfc822TokenWrapper newRfc822TokenWrapper() {
    return new Rfc822TokenWrapper();
  }
}
