/*
 * Supplies MagazineIntentResolver for dependency injection: create() returns one shared factory,
 * and both get() and newInstance() build a new resolver on every call.
 */
package com.meltarix.portal.magazine;

import dagger.internal.Factory;

public final class MagazineIntentResolver_Factory implements Factory<MagazineIntentResolver> {
  private static final MagazineIntentResolver_Factory INSTANCE = new MagazineIntentResolver_Factory();

  @Override
  public MagazineIntentResolver get() {
    return new MagazineIntentResolver();
  }

  public static MagazineIntentResolver_Factory create() {
    return INSTANCE;
  }

  public static MagazineIntentResolver newInstance() {
    return new MagazineIntentResolver();
  }
}
