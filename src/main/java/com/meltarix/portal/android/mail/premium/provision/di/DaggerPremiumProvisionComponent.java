/*
 * Wires the premium provision screen. A builder collects a quota refresher, view model params, a
 * remote configs repository and a feature toggle adapter, and build() adds a fresh module before
 * creating the component. inject() fills the activity's view model factory field with a
 * PremiumProvisionViewModelFactory built from those four values plus a time provider drawn from
 * the module. All four values must be set before build(), and the component keeps them unchanged
 * for its lifetime.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher;
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity;
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity_MembersInjector;
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel;
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModelFactory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Preconditions;

public final class DaggerPremiumProvisionComponent {
  private DaggerPremiumProvisionComponent() {
  }

  public static PremiumProvisionComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements PremiumProvisionComponent.Builder {
    private QuotaRefresher quotaRefresher;

    private PremiumProvisionViewModel.Params params;

    private RemoteConfigsRepository remoteConfigsRepository;

    private PremiumFeatureToggleAdapter provisionFeatureToggleAdapter;

    private Builder() {
    }

    @Override
    public Builder quotaRefresher(QuotaRefresher quotaRefresher) {
      // A null is rejected immediately with NullPointerException, so the later check in build()
      // catches only setters that were never called.
      this.quotaRefresher = Preconditions.checkNotNull(quotaRefresher);
      return this;
    }

    @Override
    public Builder params(PremiumProvisionViewModel.Params params) {
      this.params = Preconditions.checkNotNull(params);
      return this;
    }

    @Override
    public Builder remoteConfigsRepository(
        RemoteConfigsRepository remoteConfigsRepository) {
      this.remoteConfigsRepository = Preconditions.checkNotNull(remoteConfigsRepository);
      return this;
    }

    @Override
    public Builder provisionFeatureToggleAdapter(
        PremiumFeatureToggleAdapter provisionFeatureToggleAdapter) {
      this.provisionFeatureToggleAdapter = Preconditions.checkNotNull(provisionFeatureToggleAdapter);
      return this;
    }

    @Override
    public PremiumProvisionComponent build() {
      // Each requirement check throws IllegalStateException when its setter was skipped. The
      // module is not among the checks because build() always creates its own.
      Preconditions.checkBuilderRequirement(quotaRefresher, QuotaRefresher.class);
      Preconditions.checkBuilderRequirement(params, PremiumProvisionViewModel.Params.class);
      Preconditions.checkBuilderRequirement(remoteConfigsRepository, RemoteConfigsRepository.class);
      Preconditions.checkBuilderRequirement(provisionFeatureToggleAdapter, PremiumFeatureToggleAdapter.class);
      // A new Module is created on every build(), so each component has its own module instance,
      // and its time provider is drawn from that module later.
      return new PremiumProvisionComponentImpl(new PremiumProvisionComponent.Module(), quotaRefresher, params, remoteConfigsRepository, provisionFeatureToggleAdapter);
    }
  }

  public static final class PremiumProvisionComponentImpl implements PremiumProvisionComponent {
    private final QuotaRefresher quotaRefresher;

    private final PremiumProvisionComponent.Module module;

    private final PremiumProvisionViewModel.Params params;

    private final RemoteConfigsRepository remoteConfigsRepository;

    private final PremiumFeatureToggleAdapter provisionFeatureToggleAdapter;

    private final PremiumProvisionComponentImpl premiumProvisionComponentImpl = this;

    public PremiumProvisionComponentImpl(PremiumProvisionComponent.Module moduleParam,
        QuotaRefresher quotaRefresherParam, PremiumProvisionViewModel.Params paramsParam,
        RemoteConfigsRepository remoteConfigsRepositoryParam,
        PremiumFeatureToggleAdapter provisionFeatureToggleAdapterParam) {

      this.params = paramsParam;
      this.provisionFeatureToggleAdapter = provisionFeatureToggleAdapterParam;
      this.module = moduleParam;
      this.quotaRefresher = quotaRefresherParam;
      this.remoteConfigsRepository = remoteConfigsRepositoryParam;
    }

    /**
     * The activity must be passed here before it uses its view model factory field, because this
     * call is what sets that field.
     */
    @Override
    public void inject(PremiumProvisionActivity activity) {
      injectPremiumProvisionActivity(activity);
    }

    public PremiumProvisionViewModelFactory premiumProvisionViewModelFactory(
        ) {
      // Each call builds a new view model factory and asks the module for a time provider again.
      // provideTimeProvider throws if the module returns null.
      return new PremiumProvisionViewModelFactory(params, provisionFeatureToggleAdapter, PremiumProvisionComponent_Module_ProvideTimeProviderFactory.provideTimeProvider(module), quotaRefresher, remoteConfigsRepository);
    }

    private PremiumProvisionActivity injectPremiumProvisionActivity(PremiumProvisionActivity instance
    ) {
      // Only the view model factory field is set, and the same activity instance is returned.
      PremiumProvisionActivity_MembersInjector.injectViewModelFactory(instance, premiumProvisionViewModelFactory()
          );
      return instance;
    }
  }
}
