/*
 * Sets the text-provider field of a MailSpotLightOverlay built elsewhere. Each injectMembers call
 * takes one value from the stored Dagger Provider and passes it to the static helper, which does
 * the write.
 */
package com.meltarix.portal.mail.maillist.view.spotlight;

import com.meltarix.portal.mail.maillist.helper.OneInboxTextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MailSpotLightOverlay_MembersInjector implements MembersInjector<MailSpotLightOverlay> {
  private final Provider<OneInboxTextProvider> oneInboxTextProvider;

  private MailSpotLightOverlay_MembersInjector(Provider<OneInboxTextProvider> oneInboxTextProvider) {
    this.oneInboxTextProvider = oneInboxTextProvider;
  }

  @Override
  public void injectMembers(MailSpotLightOverlay instance) {
    injectOneInboxTextProvider(instance, oneInboxTextProvider.get());
  }

  public static MembersInjector<MailSpotLightOverlay> create(
      Provider<OneInboxTextProvider> oneInboxTextProvider) {
    return new MailSpotLightOverlay_MembersInjector(oneInboxTextProvider);
  }

  public static void injectOneInboxTextProvider(MailSpotLightOverlay instance,
      OneInboxTextProvider oneInboxTextProvider) {
    // This is a plain field write with no check, so the overlay's field must not be private, and a
    // null argument is stored as given.
    instance.oneInboxTextProvider = oneInboxTextProvider;
  }
}
