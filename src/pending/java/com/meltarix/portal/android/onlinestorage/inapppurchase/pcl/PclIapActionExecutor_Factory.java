/*
 * Dagger factory producing a PclIapActionExecutor from an UpsellingPerformer provider held since
 * create; get resolves the performer on each call and delegates construction to the static
 * newInstance, which also serves callers already holding a performer.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase.pcl;

import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PclIapActionExecutor_Factory implements Factory<PclIapActionExecutor> {
  private final Provider<UpsellingPerformer> upsellingPerformerProvider;

  private PclIapActionExecutor_Factory(Provider<UpsellingPerformer> upsellingPerformerProvider) {
    this.upsellingPerformerProvider = upsellingPerformerProvider;
  }

  @Override
  public PclIapActionExecutor get() {
    return newInstance(upsellingPerformerProvider.get());
  }

  /**
   * Only entry point for building the factory, since the constructor is private.
   */
  public static PclIapActionExecutor_Factory create(
      Provider<UpsellingPerformer> upsellingPerformerProvider) {
    return new PclIapActionExecutor_Factory(upsellingPerformerProvider);
  }

  /**
   * Takes an already-resolved performer, so construction needs no provider.
   */
  public static PclIapActionExecutor newInstance(UpsellingPerformer upsellingPerformer) {
    return new PclIapActionExecutor(upsellingPerformer);
  }
}
