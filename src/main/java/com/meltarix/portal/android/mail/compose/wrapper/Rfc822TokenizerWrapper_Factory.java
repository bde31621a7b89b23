/*
 * Gives Dagger a single stateless factory for Rfc822TokenizerWrapper, reached through create.
 * Every call to get or newRfc822TokenizerWrapper returns a new wrapper, so callers never receive
 * the same object.
 */
package com.meltarix.portal.android.mail.compose.wrapper;

import dagger.internal.Factory;

public final class Rfc822TokenizerWrapper_Factory implements Factory<Rfc822TokenizerWrapper> {
  private static final Rfc822TokenizerWrapper_Factory INSTANCE = new Rfc822TokenizerWrapper_Factory();

  @Override
  public Rfc822TokenizerWrapper get() {
    return new Rfc822TokenizerWrapper();
  }

  public static Rfc822TokenizerWrapper_Factory create() {
    return INSTANCE;
  }

  public static Rfc822TokenizerWrapper newRfc822TokenizerWrapper() {
    return new Rfc822TokenizerWrapper();
  }
}
