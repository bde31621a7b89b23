/*
 * Writes a ResourceNameDialogEventBus from the provider into the resourceNameDialogEventBus field
 * of ResourceNameDialogFragment. create keeps the provider, and injectMembers fetches one bus per
 * call and hands it to the static setter, which can also be used without an injector instance.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ResourceNameDialogFragment_MembersInjector implements MembersInjector<ResourceNameDialogFragment> {
  private final Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

  private ResourceNameDialogFragment_MembersInjector(
      Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider) {
    this.resourceNameDialogEventBusProvider = resourceNameDialogEventBusProvider;
  }

  public static MembersInjector<ResourceNameDialogFragment> create(
      Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider) {
    return new ResourceNameDialogFragment_MembersInjector(resourceNameDialogEventBusProvider);
  }

  @Override
  public void injectMembers(ResourceNameDialogFragment instance) {
    // The bus is fetched once per injection, so whether fragments share one depends on how the
    // provider is bound.
    injectResourceNameDialogEventBus(instance, resourceNameDialogEventBusProvider.get());
  }

  public static void injectResourceNameDialogEventBus(
      ResourceNameDialogFragment instance, ResourceNameDialogEventBus resourceNameDialogEventBus) {
    instance.resourceNameDialogEventBus = resourceNameDialogEventBus;
  }
}
