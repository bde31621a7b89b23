/*
 * Assembles the in-app-purchase availability dependencies. A builder collects a coroutine scope,
 * an account manager and a network communicator provider, and rejects a null as soon as each is
 * set. build() refuses to continue until all three have been set. The resulting component keeps
 * the three values and passes them to a fresh PacsDownloaderImpl each time a PacsDownloaderRepo is
 * requested, so a caller that needs one shared downloader must hold on to the returned instance.
 */
package com.meltarix.portal.android.mail.premium.iap_availability.di;

import com.meltarix.portal.android.inapppurchase.repository.PacsDownloaderRepo;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.premium.iap_availability.pacs.PacsDownloaderImpl;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class DaggerInternalPremiumIapAvailabilityComponent {
  private DaggerInternalPremiumIapAvailabilityComponent() {
  }

  /**
   * Each call returns a new, empty builder, and no state is shared between builders.
   */
  public static InternalPremiumIapAvailabilityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements InternalPremiumIapAvailabilityComponent.Builder {
    private CoroutineScope ioScope;

    private AccountManager accountManager;

    private NetworkCommunicatorProvider networkCommunicatorProvider;

    private Builder() {
    }

    @Override
    public Builder ioScope(CoroutineScope ioScope) {
      // checkNotNull throws NullPointerException at once on null, so a bad argument fails at this
      // setter rather than later in build(). The other two setters follow the same rule.
      this.ioScope = Preconditions.checkNotNull(ioScope);
      return this;
    }

    @Override
    public Builder accountManager(AccountManager accountManager) {
      this.accountManager = Preconditions.checkNotNull(accountManager);
      return this;
    }

    @Override
    public Builder networkCommunicatorProvider(
        NetworkCommunicatorProvider networkCommunicatorProvider) {
      this.networkCommunicatorProvider = Preconditions.checkNotNull(networkCommunicatorProvider);
      return this;
    }

    @Override
    public InternalPremiumIapAvailabilityComponent build() {
      // A setter that was never called leaves its field null, and checkBuilderRequirement then
      // throws IllegalStateException naming the missing type. The checks run in this order, so
      // only the first missing value is reported.
      Preconditions.checkBuilderRequirement(ioScope, CoroutineScope.class);
      Preconditions.checkBuilderRequirement(accountManager, AccountManager.class);
      Preconditions.checkBuilderRequirement(networkCommunicatorProvider, NetworkCommunicatorProvider.class);
      return new InternalPremiumIapAvailabilityComponentImpl(ioScope, accountManager, networkCommunicatorProvider);
    }
  }

  public static final class InternalPremiumIapAvailabilityComponentImpl implements InternalPremiumIapAvailabilityComponent {
    private final NetworkCommunicatorProvider networkCommunicatorProvider;

    private final AccountManager accountManager;

    private final CoroutineScope ioScope;

    private final InternalPremiumIapAvailabilityComponentImpl internalPremiumIapAvailabilityComponentImpl = this;

    public InternalPremiumIapAvailabilityComponentImpl(CoroutineScope ioScopeParam,
        AccountManager accountManagerParam,
        NetworkCommunicatorProvider networkCommunicatorProviderParam) {

      this.accountManager = accountManagerParam;
      this.networkCommunicatorProvider = networkCommunicatorProviderParam;
      this.ioScope = ioScopeParam;
    }

    /**
     * Nothing is cached here: each call builds a new downloader from the same three stored
     * dependencies, so two calls return two distinct objects.
     */
    @Override
    public PacsDownloaderRepo providePacsDownloaderRepo() {
      return pacsDownloaderImpl();
    }

    public PacsDownloaderImpl pacsDownloaderImpl() {
      return new PacsDownloaderImpl(accountManager, networkCommunicatorProvider, ioScope);
    }
  }
}
