/*
 * Sets the three dependency fields of an ExternalShareListViewHolder that already exists,
 * following Dagger's MembersInjector contract. create stores one Provider per dependency.
 * injectMembers later asks each Provider for a value and passes it to a static inject method,
 * which assigns the holder's field directly. Nothing is fetched from the providers until
 * injectMembers runs.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.adapter;

import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalShareListViewHolder_MembersInjector implements MembersInjector<ExternalShareListViewHolder> {
  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private final Provider<ShareLabelsProvider> shareLabelsProvider;

  private final Provider<IconHelper> iconHelperProvider;

  /**
   * Private, so instances come only from create, which passes the three providers through
   * unchanged.
   */
  private ExternalShareListViewHolder_MembersInjector(
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ShareLabelsProvider> shareLabelsProvider,
      Provider<IconHelper> iconHelperProvider) {
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
    this.shareLabelsProvider = shareLabelsProvider;
    this.iconHelperProvider = iconHelperProvider;
  }

  /**
   * Each injection calls get() on every provider, so whether two holders share one object depends
   * on how each provider is bound.
   */
  @Override
  public void injectMembers(ExternalShareListViewHolder instance) {
    injectShareExpirityDecider(instance, shareExpirityDeciderProvider.get());
    injectShareLabelsProvider(instance, shareLabelsProvider.get());
    injectIconHelper(instance, iconHelperProvider.get());
  }

  public static MembersInjector<ExternalShareListViewHolder> create(
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ShareLabelsProvider> shareLabelsProvider,
      Provider<IconHelper> iconHelperProvider) {
    return new ExternalShareListViewHolder_MembersInjector(
        shareExpirityDeciderProvider, shareLabelsProvider, iconHelperProvider);
  }

  /**
   * Writes the field with no check, so a null argument leaves the field null. The field must be
   * reachable from this package.
   */
  public static void injectShareExpirityDecider(
      ExternalShareListViewHolder instance, ShareExpirityDecider shareExpirityDecider) {
    instance.shareExpirityDecider = shareExpirityDecider;
  }

  public static void injectShareLabelsProvider(
      ExternalShareListViewHolder instance, ShareLabelsProvider shareLabelsProvider) {
    instance.shareLabelsProvider = shareLabelsProvider;
  }

  public static void injectIconHelper(ExternalShareListViewHolder instance, IconHelper iconHelper) {
    instance.iconHelper = iconHelper;
  }
}
