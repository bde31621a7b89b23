/*
 * Supplies CloudDocumentsProviderNotifier instances, which need no dependencies, through one
 * shared factory; each get call still builds a new notifier.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider;

import dagger.internal.Factory;

public final class CloudDocumentsProviderNotifier_Factory implements Factory<CloudDocumentsProviderNotifier> {
  @Override
  public CloudDocumentsProviderNotifier get() {
    return newInstance();
  }

  public static CloudDocumentsProviderNotifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudDocumentsProviderNotifier newInstance() {
    return new CloudDocumentsProviderNotifier();
  }

  /**
   * Holds the single factory that create returns; class-loading rules initialise it on first use
   * of this holder.
   */
  public static final class InstanceHolder {
    static final CloudDocumentsProviderNotifier_Factory INSTANCE = new CloudDocumentsProviderNotifier_Factory();

    private InstanceHolder() {
    }
  }
}
