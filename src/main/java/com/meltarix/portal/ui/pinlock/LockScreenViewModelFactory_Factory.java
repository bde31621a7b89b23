/*
 * Builds LockScreenViewModelFactory objects for Dagger from four providers: an account remover,
 * preferences, the pin lock manager and a crash manager. The get method resolves each provider and
 * passes the values, in that fixed order, to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.pinlock;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LockScreenViewModelFactory_Factory implements Factory<LockScreenViewModelFactory> {
    private final Provider<AccountRemover> accountRemoverProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<PinLockManager> screenPinLockManagerProvider;

    private final Provider<CrashManager> crashManagerProvider;

    /**
     * The constructor is private, so create is the only way to obtain this factory.
     */
    private LockScreenViewModelFactory_Factory(Provider<AccountRemover> accountRemoverProvider, Provider<Preferences> preferencesProvider, Provider<PinLockManager> screenPinLockManagerProvider, Provider<CrashManager> crashManagerProvider) {
        this.accountRemoverProvider = accountRemoverProvider;
        this.preferencesProvider = preferencesProvider;
        this.screenPinLockManagerProvider = screenPinLockManagerProvider;
        this.crashManagerProvider = crashManagerProvider;
    }

    @Override
    public LockScreenViewModelFactory get() {
        // Each call resolves all four providers again and constructs a new
        // LockScreenViewModelFactory; this class keeps no instance between calls.
        return newInstance(accountRemoverProvider.get(), preferencesProvider.get(), screenPinLockManagerProvider.get(), crashManagerProvider.get());
    }

    public static LockScreenViewModelFactory_Factory create(Provider<AccountRemover> accountRemoverProvider, Provider<Preferences> preferencesProvider, Provider<PinLockManager> screenPinLockManagerProvider, Provider<CrashManager> crashManagerProvider) {
        return new LockScreenViewModelFactory_Factory(accountRemoverProvider, preferencesProvider, screenPinLockManagerProvider, crashManagerProvider);
    }

    /**
     * Usable without providers when the four dependencies are already at hand. The argument order
     * must match the LockScreenViewModelFactory constructor.
     */
    public static LockScreenViewModelFactory newInstance(AccountRemover accountRemover, Preferences preferences, PinLockManager screenPinLockManager, CrashManager crashManager) {
        return new LockScreenViewModelFactory(accountRemover, preferences, screenPinLockManager, crashManager);
    }
}
