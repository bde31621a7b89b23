/*
 * Assembles LooksDropDownAppBarViewModelFactory from six dependencies. create stores a Provider
 * for each, and get resolves all six and passes them in order to newInstance, which invokes the
 * constructor. Two of the dependency types, AppBarInteractionCarrier and
 * ProfileAvatarUiStateProvider, have factories of their own nearby. The factory keeps no state
 * beyond the Provider references.
 */
package com.meltarix.portal.mail.maillist.view.appbar;

import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiStateProvider;
import com.meltarix.portal.repository.OneInboxDropdownStateRepository;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.tracking.AccountIdHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LooksDropDownAppBarViewModelFactory_Factory
    implements Factory<LooksDropDownAppBarViewModelFactory> {
  /**
   * The Provider fields hold dependencies unresolved, and nothing is fetched until get runs, so
   * building this factory does not by itself construct any repository.
   */
  private final Provider<OneInboxDropdownStateRepository> oneInboxDropdownStateRepositoryProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

  private final Provider<AccountIdHelper> accountIdHelperProvider;

  private final Provider<ProfileAvatarUiStateProvider> profileAvatarUiStateProvider;

  private LooksDropDownAppBarViewModelFactory_Factory(
      Provider<OneInboxDropdownStateRepository> oneInboxDropdownStateRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<AccountIdHelper> accountIdHelperProvider,
      Provider<ProfileAvatarUiStateProvider> profileAvatarUiStateProvider) {
    this.oneInboxDropdownStateRepositoryProvider = oneInboxDropdownStateRepositoryProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.appBarInteractionCarrierProvider = appBarInteractionCarrierProvider;
    this.accountIdHelperProvider = accountIdHelperProvider;
    this.profileAvatarUiStateProvider = profileAvatarUiStateProvider;
  }

  @Override
  public LooksDropDownAppBarViewModelFactory get() {
    // All six Providers are resolved on every call, before the constructor sees any of them. Java
    // evaluates the arguments left to right in constructor order, so a Provider that throws early
    // in the list prevents the later ones from being queried.
    return newInstance(
        oneInboxDropdownStateRepositoryProvider.get(),
        selectedStateRepositoryProvider.get(),
        oneInboxRepositoryProvider.get(),
        appBarInteractionCarrierProvider.get(),
        accountIdHelperProvider.get(),
        profileAvatarUiStateProvider.get());
  }

  /**
   * This method only wires the Providers and resolves nothing, and the returned factory can serve
   * many get calls.
   */
  public static LooksDropDownAppBarViewModelFactory_Factory create(
      Provider<OneInboxDropdownStateRepository> oneInboxDropdownStateRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<AccountIdHelper> accountIdHelperProvider,
      Provider<ProfileAvatarUiStateProvider> profileAvatarUiStateProvider) {
    return new LooksDropDownAppBarViewModelFactory_Factory(
        oneInboxDropdownStateRepositoryProvider,
        selectedStateRepositoryProvider,
        oneInboxRepositoryProvider,
        appBarInteractionCarrierProvider,
        accountIdHelperProvider,
        profileAvatarUiStateProvider);
  }

  /**
   * This is the direct construction path for callers that already hold all six values, with no
   * Providers involved.
   */
  public static LooksDropDownAppBarViewModelFactory newInstance(
      OneInboxDropdownStateRepository oneInboxDropdownStateRepository,
      SelectedStateRepository selectedStateRepository,
      OneInboxRepository oneInboxRepository,
      AppBarInteractionCarrier appBarInteractionCarrier,
      AccountIdHelper accountIdHelper,
      ProfileAvatarUiStateProvider profileAvatarUiStateProvider) {
    return new LooksDropDownAppBarViewModelFactory(
        oneInboxDropdownStateRepository,
        selectedStateRepository,
        oneInboxRepository,
        appBarInteractionCarrier,
        accountIdHelper,
        profileAvatarUiStateProvider);
  }
}
