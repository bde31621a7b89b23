/*
 * Dagger factory for SpecialFolderDetector, which has no dependencies. create always returns one
 * shared factory kept in InstanceHolder, while get builds a new detector on each call.
 */
package com.meltarix.portal.commands.mail.rest;

import dagger.internal.Factory;

public final class SpecialFolderDetector_Factory implements Factory<SpecialFolderDetector> {
  @Override
  public SpecialFolderDetector get() {
    return newInstance();
  }

  public static SpecialFolderDetector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialFolderDetector newInstance() {
    return new SpecialFolderDetector();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is loaded on first access to INSTANCE, so the shared factory is created
     * only when first needed.
     */
    static final SpecialFolderDetector_Factory INSTANCE = new SpecialFolderDetector_Factory();

    private InstanceHolder() {
    }
  }
}
