/*
 * Dagger factory for SocialMediaFolder: create() returns one cached factory instance, and every
 * get() goes through newInstance() to build a new SocialMediaFolder.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders;

import dagger.internal.Factory;

public final class SocialMediaFolder_Factory implements Factory<SocialMediaFolder> {
  private static final SocialMediaFolder_Factory INSTANCE = new SocialMediaFolder_Factory();

  @Override
  public SocialMediaFolder get() {
    return newInstance();
  }

  public static SocialMediaFolder_Factory create() {
    return INSTANCE;
  }

  public static SocialMediaFolder newInstance() {
    return new SocialMediaFolder();
  }
}
