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
public final class ResourceGridViewHolder_MembersInjector implements MembersInjector<ResourceGridViewHolder> {
  private final Provider<IconHelper> iconHelperProvider;

  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private ResourceGridViewHolder_MembersInjector(Provider<IconHelper> iconHelperProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider) {
    this.iconHelperProvider = iconHelperProvider;
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
  }

  public static MembersInjector<ResourceGridViewHolder> create(
      Provider<IconHelper> iconHelperProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider) {
    return new ResourceGridViewHolder_MembersInjector(iconHelperProvider, shareExpirityDeciderProvider);
  }

  @Override
  public void injectMembers(ResourceGridViewHolder instance) {
    AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelperProvider.get());
    injectShareExpirityDecider(instance, shareExpirityDeciderProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder.shareExpirityDecider")
  public static void injectShareExpirityDecider(ResourceGridViewHolder instance,
      ShareExpirityDecider shareExpirityDecider) {
    instance.shareExpirityDecider = shareExpirityDecider;
  }
}
