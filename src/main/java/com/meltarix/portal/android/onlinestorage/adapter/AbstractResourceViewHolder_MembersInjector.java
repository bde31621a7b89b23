/*
 * Sets the icon helper field of an AbstractResourceViewHolder through Dagger's MembersInjector
 * contract: create wraps a provider, and injectMembers asks that provider for an IconHelper and
 * writes it into the holder's field.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AbstractResourceViewHolder_MembersInjector implements MembersInjector<AbstractResourceViewHolder> {
  private final Provider<IconHelper> iconHelperProvider;

  private AbstractResourceViewHolder_MembersInjector(Provider<IconHelper> iconHelperProvider) {
    this.iconHelperProvider = iconHelperProvider;
  }

  @Override
  public void injectMembers(AbstractResourceViewHolder instance) {
    // Asks the provider once per injected holder, so whether holders share one IconHelper depends
    // on how that provider is scoped.
    injectIconHelper(instance, iconHelperProvider.get());
  }

  public static MembersInjector<AbstractResourceViewHolder> create(
      Provider<IconHelper> iconHelperProvider) {
    return new AbstractResourceViewHolder_MembersInjector(iconHelperProvider);}


  public static void injectIconHelper(AbstractResourceViewHolder instance, IconHelper iconHelper) {
    instance.iconHelper = iconHelper;
  }
}
