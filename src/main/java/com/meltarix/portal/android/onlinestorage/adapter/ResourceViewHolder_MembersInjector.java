package com.meltarix.portal.android.onlinestorage.adapter;

import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceViewHolder_MembersInjector implements MembersInjector<ResourceViewHolder> {
  private final Provider<IconHelper> iconHelperProvider;

  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private ResourceViewHolder_MembersInjector(Provider<IconHelper> iconHelperProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider) {
    this.iconHelperProvider = iconHelperProvider;
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
  }

  public static MembersInjector<ResourceViewHolder> create(
      Provider<IconHelper> iconHelperProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider) {
    return new ResourceViewHolder_MembersInjector(iconHelperProvider, shareExpirityDeciderProvider);
  }

  @Override
  public void injectMembers(ResourceViewHolder instance) {
    AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelperProvider.get());
    injectShareExpirityDecider(instance, shareExpirityDeciderProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder.shareExpirityDecider")
  public static void injectShareExpirityDecider(ResourceViewHolder instance,
      ShareExpirityDecider shareExpirityDecider) {
    instance.shareExpirityDecider = shareExpirityDecider;
  }
}
