/*
 * Wires the mail sync object graph from one MailSyncInjectionModule. The Builder must be given the
 * module, and build() passes it to the component, whose constructor links every provider in
 * dependency order. The module's adapter, network communicator provider, HTTP client and context
 * feed MailSyncNetworkCommunicatorProvider. The module's database feeds VirtualFolderRepository,
 * and those results plus SpecialFolderDetector feed ListSmartFolderOperation, which in turn feeds
 * MailFolderTreeRefresher. The getters read the cached providers, so callers get the same
 * instances that were wired into one another.
 */
package com.meltarix.portal.android.mail.mailsync.di;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher_Factory;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider_Factory;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation_Factory;
import com.meltarix.portal.android.mail.mailsync.operation.SpecialFolderDetector;
import com.meltarix.portal.android.mail.mailsync.operation.SpecialFolderDetector_Factory;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

public final class DaggerMailSyncInjectionComponent {
  private DaggerMailSyncInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MailSyncInjectionModule mailSyncInjectionModule;

    private Builder() {
    }

    public Builder mailSyncInjectionModule(MailSyncInjectionModule mailSyncInjectionModule) {
      // Passing null throws a NullPointerException right away rather than failing later in
      // build().
      this.mailSyncInjectionModule = Preconditions.checkNotNull(mailSyncInjectionModule);
      return this;
    }

    public MailSyncInjectionComponent build() {
      // Throws IllegalStateException if mailSyncInjectionModule() was never called, since every
      // provider below needs the module.
      Preconditions.checkBuilderRequirement(mailSyncInjectionModule, MailSyncInjectionModule.class);
      return new MailSyncInjectionComponentImpl(mailSyncInjectionModule);
    }
  }

  public static final class MailSyncInjectionComponentImpl implements MailSyncInjectionComponent {
    private final MailSyncInjectionComponentImpl mailSyncInjectionComponentImpl = this;

    Provider<MailSyncModuleAdapter> provideMailSyncModulesAdapterProvider;

    Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<Context> provideContextProvider;

    Provider<MailSyncNetworkCommunicatorProvider> mailSyncNetworkCommunicatorProvider;

    Provider<MailDatabase> provideMailDatabaseProvider;

    Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

    Provider<SpecialFolderDetector> specialFolderDetectorProvider;

    Provider<ListSmartFolderOperation> listSmartFolderOperationProvider;

    Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider;

    public MailSyncInjectionComponentImpl(MailSyncInjectionModule mailSyncInjectionModuleParam) {

      initialize(mailSyncInjectionModuleParam);

    }

    /**
     * Order matters: each create() call captures the current value of the fields it is given, so a
     * provider must be assigned before any provider that depends on it, or the later one would
     * hold null.
     */
    private void initialize(final MailSyncInjectionModule mailSyncInjectionModuleParam) {
      // SingleCheck caches the first result, so later calls skip the module's method; under a race
      // between threads the method may run more than once.
      this.provideMailSyncModulesAdapterProvider = SingleCheck.provider(MailSyncInjectionModule_ProvideMailSyncModulesAdapterFactory.create(mailSyncInjectionModuleParam));
      this.provideNetworkCommunicatorProvider = SingleCheck.provider(MailSyncInjectionModule_ProvideNetworkCommunicatorProviderFactory.create(mailSyncInjectionModuleParam));
      this.provideOkHttpClientProvider = SingleCheck.provider(MailSyncInjectionModule_ProvideOkHttpClientFactory.create(mailSyncInjectionModuleParam));
      this.provideContextProvider = SingleCheck.provider(MailSyncInjectionModule_ProvideContextFactory.create(mailSyncInjectionModuleParam));
      // DoubleCheck gives thread-safe memoization, so exactly one
      // MailSyncNetworkCommunicatorProvider exists per component even with concurrent callers.
      this.mailSyncNetworkCommunicatorProvider = DoubleCheck.provider(MailSyncNetworkCommunicatorProvider_Factory.create(provideNetworkCommunicatorProvider, provideOkHttpClientProvider, provideContextProvider));
      // This provider is not wrapped, so each get() calls the module's provideMailDatabase()
      // again.
      this.provideMailDatabaseProvider = MailSyncInjectionModule_ProvideMailDatabaseFactory.create(mailSyncInjectionModuleParam);
      // Also unwrapped, so each get() builds a new VirtualFolderRepository; because
      // listSmartFolderOperationProvider caches its operation, normally only one repository is
      // created for it.
      this.virtualFolderRepositoryProvider = VirtualFolderRepository_Factory.create(provideMailDatabaseProvider);
      this.specialFolderDetectorProvider = SingleCheck.provider(SpecialFolderDetector_Factory.create());
      this.listSmartFolderOperationProvider = SingleCheck.provider(ListSmartFolderOperation_Factory.create(provideMailSyncModulesAdapterProvider, mailSyncNetworkCommunicatorProvider, virtualFolderRepositoryProvider, specialFolderDetectorProvider));
      this.mailFolderTreeRefresherProvider = SingleCheck.provider(MailFolderTreeRefresher_Factory.create(listSmartFolderOperationProvider));
    }

    @Override
    public ListSmartFolderOperation getListSmartFolderOperation() {
      return listSmartFolderOperationProvider.get();
    }

    @Override
    public MailSyncModuleAdapter getMailSyncModuleAdapter() {
      return provideMailSyncModulesAdapterProvider.get();
    }

    @Override
    public MailFolderTreeRefresher getMailFolderTreeRefresher() {
      return mailFolderTreeRefresherProvider.get();
    }

    @Override
    public MailSyncNetworkCommunicatorProvider getMailSyncNetworkCommunicatorProvider() {
      // Returns the same instance that was injected into ListSmartFolderOperation.
      return mailSyncNetworkCommunicatorProvider.get();
    }
  }
}
