/*
 * Fills the three @Inject fields of a CheckInterstitialCommand from Providers. injectMembers reads
 * each provider once per call and assigns the result straight into the package-visible field, so
 * every injection gets whatever the provider returns at that moment. The static inject methods set
 * one field each and skip the null check on the instance.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInterstitialCommand_MembersInjector implements MembersInjector<CheckInterstitialCommand> {
  private final Provider<DisplayMetrics> metricsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public CheckInterstitialCommand_MembersInjector(Provider<DisplayMetrics> metricsProvider,
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later on get().
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * The factory only forwards to the constructor; no provider is called until an injection method
   * runs.
   */
  public static MembersInjector<CheckInterstitialCommand> create(
      Provider<DisplayMetrics> metricsProvider,
      Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new CheckInterstitialCommand_MembersInjector(
        metricsProvider, contextProvider, mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(CheckInterstitialCommand instance) {
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.metrics = metricsProvider.get();
    instance.context = contextProvider.get();
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  public static void injectMetrics(CheckInterstitialCommand instance,
      Provider<DisplayMetrics> metricsProvider) {
    instance.metrics = metricsProvider.get();
  }

  public static void injectContext(CheckInterstitialCommand instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMailCommunicatorProvider(CheckInterstitialCommand instance,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }
}
