/*
 * Wires the profile screen's objects together. Builder collects a non-null Context and account
 * UUID, and build creates ProfileComponentImpl with a new ProfileComponent.Module. The
 * implementation chains providers from the UUID to ProfileViewModel.Params to ProfileViewModel,
 * and inject gives the activity a ViewModelProvider.Factory built on that chain. Initialize runs
 * inside the constructor, so the provider fields are set before inject or the factory method can
 * read them.
 */
package com.meltarix.portal.android.profile.di;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.profile.ui.ProfileActivity;
import com.meltarix.portal.android.profile.ui.ProfileActivity_MembersInjector;
import com.meltarix.portal.android.profile.ui.ProfileViewModel;
import com.meltarix.portal.android.profile.ui.ProfileViewModel_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerProfileComponent {
  private DaggerProfileComponent() {
  }

  public static ProfileComponent.Builder builder() {
    return new Builder();
  }

  public static final class ProfileComponentImpl implements ProfileComponent {
    Provider<String> accountUuidProvider;

    Provider<ProfileViewModel.Params> provideParamsProvider;

    Provider<ProfileViewModel> profileViewModelProvider;

    private final ProfileComponentImpl profileComponentImpl = this;

    private final ProfileComponent.Module module;

    /**
     * The module is kept in a field so that the same instance both builds the provider chain and
     * later produces the view-model factory.
     */
    public ProfileComponentImpl(ProfileComponent.Module module, Context context, String accountUuid) {
      this.module = module;
      initialize(module, context, accountUuid);
    }

    @SuppressWarnings("unchecked")
    public ViewModelProvider.Factory viewModelsViewModelProviderFactory() {
      // Returns a new factory object on every call and passes the ProfileViewModel provider
      // itself, not a resolved view model.
      return ProfileComponent_Module_ProvideViewModels$profileFactory.provideViewModels$profile(module, profileViewModelProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(ProfileComponent.Module module, final Context context, final String accountUuid) {
      // The UUID is wrapped as a constant provider. Nothing in this chain is cached, so each
      // resolution of profileViewModelProvider builds new Params and a new ProfileViewModel.
      this.accountUuidProvider = InstanceFactory.create(accountUuid);
      this.provideParamsProvider = ProfileComponent_Module_ProvideParams$profileFactory.create(module, accountUuidProvider);
      this.profileViewModelProvider = ProfileViewModel_Factory.create(provideParamsProvider);
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectFactory(instance, viewModelsViewModelProviderFactory());
      return instance;
    }
  }

  public static final class Builder implements ProfileComponent.Builder {
    private Context context;

    private String accountUuid;

    private Builder() {
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder accountUuid(String accountUuid) {
      this.accountUuid = Preconditions.checkNotNull(accountUuid);
      return this;
    }

    @Override
    public ProfileComponent build() {
      // The setters already reject null, so these checks fail only when a setter was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(accountUuid, String.class);
      return new ProfileComponentImpl(new ProfileComponent.Module(), context, accountUuid);
    }
  }
}
