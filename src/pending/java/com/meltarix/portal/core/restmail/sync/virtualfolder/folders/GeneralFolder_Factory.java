/*
 * Dagger factory for GeneralFolder: create() returns one shared stateless instance, and each get()
 * builds a new GeneralFolder through newInstance().
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders;

import dagger.internal.Factory;

public final class GeneralFolder_Factory implements Factory<GeneralFolder> {
  private static final GeneralFolder_Factory INSTANCE = new GeneralFolder_Factory();

  @Override
  public GeneralFolder get() {
    return newInstance();
  }

  public static GeneralFolder_Factory create() {
    return INSTANCE;
  }

  public static GeneralFolder newInstance() {
    return new GeneralFolder();
  }
}
