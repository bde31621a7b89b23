/*
 * Fills the injectable fields of an internal-share list view holder from three providers.
 * injectMembers pulls one value from each provider at the moment it runs and stores it. The icon
 * helper and expiry decider go through the static setters of the two parent view-holder injectors,
 * and the labels provider goes through this class's own setter. Instances come only from create,
 * since the constructor is private.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter;

import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InternalShareListViewHolder_MembersInjector implements MembersInjector<InternalShareListViewHolder> {
  /**
   * Providers are kept instead of values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<IconHelper> iconHelperProvider;

  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private final Provider<ShareLabelsProvider> shareLabelsProvider;

  private InternalShareListViewHolder_MembersInjector(Provider<IconHelper> iconHelperProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ShareLabelsProvider> shareLabelsProvider) {
    this.iconHelperProvider = iconHelperProvider;
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
    this.shareLabelsProvider = shareLabelsProvider;
  }

  @Override
  public void injectMembers(InternalShareListViewHolder instance) {
    // Inherited fields are set first, walking down from the base view holder, then the one field
    // this class declares.
    AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelperProvider.get());
    ResourceViewHolder_MembersInjector.injectShareExpirityDecider(instance, shareExpirityDeciderProvider.get());
    injectShareLabelsProvider(instance, shareLabelsProvider.get());
  }

  public static MembersInjector<InternalShareListViewHolder> create(
      Provider<IconHelper> iconHelperProvider, Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ShareLabelsProvider> shareLabelsProvider) {
    return new InternalShareListViewHolder_MembersInjector(iconHelperProvider, shareExpirityDeciderProvider, shareLabelsProvider);
  }

  /**
   * Static, so other code can set just this one field without a provider. The field must stay
   * reachable from this package.
   */
  public static void injectShareLabelsProvider(InternalShareListViewHolder instance,
      ShareLabelsProvider shareLabelsProvider) {
    instance.shareLabelsProvider = shareLabelsProvider;
  }
}
