package com.meltarix.portal.service;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.controller.rest.PushManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provides the instance of the UserActionServiceHelper.
 */
public final class UserActionServiceHelper_Factory implements Factory<UserActionServiceHelper> {

  /**
   * Both providers are kept unresolved until get() is called.
   */
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<Preferences> preferencesProvider;

    /**
     * Constructor.
     * @param pushManagerProvider The push manager provider.
     * @param preferencesProvider The preferences provider.
     */
  private UserActionServiceHelper_Factory(final Provider<PushManager> pushManagerProvider,
                                          final Provider<Preferences> preferencesProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

    /**
     * {@inheritDoc}
     */
  @Override
  public UserActionServiceHelper get() {
    // Each call creates a new helper instance; both providers are asked on every call.
    return newInstance(pushManagerProvider.get(), preferencesProvider.get());
  }

    /**
     * Creates the factory instance.
     * @param pushManagerProvider The push manager provider.
     * @param preferencesProvider The preferences provider.
     * @return The instance.
     */
  public static UserActionServiceHelper_Factory create(final Provider<PushManager> pushManagerProvider,
                                                       final Provider<Preferences> preferencesProvider) {
    // Only way to create the factory, since its constructor is private.
    return new UserActionServiceHelper_Factory(pushManagerProvider, preferencesProvider);
  }

    /**
     * Creates new instance with given parameters.
     * @param pushManager The push manager.
     * @param preferences The preferences.
     * @return The instance.
     */
  public static UserActionServiceHelper newInstance(final PushManager pushManager,
                                                    final Preferences preferences) {
    // Used by get() and by callers that already hold concrete dependencies.
    return new UserActionServiceHelper(pushManager, preferences);
  }
}
