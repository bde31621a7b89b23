/*
 * Dagger factory for UnifiedInboxFolder, which takes no dependencies; create always hands back the
 * one factory held in InstanceHolder, while get and newInstance build a new folder each time.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders;

import dagger.internal.Factory;

public final class UnifiedInboxFolder_Factory implements Factory<UnifiedInboxFolder> {
  @Override
  public UnifiedInboxFolder get() {
    return newInstance();
  }

  public static UnifiedInboxFolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnifiedInboxFolder newInstance() {
    return new UnifiedInboxFolder();
  }

  public static final class InstanceHolder {
    static final UnifiedInboxFolder_Factory INSTANCE = new UnifiedInboxFolder_Factory();

    private InstanceHolder() {}
  }
}
