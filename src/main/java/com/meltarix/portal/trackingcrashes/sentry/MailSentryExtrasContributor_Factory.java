/*
 * Dagger factory for MailSentryExtrasContributor, which combines three inputs: the
 * SentryEventExtrasProvider, a CocosBucketProvider and the UserRestrictionProvider. All three are
 * pulled from their providers at each get and passed in constructor order to newInstance, which
 * builds a new contributor every time.
 */
package com.meltarix.portal.trackingcrashes.sentry;

import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.trackingcrashes.UserRestrictionProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailSentryExtrasContributor_Factory implements Factory<MailSentryExtrasContributor> {
  /**
   * Source of the extra event data; resolved fresh on each get.
   */
  private final Provider<SentryEventExtrasProvider> extrasProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private final Provider<UserRestrictionProvider> userRestrictionProvider;

  private MailSentryExtrasContributor_Factory(Provider<SentryEventExtrasProvider> extrasProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<UserRestrictionProvider> userRestrictionProvider) {
    this.extrasProvider = extrasProvider;
    this.cocosBucketProvider = cocosBucketProvider;
    this.userRestrictionProvider = userRestrictionProvider;
  }

  @Override
  public MailSentryExtrasContributor get() {
    // All three dependencies are resolved eagerly here, so any failure in one of their providers
    // stops the contributor from being built.
    return newInstance(extrasProvider.get(), cocosBucketProvider.get(), userRestrictionProvider.get());
  }

  public static MailSentryExtrasContributor_Factory create(
      Provider<SentryEventExtrasProvider> extrasProvider,
      Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<UserRestrictionProvider> userRestrictionProvider) {
    return new MailSentryExtrasContributor_Factory(extrasProvider, cocosBucketProvider, userRestrictionProvider);
  }

  /**
   * Lets callers that already hold the three instances build the contributor without going through
   * providers; the argument order matches the constructor.
   */
  public static MailSentryExtrasContributor newInstance(SentryEventExtrasProvider extrasProvider,
      CocosBucketProvider cocosBucketProvider, UserRestrictionProvider userRestrictionProvider) {
    return new MailSentryExtrasContributor(extrasProvider, cocosBucketProvider, userRestrictionProvider);
  }
}
