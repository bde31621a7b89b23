/*
 * Builds PclIapActionExecutor instances, each one wired to an UpsellingPerformer. get pulls a
 * performer from the stored provider and passes it to newInstance, which calls the constructor.
 * newInstance can also be called directly when a performer is already at hand.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl;

import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PclIapActionExecutor_Factory implements Factory<PclIapActionExecutor> {
  private final Provider<UpsellingPerformer> upsellingPerformerProvider;

  public PclIapActionExecutor_Factory(Provider<UpsellingPerformer> upsellingPerformerProvider) {
    this.upsellingPerformerProvider = upsellingPerformerProvider;
  }

  @Override
  public PclIapActionExecutor get() {
    // A performer is requested on every call to get and is not cached in this factory.
    return newInstance(upsellingPerformerProvider.get());
  }

  public static PclIapActionExecutor_Factory create(
      Provider<UpsellingPerformer> upsellingPerformerProvider) {
    return new PclIapActionExecutor_Factory(upsellingPerformerProvider);
  }

  public static PclIapActionExecutor newInstance(UpsellingPerformer upsellingPerformer) {
    return new PclIapActionExecutor(upsellingPerformer);
  }
}
