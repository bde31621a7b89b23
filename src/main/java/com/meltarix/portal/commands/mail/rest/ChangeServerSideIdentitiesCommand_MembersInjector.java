/*
 * Assigns an IdentityRepo into a ChangeServerSideIdentitiesCommand's package-private field through
 * Dagger's MembersInjector contract. create wraps a provider, and injectMembers takes one value
 * from it per call and hands it to the static setter.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChangeServerSideIdentitiesCommand_MembersInjector implements MembersInjector<ChangeServerSideIdentitiesCommand> {
  private final Provider<IdentityRepo> identityRepoProvider;

  private ChangeServerSideIdentitiesCommand_MembersInjector(Provider<IdentityRepo> identityRepoProvider) {
    this.identityRepoProvider = identityRepoProvider;
  }

  @Override
  public void injectMembers(ChangeServerSideIdentitiesCommand instance) {
    // get() is called on every injection; whether instances are shared depends on how the provider
    // is bound.
    injectIdentityRepo(instance, identityRepoProvider.get());
  }

  public static MembersInjector<ChangeServerSideIdentitiesCommand> create(
      Provider<IdentityRepo> identityRepoProvider) {
    return new ChangeServerSideIdentitiesCommand_MembersInjector(identityRepoProvider);
  }

  public static void injectIdentityRepo(
      ChangeServerSideIdentitiesCommand instance, IdentityRepo identityRepo) {
    instance.identityRepo = identityRepo;
  }
}
