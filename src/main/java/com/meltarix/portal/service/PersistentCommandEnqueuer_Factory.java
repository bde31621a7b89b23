package com.meltarix.portal.service;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provides the instance of the PersistentCommandEnqueuer.
 */
public final class PersistentCommandEnqueuer_Factory implements Factory<PersistentCommandEnqueuer> {
  /**
   * Providers are resolved lazily, one get() per created instance, so every get() call builds a
   * new PersistentCommandEnqueuer.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<OperationEnqueuer> operationEnqueuerProvider;

    /**
     * Constructor.
     * @param preferencesProvider The preference provider.
     * @param rxCommandExecutorProvider The executor provider.
     * @param operationEnqueuerProvider The enqueuer provider.
     */
  private PersistentCommandEnqueuer_Factory(final Provider<Preferences> preferencesProvider,
      final Provider<RxCommandExecutor> rxCommandExecutorProvider,
      final Provider<OperationEnqueuer> operationEnqueuerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.operationEnqueuerProvider = operationEnqueuerProvider;
  }

    /**
     * {@inheritDoc}
     */
  @Override
  public PersistentCommandEnqueuer get() {
    // Each call asks all three providers afresh; whether dependencies are shared depends on the
    // providers' own scoping.
    return newInstance(preferencesProvider.get(), rxCommandExecutorProvider.get(), operationEnqueuerProvider.get());
  }

    /**
     * Creates the factory instance.
     * @param preferencesProvider The preference provider.
     * @param rxCommandExecutorProvider The executor provider.
     * @param operationEnqueuerProvider The enqueuer provider.
     * @return The instance.
     */
  public static PersistentCommandEnqueuer_Factory create(final Provider<Preferences> preferencesProvider,
      final Provider<RxCommandExecutor> rxCommandExecutorProvider,
      final Provider<OperationEnqueuer> operationEnqueuerProvider) {
    // The constructor is private so instances are made only through this method.
    return new PersistentCommandEnqueuer_Factory(preferencesProvider, rxCommandExecutorProvider, operationEnqueuerProvider);
  }

    /**
     * Creates new instance with given parameters.
     * @param preferences The preferences.
     * @param rxCommandExecutor The rx command executor.
     * @param operationEnqueuer The operation enqueuer.
     * @return The instance.
     */
  public static PersistentCommandEnqueuer newInstance(final Preferences preferences,
          final RxCommandExecutor rxCommandExecutor, final OperationEnqueuer operationEnqueuer) {
    // Lets callers build the enqueuer from concrete dependencies without going through providers.
    return new PersistentCommandEnqueuer(preferences, rxCommandExecutor, operationEnqueuer);
  }
}
