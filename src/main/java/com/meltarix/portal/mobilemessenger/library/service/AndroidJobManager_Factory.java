/*
 * Dagger factory that builds a new AndroidJobManager on each get; create hands back one shared
 * factory, which holds no state.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import dagger.internal.Factory;

public final class AndroidJobManager_Factory implements Factory<AndroidJobManager> {
  private static final AndroidJobManager_Factory INSTANCE = new AndroidJobManager_Factory();

  @Override
  public AndroidJobManager get() {
    return new AndroidJobManager();
  }

  public static Factory<AndroidJobManager> create() {
    return INSTANCE;
  }
}
