/*
 * Supplies UriParser instances via a single shared factory, since the parser takes no constructor
 * arguments; every get call builds a new UriParser.
 */
package com.meltarix.portal.android.mail.compose.helper;

import dagger.internal.Factory;

public final class UriParser_Factory implements Factory<UriParser> {
  @Override
  public UriParser get() {
    return newInstance();
  }

  public static UriParser_Factory create() {
    // Always returns the InstanceHolder object.
    return InstanceHolder.INSTANCE;
  }

  public static UriParser newInstance() {
    return new UriParser();
  }

  public static final class InstanceHolder {
    static final UriParser_Factory INSTANCE = new UriParser_Factory();

    private InstanceHolder() {
    }
  }
}
