/*
 * Sets the single injectable field of an existing SmartInboxPrivacyActivity, its
 * WebviewDayNightHandler, from a provider held by the injector. injectMembers only assigns that
 * field and creates no activity, so it needs an already constructed instance.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.ui.utils.WebviewDayNightHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartInboxPrivacyActivity_MembersInjector implements MembersInjector<SmartInboxPrivacyActivity> {
  private final Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider;

  private SmartInboxPrivacyActivity_MembersInjector(
      Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider) {
    this.webviewDayNightHandlerProvider = webviewDayNightHandlerProvider;
  }

  public static MembersInjector<SmartInboxPrivacyActivity> create(
      Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider) {
    return new SmartInboxPrivacyActivity_MembersInjector(webviewDayNightHandlerProvider);
  }

  @Override
  public void injectMembers(SmartInboxPrivacyActivity instance) {
    // The provider is asked once per injectMembers call, so each injected activity gets whatever
    // the provider returns at that moment.
    injectWebviewDayNightHandler(instance, webviewDayNightHandlerProvider.get());
  }

  public static void injectWebviewDayNightHandler(SmartInboxPrivacyActivity instance,
      WebviewDayNightHandler webviewDayNightHandler) {
    // A plain field assignment: whatever value is passed, including null, replaces the activity's
    // current handler.
    instance.webviewDayNightHandler = webviewDayNightHandler;
  }
}
