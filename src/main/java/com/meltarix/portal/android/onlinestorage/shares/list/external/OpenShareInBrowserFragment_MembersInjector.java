/*
 * Injects a ShareUrlConstructor into OpenShareInBrowserFragment. create holds the provider, and
 * injectMembers takes one value from it and hands it to injectShareUrlConstructor, which writes
 * the fragment's field directly.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external;

import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OpenShareInBrowserFragment_MembersInjector
    implements MembersInjector<OpenShareInBrowserFragment> {
  private final Provider<ShareUrlConstructor> shareUrlConstructorProvider;

  private OpenShareInBrowserFragment_MembersInjector(
      Provider<ShareUrlConstructor> shareUrlConstructorProvider) {
    this.shareUrlConstructorProvider = shareUrlConstructorProvider;
  }

  public static MembersInjector<OpenShareInBrowserFragment> create(
      Provider<ShareUrlConstructor> shareUrlConstructorProvider) {
    return new OpenShareInBrowserFragment_MembersInjector(shareUrlConstructorProvider);
  }

  @Override
  public void injectMembers(OpenShareInBrowserFragment instance) {
    // A value is requested from the provider on every injection, so injecting the same fragment
    // twice reassigns the field with whatever the provider returns at that point.
    injectShareUrlConstructor(instance, shareUrlConstructorProvider.get());
  }

  public static void injectShareUrlConstructor(
      OpenShareInBrowserFragment instance, ShareUrlConstructor shareUrlConstructor) {
    instance.shareUrlConstructor = shareUrlConstructor;
  }
}
